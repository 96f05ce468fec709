/*
 * Shows the signed-in user's book-store orders as two lists, unpaid and paid, that take turns
 * inside one ScrollView; showList chooses which list is attached and styles its tab. loadOrders
 * resets both page counters, clears both lists and starts one AsyncTask per list. Each task builds
 * its URL from its own page counter and the store session id, then hands the reply to addOrders,
 * which appends the order rows and adds a "more" footer while pages remain. Sign-in is read from
 * the application's stored user email, and onRestart reloads or switches tabs according to flags
 * shared through Consts.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图书订单：已支付与未支付两个列表，分页（点击“加载更多”取下一页），点击订单查看详情。未登录时先去登录
 */
public class BookStore_DingDan_Activity extends Activity {
	/**
	 * Clicking myorders_yi shows the paid list and myorders_wei the unpaid one; showList gives the
	 * chosen button the tab drawable and the other a dark grey background.
	 */
	private LinearLayout myorders_yi, myorders_wei;
	private TextView tvYi, tvWei;
	private LinearLayout myOrderTypes;
	/**
	 * A ScrollView holds only one child, so it carries whichever list showList attached last.
	 */
	private ScrollView sv;
	private ImageView ivToLogin;
	// 已支付、未支付订单列表
	private LinearLayout UserOrderPorduct, UserPayment;
	/**
	 * loadOrders shows this dialog and only the unpaid-orders task dismisses it, so it closes when
	 * the unpaid page arrives.
	 */
	private ProgressDialog progressDialog;
	private MyPelvavex_Date_Application app_data;
	// 已支付、未支付列表当前页
	int pagey = 1;
	int pagew = 1;
	/**
	 * Sent as the n= parameter, and used by addOrders to judge whether another page exists.
	 */
	private static final int PAGE_SIZE = 10;
	String isFormSettingUserActivityTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_dingdan);
		app_data = MyPelvavex_Date_Application.getInstance();
		isFormSettingUserActivityTag = getIntent().getStringExtra("isFormSettingUserActivity");

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("我的订单");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBack();
			}
		});
		myorders_yi = (LinearLayout) findViewById(R.id.bs_dingdan_yi);
		myorders_wei = (LinearLayout) findViewById(R.id.bs_dingdan_wei);
		tvYi = (TextView) findViewById(R.id.bs_dingdan_yi_text);
		tvWei = (TextView) findViewById(R.id.bs_dingdan_wei_text);
		myOrderTypes = (LinearLayout) findViewById(R.id.bs_dingdan_type);
		sv = (ScrollView) findViewById(R.id.bs_dingdan_ScrollView);
		ivToLogin = (ImageView) findViewById(R.id.bs_dingdan_to_logon);
		// Both list containers are built in code and kept in fields, so their rows survive being
		// detached from sv and reattached by showList.
		UserOrderPorduct = new LinearLayout(this);
		UserOrderPorduct.setOrientation(LinearLayout.VERTICAL);
		UserPayment = new LinearLayout(this);
		UserPayment.setOrientation(LinearLayout.VERTICAL);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后   ");

		myorders_yi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showList(true);
			}
		});
		myorders_wei.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showList(false);
			}
		});
		ivToLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(BookStore_DingDan_Activity.this, Setting_User_logon_Activity.class);
				intent.putExtra(Consts.EXTRA_COURSEA_TO_LOGIN, "My_order_activity_bookstore");
				startActivity(intent);
			}
		});
		// The unpaid tab is selected first, before any data arrives.
		showList(false);
		loadOrders();
	}

	private boolean isLogin() {
		// The user counts as signed in whenever a non-empty email is stored in the application
		// object.
		return !Tools.isNull(app_data.getUser_email());
	}

	// 登录后加载两个列表的第一页，未登录时显示去登录
	private void loadOrders() {
		if (isLogin()) {
			sv.setVisibility(View.VISIBLE);
			myOrderTypes.setVisibility(View.VISIBLE);
			ivToLogin.setVisibility(View.INVISIBLE);
			// Counters go back to page 1 and the lists are emptied, so a reload after sign-in or
			// invalidation replaces rows rather than appending to them.
			pagey = 1;
			pagew = 1;
			UserOrderPorduct.removeAllViews();
			UserPayment.removeAllViews();
			progressDialog.show();
			// The two requests are independent, and each one appends only to its own list when it
			// returns.
			new GetDATA_UserPayment_Task().execute();
			new GetDATA_UserOrderPorduct_Task().execute();
		} else {
			sv.setVisibility(View.INVISIBLE);
			myOrderTypes.setVisibility(View.INVISIBLE);
			ivToLogin.setVisibility(View.VISIBLE);
		}
	}

	// type 为 true 时显示已支付订单
	private void showList(boolean type) {
		LinearLayout on = type ? myorders_yi : myorders_wei;
		LinearLayout off = type ? myorders_wei : myorders_yi;
		on.setBackgroundResource(R.drawable.tab_kc);
		off.setBackgroundColor(Color.parseColor("#333333"));
		(type ? tvYi : tvWei).setTextColor(Color.parseColor("#ffffff"));
		(type ? tvWei : tvYi).setTextColor(Color.parseColor("#999999"));
		// The old child must be removed first, because the ScrollView refuses a second child.
		sv.removeAllViews();
		sv.addView(type ? UserOrderPorduct : UserPayment);
	}

	/**
	 * 把一页订单加到列表后面；还有下一页时在末尾放“加载更多”
	 */
	void addOrders(String result, LinearLayout view, boolean type) {
		// 去掉上一页末尾的“加载更多”
		View more = view.findViewWithTag("more");
		if (more != null) {
			view.removeView(more);
		}
		// If the reply is not valid JSON or lacks "list" or "num", list stays null or num stays 0,
		// and this page adds no footer.
		JSONArray list = null;
		int num = 0;
		try {
			JSONObject jo = new JSONObject(result);
			list = jo.getJSONArray("list");
			num = jo.getInt("num");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list == null || list.length() == 0) {
			// The empty message goes only into a list with no rows yet, so an empty later page
			// leaves earlier rows as they are.
			if (view.getChildCount() == 0) {
				TextView tv = new TextView(this);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 210, 0, 0);
				tv.setText(type ? "没有已支付订单 !" : "没有未支付订单 !");
				view.addView(tv);
			}
			return;
		}
		// Each order is parsed inside its own try, so a malformed order is skipped and the rest
		// are still added.
		for (int i = 0; i < list.length(); i++) {
			try {
				JSONObject jsonObj = list.getJSONObject(i);
				View item = getLayoutInflater().inflate(R.layout.bookstore_dingdan_item, null);
				((TextView) item.findViewById(R.id.bs_dingdan_item_dingdanhao)).setText("订  单  号 : "
						+ jsonObj.getString("order_no"));
				((TextView) item.findViewById(R.id.bs_dingdan_item_zhifutype)).setText(type ? "已支付" : "未支付");
				((TextView) item.findViewById(R.id.bs_dingdan_item_time)).setText("下单时间 : "
						+ jsonObj.getString("date_added"));
				((TextView) item.findViewById(R.id.bs_dingdan_item_total)).setText("金额 : " + jsonObj.getString("total"));
				LinearLayout books = (LinearLayout) item.findViewById(R.id.bs_dingdan_item_books);
				// optJSONArray yields null when "products" is missing, and such an order then
				// shows no book lines.
				JSONArray products = jsonObj.optJSONArray("products");
				if (products != null) {
					for (int j = 0; j < products.length(); j++) {
						JSONObject p = products.getJSONObject(j);
						TextView tv = new TextView(this);
						tv.setText(p.getString("name") + "  x " + p.getString("quantity"));
						books.addView(tv);
					}
				}
				item.setOnClickListener(new OrderItemClickListener(this, jsonObj, type));
				view.addView(item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Example: on page 1 with num = 25, 1 × 10 < 25, so a footer is added; on page 3, 30 < 25
		// is false, so no footer is added.
		int page = type ? pagey : pagew;
		if (page * PAGE_SIZE < num) {
			View footer = getLayoutInflater().inflate(R.layout.bookstore_dingdan_more, null);
			// This tag is how the next addOrders call finds and removes the footer before
			// appending the next page.
			footer.setTag("more");
			TextView tvMore = (TextView) footer.findViewById(R.id.tv_bs_dingdan_more);
			LinearLayout llOnload = (LinearLayout) footer.findViewById(R.id.ll_bs_dingdan_onload);
			tvMore.setOnClickListener(new LoadMoreClickListener(this, tvMore, llOnload, type));
			view.addView(footer);
		}
	}

	private String ordersUrl(String base, int page) {
		// For page 2 this yields base + "&p=2&n=10&tsid=" followed by the stored session id.
		return base + "&p=" + page + "&n=" + PAGE_SIZE + "&tsid=" + app_data.getBook_store_sessionid();
	}

	// 未支付订单
	class GetDATA_UserPayment_Task extends AsyncTask<String, Integer, String> {
		protected String doInBackground(String... arg0) {
			// pagew is read when the task runs, so whatever changes it before execute decides
			// which page is fetched.
			return HTTP_Tool.getData(ordersUrl(Consts.URL_BOOKSTORE_ORDER_WZF, pagew));
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// A null or empty reply shows a message and leaves the list untouched.
			if (Tools.isNull(result)) {
				Tools.showInfo(BookStore_DingDan_Activity.this, "未查询到结果");
				return;
			}
			addOrders(result, UserPayment, false);
		}
	}

	// 已支付订单
	class GetDATA_UserOrderPorduct_Task extends AsyncTask<String, Integer, String> {
		protected String doInBackground(String... arg0) {
			return HTTP_Tool.getData(ordersUrl(Consts.URL_BOOKSTORE_ORDER_YZF, pagey));
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty reply is ignored without any message.
			if (!Tools.isNull(result)) {
				addOrders(result, UserOrderPorduct, true);
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The screen reloads when another screen set the invalidate flag, or when the user is no
		// longer signed in but the lists are still visible, so loadOrders swaps in the login
		// button.
		if (Consts.invalidate_myorder_bookstore || (!isLogin() && sv.getVisibility() == View.VISIBLE)) {
			// The flag is cleared before reloading, so each invalidation causes exactly one
			// reload.
			Consts.invalidate_myorder_bookstore = false;
			loadOrders();
		}
		// After a payment sets isOrderPaid, the paid tab is shown; the flag is cleared on every
		// restart whether or not it was set.
		if (Consts.isOrderPaid) {
			showList(true);
		}
		Consts.isOrderPaid = false;
	}

	/**
	 * When hosted in BookStore_Main_Activity, Back switches that host to its first tab; with no
	 * parent or a parent of another type, the cast or call throws and the activity finishes
	 * instead.
	 */
	private void toBack() {
		try {
			((BookStore_Main_Activity) getParent()).switchActivity(0);
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held Back key act only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			toBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
