/*
 * Renders the packages passed in the "package" extra, each with its name, package and market
 * price, an optional saving line and its books, and lets a whole package be added to the cart. The
 * list is built once in onCreate, and the saving line is left blank when Tools.isNull reports no
 * lisheng value. Tapping a book opens its detail page. Tapping buy disables that button and runs
 * AddToCartTask with the package's product id. On a flag of "1" the task broadcasts the cart-count
 * action, sets Consts.gwcShouldUpdate_bookstore and shows Pop_PutInCart; any other flag or a parse
 * error shows a message instead.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.adapter.Pop_PutInCart;
import com.pelvavex.android.pelvavex.entity.BookProductPackage;
import com.pelvavex.android.pelvavex.entity.BookPropack;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 优惠套餐：列出图书所在的套餐及其中的图书，可整套加入购物车；选择去购物车时返回 100
 */
public class BookStore_TaoCan_Activity extends Activity {
	private ArrayList<BookProductPackage> packages;
	private LinearLayout llContent;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_taocan);
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("优惠套餐");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llContent = (LinearLayout) findViewById(R.id.ll_bs_taocan_content);
		// The cast is unchecked; an absent extra gives null, which is replaced by an empty list so
		// the screen is simply blank.
		packages = (ArrayList<BookProductPackage>) getIntent().getSerializableExtra("package");
		if (packages == null) {
			packages = new ArrayList<BookProductPackage>();
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		for (final BookProductPackage pack : packages) {
			View item = inflater.inflate(R.layout.bookstore_taocan_item, null);
			TextView tvName = (TextView) item.findViewById(R.id.tv_bs_taocan_item_name);
			tvName.setText(pack.getName());
			Tools.setBlodText(tvName);
			((TextView) item.findViewById(R.id.tv_bs_taocan_item_price)).setText("套餐价 : ￥" + pack.getShop_price()
					+ "    原价 : ￥" + pack.getMarket_price());
			((TextView) item.findViewById(R.id.tv_bs_taocan_item_lisheng)).setText(Tools.isNull(pack.getLisheng()) ? ""
					: "立省 : ￥" + pack.getLisheng());
			LinearLayout llBooks = (LinearLayout) item.findViewById(R.id.ll_bs_taocan_item_books);
			// A package without propacks keeps an empty books area instead of failing.
			if (pack.getPropacks() != null) {
				for (final BookPropack book : pack.getPropacks()) {
					// Book lines are plain TextViews built in code; setPadding takes pixels, so
					// the 4 is not scaled for screen density.
					TextView tv = new TextView(this);
					tv.setText(book.getName() + "   ￥" + book.getShop_price());
					tv.setPadding(0, 4, 0, 4);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opened with startActivity, so nothing comes back from the detail
							// page.
							Intent intent = new Intent(BookStore_TaoCan_Activity.this, BookStore_Information_Activity.class);
							intent.putExtra("href", "http://m.books.example/api.php?route=app/app/info&product_id="
									+ book.getProduct_id());
							startActivity(intent);
						}
					});
					llBooks.addView(tv);
				}
			}
			final TextView tvBuy = (TextView) item.findViewById(R.id.tv_bs_taocan_item_buy);
			tvBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabled before the request so repeated taps cannot add the same package
					// twice; onPostExecute re-enables it whatever the outcome.
					tvBuy.setClickable(false);
					new AddToCartTask(tvBuy).execute(pack.getProduct_id());
				}
			});
			llContent.addView(item);
		}
	}

	// 整套加入购物车
	private class AddToCartTask extends AsyncTask<String, String, String> {
		/**
		 * Each task holds the button of its own package row, since every row has its own buy
		 * button.
		 */
		private TextView tvBuy;

		AddToCartTask(TextView tvBuy) {
			this.tvBuy = tvBuy;
		}

		@Override
		protected String doInBackground(String... params) {
			// Quantity is fixed at 1, so every tap adds exactly one package.
			return HTTP_Tool.getData("http://m.books.example/api.php?route=app/cart/add&product_id=" + params[0]
					+ "&quantity=1&tsid=" + MyPelvavex_Date_Application.getInstance().getBook_store_sessionid());
		}

		@Override
		protected void onPostExecute(String result) {
			tvBuy.setClickable(true);
			try {
				JSONObject jo = new JSONObject(result);
				// The flag is URL-decoded before being compared with "1"; a reply without a flag
				// key throws and ends in the "数据异常" message.
				if ("1".equals(URLDecoder.decode(jo.getString("flag"), "UTF-8"))) {
					sendBroadcast(new Intent(Consts.ACTION_BOOKSTORE_CART_NUM_ADD));
					// A static flag rather than a callback, so any screen reading it later knows
					// the cart changed.
					Consts.gwcShouldUpdate_bookstore = true;
					Pop_PutInCart pop = new Pop_PutInCart(BookStore_TaoCan_Activity.this);
					pop.setFromBookstoreTaocan(true);
					pop.show();
				} else {
					Tools.showInfo(BookStore_TaoCan_Activity.this, "购买失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(BookStore_TaoCan_Activity.this, "数据异常");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
