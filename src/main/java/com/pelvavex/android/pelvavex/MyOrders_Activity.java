/*
 * Shows the signed-in user's orders on two tabs. Each tab is backed by a list container that
 * onCreate builds once and swaps into a single scroll view. When a user email is stored, two
 * background tasks fetch the two order lists over HTTP using the session id. Each task parses the
 * JSON reply and passes it to setView_Myorder_List, which fills the matching container with one
 * clickable row per order. Without an email the order views are hidden and a login image is shown
 * instead; onRestart can reload both lists and picks the tab from flags in Consts, clearing them
 * afterwards.
 */
package com.pelvavex.android.pelvavex;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("ShowToast")
public class MyOrders_Activity extends Activity {
	private LinearLayout head = null;
	private ImageView back;
	private LinearLayout myorders_yi = null;
	private LinearLayout myorders_wei = null;
	/**
	 * Holds the rows filled from the UserPayment request. It is built once and reattached, so its
	 * rows survive tab switches.
	 */
	private LinearLayout UserPayment = null;
	private LinearLayout UserOrderPorduct = null;
	/**
	 * Reassigned on each pass of the loop in setView_Myorder_List; after the loop it refers to the
	 * last row added.
	 */
	private LinearLayout myorder_item = null;
	private TextView title = null;
	/**
	 * Records the selected tab: true while the yi tab shows UserOrderPorduct, false while the wei
	 * tab shows UserPayment.
	 */
	private boolean yi_or_wei = false;
	private ProgressDialog progressDialog;
    /**
     * A single Toast object, reused by setting new text before each show.
     */
    private Toast toast;
	private MyPelvavex_Date_Application app_data;
	private ImageView ivToLogin, ivLoading;
	private ScrollView sv = null;
	/**
	 * Page number sent as p in both requests; each request asks for up to 200 orders through
	 * n=200.
	 */
	private int p = 1;
	private TextView tvYi, tvWei;
	private LinearLayout myOrderTypes;
	private ScrollView myOrders;
	/**
	 * Extra set by the caller. Only the exact value "isFormSettingUserActivity" stops an order
	 * click from setting Consts.to_which_activity.
	 */
	private String isFormSettingUserActivityTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.myorders);
		head = (LinearLayout) findViewById(R.id.setting_user_head);
		back = (ImageView) head.findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When hosted inside Coursea_Classes_Main_Activity, the back image asks that
				// parent to switch to page 0. With no such parent, the cast or the null parent
				// throws and the activity just finishes.
				try {
					((Coursea_Classes_Main_Activity) getParent())
							.switchActivity(0);
				} catch (Exception e) {
					finish();
					e.printStackTrace();
				}
			}
		});
		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("我的订单");
		tvYi = (TextView) findViewById(R.id.myorders_yi_text);
		tvWei = (TextView) findViewById(R.id.myorders_wei_text);
		isFormSettingUserActivityTag=this.getIntent().getStringExtra("isFormSettingUserActivity");

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后   ");
		toast = Toast.makeText(MyOrders_Activity.this, "", Toast.LENGTH_SHORT);

		myorders_yi = (LinearLayout) findViewById(R.id.myorders_yi);
		myorders_wei = (LinearLayout) findViewById(R.id.myorders_wei);
		sv = (ScrollView) findViewById(R.id.myorders_ScrollView);

		// Both containers come from the same list layout and are inflated without a parent, so
		// they can be moved in and out of sv.
		UserPayment = (LinearLayout) getLayoutInflater().inflate(
				R.layout.myorders_item_list, null);
		UserOrderPorduct = (LinearLayout) getLayoutInflater().inflate(
				R.layout.myorders_item_list, null);
		myOrderTypes=(LinearLayout)findViewById(R.id.myorders_type);
		myOrders=(ScrollView)findViewById(R.id.myorders_ScrollView);
		ivToLogin = (ImageView) findViewById(R.id.myorders_to_logon);
		ivLoading = (ImageView) findViewById(R.id.iv_loading);

		// The UserPayment container is attached first, matching the initial false value of
		// yi_or_wei tested just below.
		sv.addView(UserPayment);
		if (yi_or_wei) {
			myorders_yi.setBackgroundResource(R.drawable.tab_kc);
			myorders_wei.setBackgroundColor(Color.parseColor("#333333"));
			tvYi.setTextColor(Color.parseColor("#ffffff"));
			tvWei.setTextColor(Color.parseColor("#999999"));
		} else {
			myorders_wei.setBackgroundResource(R.drawable.tab_kc);
			myorders_yi.setBackgroundColor(Color.parseColor("#333333"));
			tvYi.setTextColor(Color.parseColor("#999999"));
			tvWei.setTextColor(Color.parseColor("#ffffff"));
		}
		myorders_yi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myorders_yi.setBackgroundResource(R.drawable.tab_kc);
				myorders_wei.setBackgroundColor(Color.parseColor("#333333"));
				tvYi.setTextColor(Color.parseColor("#ffffff"));
				tvWei.setTextColor(Color.parseColor("#999999"));
				yi_or_wei = true;
				// sv is a ScrollView, which holds only one child, so the current list is removed
				// before the other one is added.
				sv.removeAllViews();
				sv.addView(UserOrderPorduct);			
			}
		});
		myorders_wei.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myorders_wei.setBackgroundResource(R.drawable.tab_kc);
				myorders_yi.setBackgroundColor(Color.parseColor("#333333"));
				tvYi.setTextColor(Color.parseColor("#999999"));
				tvWei.setTextColor(Color.parseColor("#ffffff"));
				yi_or_wei = false;
				sv.removeAllViews();
				sv.addView(UserPayment);		
			}
		});
		ivToLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MyOrders_Activity.this,
						Setting_User_logon_Activity.class);
				intent.putExtra(Consts.EXTRA_COURSEA_TO_LOGIN, "My_order_activity");
				startActivity(intent);
			}
		});

		String user_email = MyPelvavex_Date_Application.getInstance()
				.getUser_email();
		LogUtil.i("info","user_email:" + user_email);
		// A stored email counts as signed in only if it is non-null, non-empty and not the literal
		// text "null". onResume and onRestart repeat the same test.
		if (user_email != null && !"".equals(user_email)
				&& !"null".equals(user_email)) {
			LogUtil.i("info","已登录");
			myOrders.setVisibility(View.VISIBLE);
			myOrderTypes.setVisibility(View.VISIBLE);
			ivToLogin.setVisibility(View.INVISIBLE);
			// The dialog is dismissed in GetDATA_UserPayment_Task.onPostExecute; the other task
			// does not touch it.
			progressDialog.show();
			new GetDATA_UserPayment_Task().execute();
			new GetDATA_UserOrderPorduct_Task().execute();
		} else {
			LogUtil.i("info","未登录");
			myOrders.setVisibility(View.INVISIBLE);
			myOrderTypes.setVisibility(View.INVISIBLE);
			ivToLogin.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Rebuilds view from the "list" array of person; type only chooses the label text. A null
	 * person or a missing "list" leaves myorder_list null and takes the empty branch. Each order
	 * must supply zh, order_product_id, date_added and total. If any read fails, the catch inside
	 * the loop skips that order and moves on to the next.
	 */
	public void setView_Myorder_List(JSONObject person, LinearLayout view,
			boolean type) {
		JSONArray myorder_list = null;
		try {
			myorder_list = person.getJSONArray("list");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// For a missing or empty list, the container gets a centred message padded 210 pixels from
		// the top plus a loading image, and no rows are added.
		if (myorder_list == null || myorder_list.length() == 0) {
			TextView tv = (TextView) getLayoutInflater().inflate(
					R.layout.myorders_item_text, null);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 210, 0, 0);
			if (type) {
				tv.setText("没有已支付订单 !");
			} else {
				tv.setText("没有未支付订单 !");
			}
			view.removeAllViews();
			view.addView(tv);

			ImageView ivloading2=new ImageView(this);
			ivloading2.setImageResource(R.drawable.loading);
			RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			ivloading2.setLayoutParams(loadingParams);
			view.addView(ivloading2);

			return;
		}
		// Clearing first means a reload from onRestart replaces the old rows instead of appending
		// to them.
		view.removeAllViews();
		for (int i = 0; i < myorder_list.length(); i++) {
			try {
				final JSONObject jsonObj = (JSONObject) myorder_list.opt(i);
				// zh is read before any view is built, so an order without a zh array throws here
				// and is left out.
				JSONArray zh_list = jsonObj.getJSONArray("zh");
				myorder_item = (LinearLayout) getLayoutInflater().inflate(
						R.layout.myorders_item, null);
				LinearLayout myorder_item_classes = (LinearLayout) myorder_item
						.findViewById(R.id.myorders_item_classes);
				TextView myorder_item_dingdanhao = (TextView) myorder_item
						.findViewById(R.id.myorder_item_dingdanhao);
				myorder_item_dingdanhao.setText("订  单  号 : "
						+ jsonObj.getString("order_product_id"));
				TextView myorder_item_zhifutype = (TextView) myorder_item
						.findViewById(R.id.myorder_item_zhifutype);
				if (type) {
					myorder_item_zhifutype.setText("已支付");
				} else {
					myorder_item_zhifutype.setText("未支付");
				}
				TextView myorder_item_time = (TextView) myorder_item
						.findViewById(R.id.myorder_item_time);
				// Keeps only the first ten characters of date_added. A 19-character value shows
				// characters 0 to 9; a value shorter than ten throws, and that order is skipped.
				myorder_item_time.setText("下单时间 : "
						+ jsonObj.getString("date_added").substring(0, 10));
				TextView myorder_item_total = (TextView) myorder_item
						.findViewById(R.id.myorder_item_total);
				myorder_item_total.setText("金额 :" + jsonObj.getString("total"));
				// With no zh entries, the row shows the order's own name. Otherwise a header line
				// is followed by one indented line for the name of each zh entry.
				if (zh_list == null || zh_list.length() == 0) {
					TextView tv = (TextView) getLayoutInflater().inflate(
							R.layout.myorders_item_text, null);
					tv.setText(jsonObj.getString("name"));
					myorder_item_classes.addView(tv);
				} else {
					TextView tv = (TextView) getLayoutInflater().inflate(
							R.layout.myorders_item_text, null);
					tv.setText("套餐 : ");
					myorder_item_classes.addView(tv);
					for (int j = 0; j < zh_list.length(); j++) {
						JSONObject jsonObj_zh = (JSONObject) zh_list.opt(j);
						TextView tv_item = (TextView) getLayoutInflater()
								.inflate(R.layout.myorders_item_text, null);
						tv_item.setText("    " + jsonObj_zh.getString("name"));
						myorder_item_classes.addView(tv_item);
					}
				}
				// The listener captures this order's jsonObj, so each row opens
				// MyOrders_Info_Activity with its own id, its total and its full date_added.
				myorder_item.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(MyOrders_Activity.this,
								MyOrders_Info_Activity.class);
						try {
							intent.putExtra("ordersid",
									jsonObj.getString("order_product_id"));
							intent.putExtra("money", jsonObj.getString("total"));
							intent.putExtra("orderTime", jsonObj.getString("date_added"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Consts.to_which_activity stays untouched only when the activity was
						// started with the extra equal to "isFormSettingUserActivity".
						if(isFormSettingUserActivityTag==null||!"isFormSettingUserActivity".equals(isFormSettingUserActivityTag)){
							Consts.to_which_activity=3;
						}
						startActivity(intent);

					}
				});
				view.addView(myorder_item);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
	}

	@Override
	protected void onResume() {
		// Only updates visibility from the stored email and starts no request, so lists are loaded
		// only by onCreate or by the reload in onRestart.
		super.onResume();

		String user_email = MyPelvavex_Date_Application.getInstance()
				.getUser_email();
		if (user_email != null && !"".equals(user_email)
				&& !"null".equals(user_email)) {
			myOrders.setVisibility(View.VISIBLE);
			myOrderTypes.setVisibility(View.VISIBLE);
			ivToLogin.setVisibility(View.INVISIBLE);
		}else{
			myOrders.setVisibility(View.INVISIBLE);
			myOrderTypes.setVisibility(View.INVISIBLE);
			ivToLogin.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.i("info","myorder  onRestart ");
		// Consts.invalidate_myorder requests a reload. It is cleared after use, so later restarts
		// keep the lists already loaded.
		if(Consts.invalidate_myorder){
			String user_email = MyPelvavex_Date_Application.getInstance().getUser_email();
			if (user_email != null && !"".equals(user_email)
					&& !"null".equals(user_email)) {
				myOrders.setVisibility(View.VISIBLE);
				myOrderTypes.setVisibility(View.VISIBLE);
				ivToLogin.setVisibility(View.INVISIBLE);
				progressDialog.show();
				new GetDATA_UserPayment_Task().execute();
				new GetDATA_UserOrderPorduct_Task().execute();
			}else{
				myOrders.setVisibility(View.INVISIBLE);
				myOrderTypes.setVisibility(View.INVISIBLE);
				ivToLogin.setVisibility(View.VISIBLE);
			}
			Consts.invalidate_myorder=false;
		}
		LogUtil.i("info", "isClassStoreOrderPaid:" + Consts.isClassStoreOrderPaid);
		// The tab is chosen again on every restart: Consts.isClassStoreOrderPaid selects the yi
		// tab with UserOrderPorduct, otherwise the wei tab with UserPayment. The flag is then
		// reset, so it applies to a single restart.
		sv.removeAllViews();
		if (Consts.isClassStoreOrderPaid) {
			myorders_yi.setBackgroundResource(R.drawable.tab_kc);
			myorders_wei.setBackgroundColor(Color.parseColor("#333333"));
			tvYi.setTextColor(Color.parseColor("#ffffff"));
			tvWei.setTextColor(Color.parseColor("#999999"));
			sv.addView(UserOrderPorduct);
			yi_or_wei=true;
		} else {
			myorders_wei.setBackgroundResource(R.drawable.tab_kc);
			myorders_yi.setBackgroundColor(Color.parseColor("#333333"));
			tvYi.setTextColor(Color.parseColor("#999999"));
			tvWei.setTextColor(Color.parseColor("#ffffff"));
			sv.addView(UserPayment);
		}
		Consts.isClassStoreOrderPaid=false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press is consumed, handing control to the parent's
		// page 0 or finishing; every other key returns false.
		boolean status = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			try {
				((Coursea_Classes_Main_Activity) getParent())
						.switchActivity(0);
			} catch (Exception e) {
				finish();
				e.printStackTrace();
			}
			status = true;
		}
		return status;
	}
	/**
	 * Fetches the list shown in UserPayment with the false-type labels. This task is also the one
	 * that dismisses the progress dialog.
	 */
	class GetDATA_UserPayment_Task extends AsyncTask<String, Integer, String> {
		private String url;
		private String result;
		private HTTP_Tool http_tool;

		protected String doInBackground(String... arg0) {
			url = "http://m.shop.example/api.php?route=app/account/UserPayment&p="
					+ p
					+ "&n=200&sid="
					+ app_data.getCoursea_classes_sessionid();
			// the session id is left out of the log
			LogUtil.i("info","class order.wei.url:" + url.substring(0, url.indexOf("&sid=")));
			http_tool = new HTTP_Tool();
			// Runs on the background thread; whatever HTTP_Tool returns is passed to onPostExecute
			// on the UI thread.
			result = http_tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before the reply is checked, so the dialog closes even when the reply is
			// empty.
			progressDialog.dismiss();
			JSONObject person = null;
			if (null != result && !result.equals("")) {
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					// If the reply is not a JSON object, the parse or the cast throws and person
					// stays null, so setView_Myorder_List shows the empty message.
					person = (JSONObject) jsonParser.nextValue();
					ivLoading.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setView_Myorder_List(person, UserPayment, false);
			} else {
				toast.setText("未查询到结果");
				toast.show();		
			}

		}
	}
	/**
	 * Builds the same request shape as GetDATA_UserPayment_Task on a different route and fills
	 * UserOrderPorduct with type true. It neither dismisses the dialog nor shows a toast for an
	 * empty reply.
	 */
	class GetDATA_UserOrderPorduct_Task extends
			AsyncTask<String, Integer, String> {
		private String url;
		private String result;
		private HTTP_Tool http_tool;

		protected String doInBackground(String... arg0) {
			url = "http://m.shop.example/api.php?route=app/account/UserOrderPorduct&p="
					+ p
					+ "&n=200&sid="
					+ app_data.getCoursea_classes_sessionid();
			// the session id is left out of the log
			LogUtil.i("info",
					"class order.yi.url:" + url.substring(0, url.indexOf("&sid=")));
			http_tool = new HTTP_Tool();
			result = http_tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result && !result.equals("")) {
				JSONObject person = null;
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					person = (JSONObject) jsonParser.nextValue();
					// ivLoading is hidden by whichever task first parses its reply successfully.
					ivLoading.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setView_Myorder_List(person, UserOrderPorduct, true);
			}
		}
	}	
}
