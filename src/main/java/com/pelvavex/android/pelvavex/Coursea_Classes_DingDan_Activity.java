/*
 * Confirms a course order from the cart and submits it. onCreate registers the activity, shows a
 * progress dialog and runs GetOrderInfoTask, whose parsed reply becomes orderInfo. setView draws
 * one row per normal cart item, each with a Pop_CheckYouhui popup, one row per suit without that
 * option, the totals, and any saved student details. submit checks login and the form, builds the
 * POST fields including each course's discount choice and coupon codes, and runs SubmitOrderTask.
 * That task saves the student info and creates the order only when that step answers flag "1". On
 * success it resets the cart count, sets the order list flags, opens MyOrders_Info_Activity and
 * finishes with RESULT_OK.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.adapter.Pop_CheckYouhui;
import com.pelvavex.android.pelvavex.adapter.cart.CustomerInfo;
import com.pelvavex.android.pelvavex.adapter.cart.NormalCart;
import com.pelvavex.android.pelvavex.adapter.cart.OrderInfo;
import com.pelvavex.android.pelvavex.adapter.cart.SuitCart;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 课程订单确认：购物车中的课程与套装、合计，学员信息（姓名、电话、身份证号、备注），可对课程使用优惠；
 * 提交后生成订单，进入订单详情去支付
 */
