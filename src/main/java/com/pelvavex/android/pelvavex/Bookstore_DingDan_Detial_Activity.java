/*
 * Shows one bookstore order. The header fields come straight from the intent, and GetOrderInfoTask
 * fetches the address, shipping method and products by order_id. The status text is zhifutype when
 * present, otherwise paid or unpaid from aleadyPaid. For an unpaid order the pay button opens
 * BookStore_Begin_Pay_Activity with request code 0, passing total and order_no. When that returns
 * 666, onActivityResult sets Consts.invalidate_myorder_bookstore and closes this screen.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图书订单详情：订单号、下单时间、金额、支付状态、收货信息与图书；未支付的订单可去支付
 */
public class Bookstore_DingDan_Detial_Activity extends Activity {
	/**
	 * Copied from the intent in onCreate; order_id is used only for the fetch, while order_no and
	 * total are also handed to the payment screen.
	 */
	private String order_id, order_no, total;
	private LinearLayout llBooks;
	private TextView tvAddress, tvShipping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_dingdan_detail);
		Intent intent = getIntent();
		order_id = intent.getStringExtra("order_id");
		order_no = intent.getStringExtra("order_no");
		total = intent.getStringExtra("total");
		// Defaults to false, so an intent without this extra shows the pay button.
		boolean aleadyPaid = intent.getBooleanExtra("aleadyPaid", false);

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("订单详情");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_bs_dd_detail_no)).setText("订  单  号 : " + order_no);
		((TextView) findViewById(R.id.tv_bs_dd_detail_time)).setText("下单时间 : " + intent.getStringExtra("time"));
		((TextView) findViewById(R.id.tv_bs_dd_detail_total)).setText("订单金额 : ￥" + total);
		// For example, a zhifutype that Tools.isNull reports empty, with aleadyPaid true, shows
		// 已支付; a non-empty zhifutype is shown exactly as sent.
		String zhifutype = intent.getStringExtra("zhifutype");
		((TextView) findViewById(R.id.tv_bs_dd_detail_status)).setText("订单状态 : "
				+ (Tools.isNull(zhifutype) ? (aleadyPaid ? "已支付" : "未支付") : zhifutype));
		llBooks = (LinearLayout) findViewById(R.id.ll_bs_dd_detail_books);
		tvAddress = (TextView) findViewById(R.id.tv_bs_dd_detail_address);
		tvShipping = (TextView) findViewById(R.id.tv_bs_dd_detail_shipping);
		TextView tvPay = (TextView) findViewById(R.id.tv_bs_dd_detail_pay);
		// A paid order hides the pay button entirely; only unpaid orders get a listener.
		if (aleadyPaid) {
			tvPay.setVisibility(View.GONE);
		} else {
			tvPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Bookstore_DingDan_Detial_Activity.this, BookStore_Begin_Pay_Activity.class);
					intent.putExtra("product_total", total);
					intent.putExtra("order_no", order_no);
					startActivityForResult(intent, 0);
				}
			});
		}
		new GetOrderInfoTask().execute();
	}

	private class GetOrderInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// order_id is appended raw to the base URL from Consts, followed by the session id.
			return HTTP_Tool.getData(Consts.URL_BOOKSTORE_DINGDAN_DETAIL_BASE + "&order_id="
					+ order_id + "&tsid=" + MyPelvavex_Date_Application.getInstance().getBook_store_sessionid());
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jo = new JSONObject(result);
				// Each field is URL-decoded as UTF-8; a missing key throws, so neither text view
				// nor the book list is filled, and the error message appears.
				tvAddress.setText("收货信息 : " + URLDecoder.decode(jo.getString("firstname"), "UTF-8") + " , "
						+ URLDecoder.decode(jo.getString("telephone"), "UTF-8") + "\n"
						+ URLDecoder.decode(jo.getString("address"), "UTF-8"));
				tvShipping.setText("配送方式 : " + URLDecoder.decode(jo.getString("shipping_method"), "UTF-8"));
				JSONArray products = jo.getJSONArray("products");
				for (int i = 0; i < products.length(); i++) {
					JSONObject p = products.getJSONObject(i);
					TextView tv = new TextView(Bookstore_DingDan_Detial_Activity.this);
					// Only the name is decoded; quantity and price are shown raw. For example,
					// name "A", quantity "2" and price "18.00" become "A  x 2    ￥18.00".
					tv.setText(URLDecoder.decode(p.getString("name"), "UTF-8") + "  x " + p.getString("quantity")
							+ "    ￥" + p.getString("price"));
					llBooks.addView(tv);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(Bookstore_DingDan_Detial_Activity.this, "获取订单信息失败");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only 666 is acted on; any other result code, including a plain back, leaves this screen
		// open.
		if (resultCode == 666) {
			// 已去支付，回到订单列表重新查看
			Consts.invalidate_myorder_bookstore = true;
			finish();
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
