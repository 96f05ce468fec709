/*
 * Shows the details of one order: onCreate reads the order id, amount and order time from the
 * launching Intent, builds the header, then starts a background task that fetches the order as
 * JSON using the session id held by the application object. When the reply carries a true "t"
 * flag, setView_Myorder_Infos inflates an item layout, fills in the buyer's details, payment
 * status and class list, and adds it to the scroll view. An unpaid order gets a tappable image
 * that opens a checkout screen for the order. onNewIntent takes a payment result, shows a toast,
 * sets shared flags in Consts and closes the screen. getPayRequest builds a signed payment request
 * and needs initData to have loaded the RSA key first.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.rsa.RSATool;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.ui.PayService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyOrders_Info_Activity extends Activity {

	private LinearLayout head = null;
	private LinearLayout myorder_info = null;
	private ImageView back = null;
	private TextView title = null;
	private TextView myorderid_text;
	/**
	 * These values come from the launching Intent's extras; ordersid is used in both the fetch URL
	 * and the checkout URL.
	 */
	private String ordersid,money,orderTime;
	private MyPelvavex_Date_Application app_data;
	private ScrollView sv= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//收快钱
		this.initData();
		app_data=(MyPelvavex_Date_Application)this.getApplicationContext();
		// getExtras returns null when the Intent has no extras, so this screen must be started
		// with ordersid, money and orderTime set.
		Bundle extras=getIntent().getExtras();
		ordersid=extras.getString("ordersid");
		money=extras.getString("money");
		orderTime=extras.getString("orderTime");
		this.setContentView(R.layout.myorders_info);
		head = (LinearLayout) findViewById(R.id.setting_user_head);
		back = (ImageView) head.findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyOrders_Info_Activity.this.finish();
			}
		});
		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("订单详情");
		myorderid_text=(TextView) this.findViewById(R.id.myorders_yi_text);
		myorderid_text.setText("订单号 : "+ordersid);
		sv=(ScrollView) this.findViewById(R.id.myorders_ScrollView);
		// The task starts only after sv exists, because onPostExecute adds the filled layout to it
		// on the UI thread.
		new GetDATA_MyOrders_Infos_Task().execute();
	}


	/**
	 * Fetches in doInBackground and parses in onPostExecute on the main thread; t stays false
	 * unless the reply is a JSON object whose "t" is true.
	 */
	class GetDATA_MyOrders_Infos_Task extends AsyncTask<String, Integer, String> {
		private String result;
		private String url;
		private HTTP_Tool http_tool;
		private Boolean t = false;
		@Override
		protected String doInBackground(String... params) {
			// A GET whose query holds the order product id and the session id kept by app_data.
			url ="http://m.classstore.example/api.php?route=app/account/OrderInfo&order_product_id="
					+ordersid+"&sid="+ app_data.getCoursea_classes_sessionid();
			http_tool = new HTTP_Tool();
			result = HTTP_Tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty reply leaves the screen with only the header and the order number.
			if (result == null || result.equals("")) {

			} else {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = null;
				try {
					Object value = jsonParser.nextValue();
					if (value instanceof JSONObject) {
						person = (JSONObject) value;
						// A missing or non-boolean "t" throws, and the exception is only printed;
						// a top-level value that is not an object leaves person null. In both
						// cases t stays false and nothing is shown.
						t = person.getBoolean("t");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (t) {
					setView_Myorder_Infos(person);
				}
			}

		}
	}

	/**
	 * Kept as a field so getPayRequest can pass it to PayRequest; it is set only when the order
	 * status is "1".
	 */
	private ImageView myorders_infos_zhifutype_img;
	//订单详情数据的解析
	public void setView_Myorder_Infos(JSONObject person){
		// Any missing key, such as "info", "zhbcs" or "username", throws JSONException before
		// sv.addView, so a partly built layout is never shown.
		try {
			JSONObject myorders_infos = person.getJSONObject("info");
			JSONArray zh_list = myorders_infos.getJSONArray("zhbcs");

			// Inflated with a null parent, so the root's layout params are not applied; each row
			// below is likewise a fresh myorders_item_text view.
			myorder_info = (LinearLayout) getLayoutInflater().inflate(R.layout.myorders_info_item, null);
			//个人信息
			LinearLayout myorders_info_userinfo_info = (LinearLayout) myorder_info.findViewById(R.id.myorders_info_userinfo_info);
			TextView user_name = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
			user_name.setText("学员姓名 : "+myorders_infos.getString("username"));
			myorders_info_userinfo_info.addView(user_name);
			TextView user_id = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
			user_id.setText("身份证号 : "+myorders_infos.getString("ic"));
			myorders_info_userinfo_info.addView(user_id);
			TextView user_phone = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
			user_phone.setText("手  机  号 : "+myorders_infos.getString("tel"));
			myorders_info_userinfo_info.addView(user_phone);
			TextView tvOrderTime = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
			// The order time comes from the Intent, not from the reply.
			tvOrderTime.setText("下单时间 : "+orderTime);
			myorders_info_userinfo_info.addView(tvOrderTime);
			TextView user_total = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
			user_total.setText("金        额 : "+myorders_infos.getString("total"));
			myorders_info_userinfo_info.addView(user_total);

			//支付状态
			String type_s=myorders_infos.getString("order_product_status");
			LinearLayout myorders_info_zhifutype = (LinearLayout) myorder_info.findViewById(R.id.myorders_info_zhifutype);
			LinearLayout zhifu = (LinearLayout)getLayoutInflater().inflate(R.layout.myorders_infos_zhifutype, null);
			TextView myorders_infos_zhifutype_text=(TextView)zhifu.findViewById(R.id.myorders_infos_zhifutype_text);
			// An empty status adds no payment row at all; "1" means unpaid, and any other
			// non-empty value is shown as paid.
			if(type_s==null||type_s.equals("")){

			}else{
				if(type_s.equals("1")){
					myorders_infos_zhifutype_text.setText("未支付");
					myorders_infos_zhifutype_img=(ImageView)zhifu.findViewById(R.id.myorders_infos_zhifutype_img);
					myorders_infos_zhifutype_img.setVisibility(View.VISIBLE);
					// Tapping opens Coursea_Classes_Check_Activity with a checkout URL for this
					// order and t=1.
					myorders_infos_zhifutype_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							zhifubaoPay();
						}

						private void kuaiqianPay(String order_no, String mAmtMoney) {
							PayRequest request = getPayRequest(order_no, mAmtMoney);
							if (null != request) {
								PayService.pay(request);
							}
						}

						private void zhifubaoPay() {
							Intent intent = new Intent(MyOrders_Info_Activity.this, Coursea_Classes_Check_Activity.class);
							intent.putExtra("url", "http://m.classstore.example/checkout/paying/getPaying?order_id="+ordersid+"&t=1");
							startActivity(intent);
						}
					});
					myorders_info_zhifutype.addView(zhifu);
				}else{
					myorders_infos_zhifutype_text.setText("已支付");
					myorders_info_zhifutype.addView(zhifu);
				}
			}

			//报班信息
			LinearLayout myorders_info_bbxkinfo = (LinearLayout) myorder_info.findViewById(R.id.myorders_info_bbxkinfo);
			// getJSONArray throws rather than returning null, so this branch runs when zhbcs is
			// empty. The single class name comes from info, and the start time and location are
			// added only when Tools.isNull reports them as set.
			if(zh_list==null||zh_list.length()==0){
				TextView banji_tv = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
				banji_tv.setText("班级名称 : "+myorders_infos.getString("name"));
				myorders_info_bbxkinfo.addView(banji_tv);
				if(!Tools.isNull(myorders_infos.getString("class_state"))){
					TextView time_tv = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
					time_tv.setText("开课时间 : "+myorders_infos.getString("class_state"));
					myorders_info_bbxkinfo.addView(time_tv);
				}
				if(!Tools.isNull(myorders_infos.getString("product_adde"))){
					TextView address_tv = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
					address_tv.setText("上课地点 : "+myorders_infos.getString("product_adde"));
					myorders_info_bbxkinfo.addView(address_tv);
				}
			}else{

					// For three entries the header reads "(共 3个班)", and one name row is added per
					// entry; each entry must be a JSON object with a "name".
					TextView bbxktext = (TextView)myorder_info.findViewById(R.id.myorders_info_bbxktext_sum);
				bbxktext.setText("(共 "+zh_list.length()+"个班)");
					JSONObject jsonObj_zh;
				for(int j = 0;j<zh_list.length();j++){
					jsonObj_zh = (JSONObject) zh_list.opt(j);
					TextView tv_item = (TextView)getLayoutInflater().inflate(R.layout.myorders_item_text, null);
					tv_item.setText("班级名称 : "+jsonObj_zh.getString("name"));
					myorders_info_bbxkinfo.addView(tv_item);
				}
			}
			// A ScrollView takes only one child, so this method must run once per screen instance.
			sv.addView(myorder_info);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Closes at once when the application has flagged program exit, so coming back to this
		// screen after exit finishes it.
		if(MyPelvavex_Date_Application.isProgramExit()){
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause to record page statistics.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The pay result arrives here because getPayRequest names this activity as the callback
		// class. Both extras must be non-empty; otherwise the Intent only goes on to super.
		String orderId = intent.getStringExtra("orderId");
		String payResult = intent.getStringExtra("payResult");
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {
			// parseInt throws NumberFormatException on a non-numeric payResult. 0 means cancelled,
			// 1 means paid and also sets isClassStoreOrderPaid, and 2 means failed; any other code
			// shows an empty toast.
			int payResultCode = Integer.parseInt(payResult);
			String payResultStr = "";
			switch (payResultCode) {
				case 0:
					payResultStr = "交易取消";
					break;
				case 1:
					payResultStr = "支付成功";
					Consts.isClassStoreOrderPaid = true;
					break;
				case 2:
					payResultStr = "支付失败";
					break;
			}
			Toast.makeText(this, payResultStr, Toast.LENGTH_SHORT).show();
			// Sets to_which_activity to 3 and invalidate_myorder to true for other screens to
			// read, then closes this one.
			Consts.to_which_activity=3;
			Consts.invalidate_myorder=true;
			this.finish();
		}
		super.onNewIntent(intent);
	}

	private void initData() {
		try {
			// Loads the signing key from an asset; RSATool.sign in getPayRequest relies on it.
			RSATool.init(this.getAssets().open("81231008299024390.pem"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null and shows an error dialog when checkInputInfo reports a missing value.
	 * Otherwise it builds an OrderInfo stamped with the current time as 14 digits
	 * (yyyyMMddHHmmss), with amount, unit price and total taken from constant strings.
	 */
	private PayRequest getPayRequest(String order_no, String mAmtMoney) {
		PayRequest payRequest = null;
		int msgStrId = checkInputInfo(order_no, mAmtMoney);
		if (msgStrId != -1) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.error_info_title)
					.setMessage(msgStrId)
					.setNegativeButton(R.string.sure, null).show();
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = sdf.format(new Date());
			OrderInfo order = new OrderInfo();
			order.setOrderId(order_no);
			order.setAmt("100");
			order.setMerchantName(getResources().getString(R.string.pelvavex_dingdan_detail_weilai));
			order.setProductName(getResources().getString(R.string.pelvavex_product_name_weilai));
			order.setUnitPrice("1");
			order.setTotal("1");
			order.setMerchantOrderTime(date);
			String partnerUserId = MyPelvavex_Date_Application.getInstance().getUser_email();
			// Must come after every order field is set, because the signature covers the source
			// string that PayService builds from them; changing a field later would leave it
			// stale.
			String orderSign = RSATool.sign(PayService.generateOrderSignSrc(order));
			order.setOrderSign(orderSign);
			String callbackPackageName = "com.pelvavex.android.pelvavex";
			String callbackClassName = "com.pelvavex.android.pelvavex.MyOrders_Info_Activity";
			// The query signature covers the merchant id, the card value and partnerUserId, which
			// is the user's email from the application object.
			String querySign = RSATool.sign(PayService.generateCardQuerySignSrc("YOUR_MERCHANT_ID",
					"YOUR_CARD_NUM", partnerUserId));
			order.setQuerySign(querySign);
			// Passes this activity and the pay image to PayRequest, with callback names that route
			// the result back through onNewIntent.
			payRequest = new PayRequest(this, BookStore_Begin_Pay_Activity.class, myorders_infos_zhifutype_img, callbackPackageName, callbackClassName, "YOUR_MERCHANT_ID",
					"YOUR_CARD_NUM", partnerUserId, null, null, null, "https://mobile.99bill.com:443/payment", order);
		}
		return payRequest;
	}

	/**
	 * Returns -1 when both values are non-empty; otherwise it returns the message resource for the
	 * first missing one, checking the order number first.
	 */
	private int checkInputInfo(String order_no, String mAmtMoney) {
		int msgStrId = -1;
		if (TextUtils.isEmpty(order_no)) {
			msgStrId = R.string.order_num_null;
		} else if (TextUtils.isEmpty(mAmtMoney)) {
			msgStrId = R.string.order_amt_null;
		}
		return msgStrId;
	}
}