public class Coursea_Classes_DingDan_Activity extends Activity {
	private MyPelvavex_Date_Application app;
	private LinearLayout llClasses;
	private TextView tvCount, tvMoney, tvSubmit;
	private EditText etName, etTel, etIc, etNote;
	/**
	 * Null until a fetch succeeds and stays null after a failed one; submit returns at once in
	 * that case, so the submit button then does nothing.
	 */
	private OrderInfo orderInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursea_classes_dingdan);
		app = MyPelvavex_Date_Application.getInstance();
		app.addCourseaActivity(this);

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("确认订单");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llClasses = (LinearLayout) findViewById(R.id.ll_cc_dingdan_classes);
		tvCount = (TextView) findViewById(R.id.tv_cc_dingdan_count);
		tvMoney = (TextView) findViewById(R.id.tv_cc_dingdan_money);
		etName = (EditText) findViewById(R.id.et_cc_dingdan_name);
		etTel = (EditText) findViewById(R.id.et_cc_dingdan_tel);
		etIc = (EditText) findViewById(R.id.et_cc_dingdan_ic);
		etNote = (EditText) findViewById(R.id.et_cc_dingdan_note);
		tvSubmit = (TextView) findViewById(R.id.tv_cc_dingdan_submit);
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后   ");
		progressDialog.show();
		// submit reuses the same progress dialog later, so it is created once here.
		new GetOrderInfoTask().execute();
	}

	private void setView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Either cart list may be null, and each is checked separately, so an order with only
		// suits or only courses still renders.
		if (orderInfo.getNormalCarts() != null) {
			for (final NormalCart normal : orderInfo.getNormalCarts()) {
				// Amounts come from the item, not computed here: price 100, quantity 2 and total
				// 200 show as "￥100 x 2 = ￥200".
				View item = inflater.inflate(R.layout.coursea_classes_dingdan_item, null);
				((TextView) item.findViewById(R.id.tv_cc_dingdan_item_name)).setText(normal.getName());
				((TextView) item.findViewById(R.id.tv_cc_dingdan_item_price)).setText("￥" + normal.getPrice() + " x "
						+ normal.getQuantity() + " = ￥" + normal.getTotal());
				// One popup per course row is built up front around its NormalCart; submit later
				// reads getFav_code and getYouhuiCodes from that same NormalCart object.
				final Pop_CheckYouhui pop = new Pop_CheckYouhui(this, normal);
				item.findViewById(R.id.tv_cc_dingdan_item_youhui).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pop.show();
					}
				});
				llClasses.addView(item);
			}
		}
		if (orderInfo.getSuitCarts() != null) {
			for (SuitCart suit : orderInfo.getSuitCarts()) {
				View item = inflater.inflate(R.layout.coursea_classes_dingdan_item, null);
				((TextView) item.findViewById(R.id.tv_cc_dingdan_item_name)).setText(getResources().getString(
						R.string.coursea_classes_taozhuangxilie) + " : " + suit.getName());
				((TextView) item.findViewById(R.id.tv_cc_dingdan_item_price)).setText("￥" + suit.getPrice() + " x "
						+ suit.getQuantity() + " = ￥" + suit.getTotal());
				// Suits get no discount link, and submit sends no favorable or coupon fields for
				// them.
				item.findViewById(R.id.tv_cc_dingdan_item_youhui).setVisibility(View.GONE);
				llClasses.addView(item);
			}
		}
		tvCount.setText("共 " + orderInfo.getStudytotle() + " 件");
		tvMoney.setText("合计 : ￥" + orderInfo.getProductstotle());
		CustomerInfo customer = orderInfo.getCustomerInfo();
		// Saved student details prefill the form only when the reply carries them; otherwise the
		// fields stay empty.
		if (customer != null) {
			etName.setText(customer.getUsername());
			etTel.setText(customer.getTel());
			etIc.setText(customer.getIc());
			etNote.setText(customer.getNote());
		}
	}

	private void submit() {
		if (orderInfo == null) {
			return;
		}
		// Login is checked before the form, so a logged-out user is sent to login with the course
		// marker extra, and the typed form is kept.
		if (Tools.isNull(app.getUser_email())) {
			Tools.showInfo(this, "请先登录");
			Intent intent = new Intent(this, Setting_User_logon_Activity.class);
			intent.putExtra(Consts.EXTRA_COURSEA_TO_LOGIN, Consts.EXTRA_VALUE_COURSEA_LOGIN);
			startActivity(intent);
			return;
		}
		String name = etName.getText().toString().trim();
		String tel = etTel.getText().toString().trim();
		String ic = etIc.getText().toString().trim();
		if (Tools.isNull(name)) {
			Tools.showInfo(this, "请填写学员姓名");
			return;
		}
		// Only the length is checked: "1380013800" with 10 characters is rejected, while any 11
		// characters pass.
		if (tel.length() != 11) {
			Tools.showInfo(this, "请填写正确的手机号码");
			return;
		}
		// The ID number only has to be non-empty; its format is not checked.
		if (Tools.isNull(ic)) {
			Tools.showInfo(this, "请填写身份证号");
			return;
		}
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("username", name));
		list.add(new BasicNameValuePair("tel", tel));
		list.add(new BasicNameValuePair("ic", ic));
		// The note is optional and is sent even when empty.
		list.add(new BasicNameValuePair("note", etNote.getText().toString().trim()));
		list.add(new BasicNameValuePair("sid", app.getCoursea_classes_sessionid()));
		// 各课程选用的优惠：1 优惠价，2 优惠券（附验证通过的优惠券密码）
		if (orderInfo.getNormalCarts() != null) {
			for (NormalCart normal : orderInfo.getNormalCarts()) {
				// For example, product id 42 with fav_code 2 adds favorable[42]=2; concatenating
				// with "" turns the value into text.
				list.add(new BasicNameValuePair("favorable[" + normal.getProduct_id() + "]", normal.getFav_code() + ""));
				if (normal.getYouhuiCodes() != null) {
					for (String code : normal.getYouhuiCodes()) {
						// The empty brackets repeat the key once per code, so three codes add
						// three coupon[42][] entries.
						list.add(new BasicNameValuePair("coupon[" + normal.getProduct_id() + "][]", code));
					}
				}
			}
		}
		// The button is disabled and the dialog shown until onPostExecute, which blocks duplicate
		// submits.
		tvSubmit.setClickable(false);
		progressDialog.show();
		new SubmitOrderTask().execute(list);
	}

	private class GetOrderInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return HTTP_Tool.getData(Consts.URL_CLASS_ORDER_BASE + "&sid=" + app.getCoursea_classes_sessionid());
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Empty or null replies skip parsing, so orderInfo is null and the failure message is
			// shown.
			orderInfo = Tools.isNull(result) ? null : JsonTool.getInstance().getOrderInfo(result);
			if (orderInfo == null) {
				Tools.showInfo(Coursea_Classes_DingDan_Activity.this, "获取订单信息失败");
				return;
			}
			setView();
		}
	}

	private class SubmitOrderTask extends AsyncTask<Object, String, String> {
		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(Object... params) {
			// The cast is unchecked; the list built in submit is the only argument ever passed.
			ArrayList<NameValuePair> list = (ArrayList<NameValuePair>) params[0];
			// 先保存学员信息，再生成订单
			String result = HttpUtil.getData(Consts.URL_CHECK_USER_BASE, list, 2);
			// The same field list is posted to both endpoints. If the first reply's flag is not
			// "1", or the reply cannot be parsed, that reply is returned as-is and no order is
			// created.
			try {
				if (!"1".equals(new JSONObject(result).getString("flag"))) {
					return result;
				}
			} catch (Exception e) {
				return result;
			}
			return HttpUtil.getData(Consts.URL_CLASS_ADD_ORDER, list, 2);
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Re-enabled before parsing, so the user can retry after any failure.
			tvSubmit.setClickable(true);
			try {
				JSONObject jo = new JSONObject(result);
				// A reply without order_id counts as failure whichever step produced it; optString
				// gives "" when err is absent, so the message may end after the colon.
				if (!jo.has("order_id")) {
					Tools.showInfo(Coursea_Classes_DingDan_Activity.this,
							"订单提交失败 : " + URLDecoder.decode(jo.optString("err"), "UTF-8"));
					return;
				}
				String order_id = URLDecoder.decode(jo.getString("order_id"), "UTF-8");
				// 购物车已清空，回到课程商城时显示我的订单
				Intent count = new Intent(Consts.ACTION_CHANGE_CART_NUM);
				// The cart count is set to "0" by broadcast, which matches the cart that the order
				// creation emptied.
				count.putExtra(Consts.EXTRA_CART_NEW_NUM, "0");
				sendBroadcast(count);
				// These static flags are set before opening the order screen, so the course store
				// shows the refreshed order list when it is reached again.
				Consts.to_which_activity = 3;
				Consts.invalidate_myorder = true;

				Intent intent = new Intent(Coursea_Classes_DingDan_Activity.this, MyOrders_Info_Activity.class);
				intent.putExtra("ordersid", order_id);
				intent.putExtra("money", URLDecoder.decode(jo.getString("total"), "UTF-8"));
				intent.putExtra("orderTime", URLDecoder.decode(jo.getString("date_added"), "UTF-8"));
				startActivity(intent);
				// RESULT_OK tells the caller that an order now exists.
				setResult(RESULT_OK);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(Coursea_Classes_DingDan_Activity.this, "订单提交失败");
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
