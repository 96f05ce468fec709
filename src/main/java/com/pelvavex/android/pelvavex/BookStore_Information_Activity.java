/*
 * Shows one book-store product page. onCreate reads the "href" extra, shows a wait dialog and
 * starts GetBookInfoTask, which fills bookInfo, totalInfo, images and product_package; updateView,
 * the image pager and the click handlers all read those fields afterwards. Add-to-cart runs
 * AddToCartTask, and on success it broadcasts an action that BookStoreChangeCartNumReceiver turns
 * into a +1 on the cart badge. Result code 100, set by the cart icon, is passed back up through
 * every stacked product or package screen opened with request code 201314, so they all finish in
 * turn. The receiver is registered in onCreate and must be unregistered in onDestroy.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.BookImageAdapter;
import com.pelvavex.android.pelvavex.entity.BookImage;
import com.pelvavex.android.pelvavex.entity.BookInfo;
import com.pelvavex.android.pelvavex.entity.BookProductPackage;
import com.pelvavex.android.pelvavex.entity.BookTotalInfo;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class BookStore_Information_Activity extends Activity {

	private BookInfo bookInfo;
	private BookTotalInfo totalInfo;
	ArrayList<BookImage> images;
	ArrayList<BookProductPackage> product_package;

	/**
	 * This is a 0-based pager index. It starts at 0 to match the initial "1/n" label, and it is
	 * passed to the full-screen image activity so that screen opens on the same picture.
	 */
	private int currentImgPosition;// 当前查看图片的位置

	private TextView tvTitle, tvCount, tvName, tvAddToCart, tvShangcheng,
			tvShangchengPrice, tvDingjia, tvKucun, tvTaocan, tvJibenxinxi,
			tvJieshao, tvMulu, tvQianyan, tvPicPosition, tvTaocanHint;

	private ImageView ivBack, ivCart;

	private ProgressDialog progressDialog;

	private RelativeLayout lltaocan, lljibenxinxi, lljieshao, llmulu, llqianyan;

	private File_Tool file_Tool;

	private ViewPager vpPic;
	private BookImageAdapter imageAdapter;

	private LinearLayout lltaocanDetail;

	private MyOnClickListener myLintener;

	private BookStoreChangeCartNumReceiver receiver;// 加入购物车后更新购物车商品数量的广播接收者

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookstore_information);

		file_Tool = new File_Tool();

		myLintener = new MyOnClickListener();

		setupView();

		addListener();

		// 弹出等待对话框
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后");
		progressDialog.show();

		// 请求数据
		String url = getIntent().getStringExtra("href");
		LogUtil.i("info", "information.url:" + url);
		
		//注册广播接收者
		receiver = new BookStoreChangeCartNumReceiver();
		// Every instance of this activity registers its own receiver, so all stacked product
		// screens update their badges from one broadcast.
		IntentFilter filter = new IntentFilter(
				Consts.ACTION_BOOKSTORE_CART_NUM_ADD);
		registerReceiver(receiver, filter);
		
		// The task touches views in onPostExecute, so it starts only after setupView has found
		// them and the dialog is showing; onPostExecute dismisses that dialog.
		new GetBookInfoTask().execute(url);
	}

	// 找到所有控件
	private void setupView() {

		tvTitle = (TextView) findViewById(R.id.head_title);
		tvTitle.setText("图书购买");
		ivBack = (ImageView) findViewById(R.id.head_menu);
		ivCart = (ImageView) findViewById(R.id.head_right);
		ivCart.setImageResource(R.drawable.icon_buy);

		tvCount = (TextView) findViewById(R.id.c_c_cart_count);
		// The badge is measured with unspecified size to get its natural height, and that height
		// becomes its minimum width, so a one-digit count is at least as wide as it is tall.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		tvCount.measure(w, h);
		int tvCountHeight = tvCount.getMeasuredHeight();
		tvCount.setMinWidth(tvCountHeight);
		// This seeds the badge from the stored count. The text must stay numeric, because the
		// receiver later parses it and adds one.
		setCartCount(File_Tool.readFileSdcardFile("bookcount"));

		tvName = (TextView) findViewById(R.id.tv_bs_info_name);
		tvAddToCart = (TextView) findViewById(R.id.tv_bs_info_addtocart);
		tvShangcheng = (TextView) findViewById(R.id.tv_bs_info_shangchengjia);
		tvShangchengPrice = (TextView) findViewById(R.id.tv_bs_info_shangchengjia_price);
		tvDingjia = (TextView) findViewById(R.id.tv_bs_info_dingjia_price);
		tvKucun = (TextView) findViewById(R.id.tv_book_info_kucun);
		tvTaocan = (TextView) findViewById(R.id.tv_bs_info_youhuitaocan);
		tvJibenxinxi = (TextView) findViewById(R.id.tv_bs_info_jibenxinxi);
		tvJieshao = (TextView) findViewById(R.id.tv_bs_info_xiangxijieshao);
		tvMulu = (TextView) findViewById(R.id.tv_bs_info_mulu);
		tvQianyan = (TextView) findViewById(R.id.tv_bs_info_qianyan);

		tvPicPosition = (TextView) findViewById(R.id.tv_bs_info_pic_position);

		tvTaocanHint = (TextView) findViewById(R.id.tv_book_info_taocan_hint);

		lltaocan = (RelativeLayout) findViewById(R.id.ll_bs_info_youhuitaocan);
		lljibenxinxi = (RelativeLayout) findViewById(R.id.ll_bs_info_jibenxinxi);
		lljieshao = (RelativeLayout) findViewById(R.id.ll_bs_info_xiangxijieshao);
		llmulu = (RelativeLayout) findViewById(R.id.ll_bs_info_mulu);
		llqianyan = (RelativeLayout) findViewById(R.id.ll_bs_info_qianyan);

		lltaocanDetail = (LinearLayout) findViewById(R.id.ll_book_info_taocan_detail);

		vpPic = (ViewPager) findViewById(R.id.vp_bs_info_pic);
	}

	// 添加响应事件
	private void addListener() {
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BookStore_Information_Activity.this.finish();
			}
		});
		ivCart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 100 tells the caller to leave too; onActivityResult below repeats these
				// same three steps for nested pages.
				setResult(100);
				Consts.to_which_activity_bookstore = 2;
				BookStore_Information_Activity.this.finish();
			}
		});
	}

	// 获取到相应数据之后更新页面
	private void updateView() {
		tvName.setText(bookInfo.getName());

		// 商城价格，存在活动价格就显示活动价格
		if (Double.parseDouble(totalInfo.getPromote_price().trim()) != 0) {
			// The promotional branch runs only when promote_price parses to nonzero, e.g. "25.00"
			// gives 25.0 and shows the promotional price and activitydiscount, while "0.00" gives
			// 0.0 and falls to the shop price. A null or non-numeric price throws; onPostExecute
			// catches it, and every view after this point stays unset.
			tvShangcheng.setText("活动价：");
			tvShangchengPrice.setText("￥" + totalInfo.getPromote_price() + "   "
					+ "(" + totalInfo.getActivitydiscount() + "折)");
		} else {
			tvShangcheng.setText("商城价：");
			tvShangchengPrice.setText("￥" + bookInfo.getShop_price() + "   "
					+ "(" + bookInfo.getDiscount() + "折)");
		}
		// 原价，就是以前的市场价格
		tvDingjia.setText("￥" + bookInfo.getMarket_price());

		// 库存，没有库存就不能加入购物车
		int kucunCount = Integer.parseInt(bookInfo.getQuantity().trim());
		// Quantity "0" or "-1" grays the button and drops its listener, while "3" wires it to
		// AddToCartTask. A non-numeric quantity throws like the price parse above.
		if (kucunCount <= 0) {
			tvKucun.setText("无库存");
			tvKucun.setTextColor(Color.parseColor("#c31f28"));
			tvAddToCart.setBackgroundResource(R.drawable.bg_gray_yuanjiao);
			tvAddToCart.setOnClickListener(null);
		} else {
			tvKucun.setText("有库存");
			tvKucun.setTextColor(Color.parseColor("#000000"));
			tvAddToCart.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new AddToCartTask().execute();
				}
			});
		}

		// 套餐
		if ("0".equals(bookInfo.getIs_package())) {
			// 不是套餐
		} else {
			// 是套餐
			tvTaocanHint.setVisibility(View.VISIBLE);
			// Any is_package other than "0", null included, counts as a package and shows the
			// package list.
			lltaocanDetail.setVisibility(View.VISIBLE);
			if (product_package != null && product_package.size() != 0) {// 当前商品的信息里面存在套餐信息
				for (int i = 0; i < product_package.size(); i++) {
					// Each package entry inflates a row with its name and shop price. Tapping the
					// row opens another instance of this activity for that product id with request
					// code 201314, so a cart-icon exit from there comes back through
					// onActivityResult.
					final BookProductPackage pack = product_package.get(i);
					View item = LayoutInflater.from(this).inflate(
							R.layout.bookstore_info_taocan_item, null);
					TextView tv = (TextView) item
							.findViewById(R.id.tv_bs_info_taocan_item_name);
					tv.setText(pack.getName() + "   ￥" + pack.getShop_price());
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 点击item后跳入该商品页面
							Intent intent = new Intent(
									BookStore_Information_Activity.this,
									BookStore_Information_Activity.class);
							intent.putExtra("href","http://m.books.example/api.php?route=app/app/info&product_id="
									+ pack.getProduct_id());
							startActivityForResult(intent,201314);
						}
					});
					lltaocanDetail.addView(item);

					// With 3 entries, only the row at i == 2 hides its image view.
					if (i == (product_package.size() - 1)) {
						ImageView iv = (ImageView) item
								.findViewById(R.id.iv_bs_info_taocan_item_img);
						iv.setVisibility(View.GONE);
					}
				}
			}
		}

		// 优惠套餐，只有不是套餐且存在套餐信息时才显示
		if (!"0".equals(bookInfo.getIs_package())
				|| (product_package == null || product_package.size() == 0)) {
			lltaocan.setVisibility(View.GONE);
		} else {
			lltaocan.setOnClickListener(myLintener);
		}

		// Each section row is clickable only when its field passes isNotNull; otherwise the row is
		// hidden, so MyOnClickListener only ever sees rows that have data.
		if (isNotNull(bookInfo.getAuthor())) {
			lljibenxinxi.setOnClickListener(myLintener);
		} else {
			lljibenxinxi.setVisibility(View.GONE);
		}

		if (isNotNull(bookInfo.getDescription())) {
			lljieshao.setOnClickListener(myLintener);
		} else {
			lljieshao.setVisibility(View.GONE);
		}

		if (isNotNull(bookInfo.getDirectory())) {
			llmulu.setOnClickListener(myLintener);
		} else {
			llmulu.setVisibility(View.GONE);
		}

		if (isNotNull(bookInfo.getPreface())) {
			llqianyan.setOnClickListener(myLintener);
		} else {
			llqianyan.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 中断所有请求
		if (imageAdapter != null) {
			// The adapter exists only if onPostExecute received at least one image.
			imageAdapter.quit();
		}
		
		// This pairs with registerReceiver in onCreate; without it, Android reports the receiver
		// as leaked after the activity is gone.
		unregisterReceiver(receiver);
	}

	// 获取图书详细信息
	private class GetBookInfoTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			HTTP_Tool tool = new HTTP_Tool();
			String result = tool.getData(url);
			// This runs on the worker thread. totalInfo is a field written here and read by
			// onPostExecute on the UI thread after this method returns.
			totalInfo = JsonTool.getInstance().parserBookTotalInfo(result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();

			// If parsing gave null, the dialog is already dismissed and the page keeps its empty
			// layout.
			if (totalInfo != null) {
				bookInfo = totalInfo.getBookInfo();
				images = totalInfo.getImages();
				product_package = totalInfo.getProduct_package();
			} else {
				return;
			}

			if (bookInfo != null) {
				// updateView's parse errors are caught so that the image pager below is still set
				// up.
				try {
					updateView();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (images != null && images.size() != 0) {
				// With 4 images the label starts at "1/4"; selecting index 2 shows "3/4".
				tvPicPosition.setText("1/" + images.size());
				imageAdapter = new BookImageAdapter(
						BookStore_Information_Activity.this, images, vpPic,
						true);
				vpPic.setAdapter(imageAdapter);
				vpPic.setOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						currentImgPosition = position;
						tvPicPosition.setText((position + 1) + "/"
								+ images.size());
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
				vpPic.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								BookStore_Information_Activity.this,
								BookStore_Infomation_Popup_Image_Activity.class);
						intent.putExtra("position", currentImgPosition);
						intent.putExtra("images", images);
						startActivityForResult(intent, 0);
					}
				});
			}

		}

	}

	// 加入购物车
	private class AddToCartTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Without book data no request is sent. The null result then cannot be parsed in
			// onPostExecute and falls into its catch.
			if (bookInfo == null) {
				return null;
			}

			// The quantity is always 1, which matches the receiver's +1. tsid carries the store
			// session id from the application object.
			String url = "http://m.books.example/api.php?route=app/cart/add"
					+ "&product_id=" + bookInfo.getProduct_id() + "&quantity=1"
					+ "&tsid="
					+ MyPelvavex_Date_Application.getInstance().getBook_store_sessionid();
			HTTP_Tool tool = new HTTP_Tool();
			String result = tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				JSONObject jbd = new JSONObject(result);
				// The flag is URL-decoded as UTF-8 before it is compared with "1"; any other value
				// counts as failure.
				String flag = URLDecoder.decode(jbd.getString("flag"), "UTF-8");
				if ("1".equals(flag)) {
					Tools.showInfo(BookStore_Information_Activity.this, "商品已加入购物车");
					Intent intent2 = new Intent(
							Consts.ACTION_BOOKSTORE_CART_NUM_ADD);
					// This broadcast reaches this activity's own receiver and every other
					// registered instance.
					BookStore_Information_Activity.this.sendBroadcast(intent2);
					
					Consts.gwcShouldUpdate_bookstore = true;
				} else {
					Tools.showInfo(BookStore_Information_Activity.this, "购买失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(BookStore_Information_Activity.this, "数据异常");
			}
		}

	}

	private class MyOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(BookStore_Information_Activity.this,
					BookStore_Info_Detail_Activity.class);
			// Every case except the package row uses the shared detail intent. The package row
			// returns early with its own intent, which carries product_package and request code
			// 201314.
			switch (v.getId()) {
			case R.id.ll_bs_info_youhuitaocan:
				Intent intent2 = new Intent(BookStore_Information_Activity.this,BookStore_TaoCan_Activity.class);
				intent2.putExtra("package", product_package);				
				startActivityForResult(intent2,201314);
				return;
			case R.id.ll_bs_info_jibenxinxi:
				// Tags 1 to 4 follow the order of the four section rows wired in updateView, and
				// the detail screen also receives the whole bookInfo.
				intent.putExtra("tag", 1);
				break;
			case R.id.ll_bs_info_xiangxijieshao:
				intent.putExtra("tag", 2);
				break;
			case R.id.ll_bs_info_mulu:
				intent.putExtra("tag", 3);
				break;
			case R.id.ll_bs_info_qianyan:
				intent.putExtra("tag", 4);
				break;
			}
			intent.putExtra("bookinfo", bookInfo);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a 100 from a screen opened with 201314 chains back. The image popup uses request 0
		// and the section screens use startActivity, so their results are ignored.
		if (requestCode==201314&&resultCode==100) {
			setResult(100);
			Consts.to_which_activity_bookstore = 2;
			BookStore_Information_Activity.this.finish();
		}
	}

	/**
	 * 判断对象是否为空
	 */
	private boolean isNotNull(String str) {
		// Null, "" and the literal text "null" all count as absent; for example, an author of
		// "null" hides its row.
		if (str == null || "".equals(str) || "null".equals(str))
			return false;
		else
			return true;
	}

	// 设置购物车上可见的购物车商品数量
	private void setCartCount(String num) {
		// "0" hides the badge but still sets its text, so the receiver's next parse of "0" yields
		// 1 and shows it.
		if ("0".equals(num)) {
			tvCount.setVisibility(View.INVISIBLE);
			tvCount.setText(num);
		} else {
			tvCount.setVisibility(View.VISIBLE);
			tvCount.setText(num);
		}
	}
	
	// 商品加入购物车的广播接受者，用于修改标题后的数据量
	private class BookStoreChangeCartNumReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (Consts.ACTION_BOOKSTORE_CART_NUM_ADD.equals(action)) {
					String num = tvCount.getText().toString().trim();
					// For example, "2" becomes "3". Non-numeric text throws NumberFormatException,
					// which is caught below and leaves the badge unchanged.
					setCartCount("" + (Integer.parseInt(num) + 1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
