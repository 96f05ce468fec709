/*
 * Order checkout screen: it reads the goods subtotal string from the "money" extra and fills in
 * the receiver and shipping lines from child screens started with startActivityForResult. It
 * recomputes the payable total as subtotal plus shipping quote whenever a shipping method comes
 * back. Submitting needs both selections; SubmitOrderTask then sends them with the session id as a
 * GET request. On a JSON reply it opens the payment screen with the order number and closes
 * itself. selectedAddressinfo, selectedShippingMethod and moneyShouldPay are the state shared
 * between the click handlers, the result handler and the task.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.entity.BsAddressInfo;
import com.pelvavex.android.pelvavex.entity.BsShippingMethod;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 订单结算页面
 */
public class BookStore_DingDanJieSuan_Activity extends Activity implements
		View.OnClickListener {

	private TextView tvTitle;
	private ImageView ivBack;

	// relative layout
	private RelativeLayout rlConsigneeConfirm;
	private RelativeLayout rlDeliveryMode;
	private RelativeLayout rlDetailedList;

	// head text
	private TextView tvConsignConfrim;
	private TextView tvDelivertMode;
	private TextView tvPayMode;
	private TextView tvDetailedList;

	private TextView tvConfirmName;
	private TextView tvConfirmAddress;
	private TextView tvModeName;
	private TextView tvModeMoney;

	private TextView tvTransMoney;
	private TextView tvBookMoney;
	private TextView tvShouldPay;

	private TextView tvSubmit;

	// bs_address_info 地址信息
	private BsAddressInfo selectedAddressinfo;
	// BsShippingMethod 配送方式
	private BsShippingMethod selectedShippingMethod;

	/**
	 * Subtotal text as passed in by the caller. It is shown unparsed and is forwarded as "total"
	 * to the shipping picker; it is parsed to a number only when a shipping quote arrives.
	 */
	private String moneyShouldPay;
	/**
	 * Subtotal plus shipping quote. It is set only when a shipping method result is handled.
	 */
	private double totalMoney;
	/**
	 * Always two decimals, for example 38.5 formats as "38.50".
	 */
	private DecimalFormat formater = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_dingdanjiesuan);
		// Must run before the setText calls below, because the TextView fields stay null until
		// setupView assigns them.
		setupView();
		addListener();
		moneyShouldPay = getIntent().getStringExtra("money");
		// Shipping shows as zero until a method is picked, so the book amount and the payable
		// amount both show the raw subtotal.
		tvTransMoney.setText("+            0.00");
		tvBookMoney.setText("￥" + moneyShouldPay);
		tvShouldPay.setText("￥" + moneyShouldPay);

	}

	private String getDisplayTotalMoney(double money) {
		return formater.format(money);
	}

	private void setupView() {
		this.tvTitle = (TextView) this.findViewById(R.id.head_title);
		this.tvTitle.setText("订单结算");
		this.ivBack = (ImageView) this.findViewById(R.id.head_menu);

		this.rlConsigneeConfirm = (RelativeLayout) this
				.findViewById(R.id.rl_dd_xinxiquren_item);
		this.rlDeliveryMode = (RelativeLayout) this
				.findViewById(R.id.rl_dd_peisongfangshi_item);
		this.rlDetailedList = (RelativeLayout) this
				.findViewById(R.id.rl_dd_zhifuqingdan_item);

		this.tvConsignConfrim = (TextView) this
				.findViewById(R.id.tv_dd_xinxiquren_blod);
		this.tvDelivertMode = (TextView) this
				.findViewById(R.id.tv_dd_peisongfangshi_blod);
		this.tvPayMode = (TextView) this
				.findViewById(R.id.tv_dd_zhifufangshi_blod);
		this.tvDetailedList = (TextView) this
				.findViewById(R.id.tv_dd_zhifuqingdan_blod);

		// Bolding is done by setting fake bold on each view's TextPaint rather than by changing
		// the typeface.
		setBold(tvConsignConfrim);
		setBold(tvDelivertMode);
		setBold(tvPayMode);
		setBold(tvDetailedList);

		this.tvConfirmName = (TextView) this
				.findViewById(R.id.tv_dd_xinxiquren_name);
		this.tvConfirmAddress = (TextView) this
				.findViewById(R.id.tv_dd_xinxiquren_address);
		this.tvModeName = (TextView) this
				.findViewById(R.id.tv_dd_peisongfangshi_name);
		this.tvModeMoney = (TextView) this
				.findViewById(R.id.tv_dd_peisongfangshi_money);
		this.tvTransMoney = (TextView) this.findViewById(R.id.tv_yunfei_money);
		this.tvBookMoney = (TextView) this.findViewById(R.id.tv_tushujine_money);
		this.tvShouldPay = (TextView) this.findViewById(R.id.tv_should_pay_money);

		this.tvSubmit = (TextView) this.findViewById(R.id.tv_dd_tijiaodingdan);
	}

	private void addListener() {
		this.ivBack.setOnClickListener(this);
		this.rlConsigneeConfirm.setOnClickListener(this);
		this.rlDeliveryMode.setOnClickListener(this);
		this.rlDetailedList.setOnClickListener(this);
		this.tvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_menu:
			// When the screen was opened from the cart, the global
			// Consts.to_which_activity_bookstore is set to 2 before closing; the same rule is
			// repeated in onKeyDown for the hardware back key.
			if (this.getIntent().getBooleanExtra("isfromGwc", false)) {
				Consts.to_which_activity_bookstore = 2;
			}

			this.finish();
			break;
		case R.id.rl_dd_xinxiquren_item:
			Intent intent1 = new Intent(this,
					BookStore_Select_Address_Activity.class);
			// Passes the current selection, which is null until an address has come back once.
			intent1.putExtra("selectedAddressinfo", selectedAddressinfo);
			startActivityForResult(intent1, 0);
			break;
		case R.id.rl_dd_peisongfangshi_item:
			Intent intent2 = new Intent(this,
					BookStore_SelectDeliverMethod_Activity.class);
			intent2.putExtra("selectedShippingMethod", selectedShippingMethod);
			intent2.putExtra("total", moneyShouldPay);
			startActivityForResult(intent2, 0);
			break;
		case R.id.rl_dd_zhifuqingdan_item:
			Intent intent3 = new Intent(this,
					BookStore_ZhiFuQingDan_Activity.class);
			// Every child uses request code 0, so onActivityResult tells the results apart only by
			// resultCode.
			startActivityForResult(intent3, 0);
			break;
		case R.id.tv_dd_tijiaodingdan:
			// An order is sent only with an address whose id passes Tools.isNull and with a
			// shipping method; otherwise a message is shown and nothing is sent.
			if (selectedAddressinfo == null
					|| Tools.isNull(selectedAddressinfo.getAddress_id())) {

				Tools.showInfo(this, "请选择收货地址");
			} else if (selectedShippingMethod == null) {
				Tools.showInfo(this, "请选择配送方式");
			} else {
				// Disabled to block a second submit while the task runs; onPostExecute re-enables
				// it only on failure, since success closes the screen.
				tvSubmit.setClickable(false);
				new SubmitOrderTask().execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first press of back is consumed; repeats and other keys return false, leaving
		// the event unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			if (this.getIntent().getBooleanExtra("isfromGwc", false)) {
				Consts.to_which_activity_bookstore = 2;
			}
			finish();
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Result code 1 carries an address, 2 a shipping method, and 666 closes this screen.
			// Any exception, such as a null data intent, is only printed, and fields set before it
			// stay as they were.
			if (resultCode == 1) {
				// 收货信息
				BsAddressInfo tempAddressinfo = (BsAddressInfo) data
						.getSerializableExtra("address");
				// A null address resets the label and hides the address line, but the earlier
				// selectedAddressinfo is kept.
				if (tempAddressinfo != null) {
					selectedAddressinfo = tempAddressinfo;

					if (selectedAddressinfo != null) {
						tvConfirmName.setText(selectedAddressinfo
								.getFirstname()
								+ " , "
								+ selectedAddressinfo.getTelephone());

						// The line is built from Tools.hideBeijing applied to the zone, then the
						// trimmed city followed by "市", then the district and the street line.
						tvConfirmAddress.setText(Tools
								.hideBeijing(selectedAddressinfo.getZone())
								+ selectedAddressinfo.getCity().trim()
								+ "市"
								+ selectedAddressinfo.getDistrict_cod()
								+ selectedAddressinfo.getAddress_1());
						tvConfirmAddress.setVisibility(View.VISIBLE);
					}
				} else {
					tvConfirmName.setText("请选择收货地址");
					tvConfirmAddress.setVisibility(View.GONE);

				}

			} else if (resultCode == 2) {
				// 配送方式
				BsShippingMethod tempShippingMethod = (BsShippingMethod) data
						.getSerializableExtra("shipping_method");

				// A null method keeps the earlier selection.
				if (tempShippingMethod != null) {
					selectedShippingMethod = tempShippingMethod;
				}
				tvModeName
						.setText("配送方式 : " + selectedShippingMethod.getTitle());
				tvModeMoney
						.setText("运费 : " + selectedShippingMethod.getQuote() + "元");
				tvModeMoney.setVisibility(View.VISIBLE);

				tvTransMoney.setText("+            " + selectedShippingMethod.getQuote());
				// For example, a subtotal of "30.00" and a quote of "8" parse to 30.0 and 8.0 and
				// are combined by Tools.add; a sum of 38 displays as "￥38.00". A non-numeric
				// string throws here, after the labels above were already updated.
				Double pay1 = Double.parseDouble(moneyShouldPay.trim());
				Double pay2 = Double.parseDouble(selectedShippingMethod.getQuote().trim());
				totalMoney = Tools.add(pay1, pay2);
				tvShouldPay.setText("￥" + getDisplayTotalMoney(totalMoney));

			}else if(resultCode == 666){
				finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setBold(TextView tv) {
		TextPaint tp = tv.getPaint();
		tp.setFakeBoldText(true);
	}


	/**
	 * Null stays null, which then appears as the text "null" when concatenated into the URL. For
	 * example, "a b" becomes "a+b". UTF-8 is always supported, so the fallback returns the raw
	 * value.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Sends the new cart count as a string in a broadcast; it is picked up by whatever receivers
	 * are registered for this action.
	 */
	private void sendReceiverChangCartCount(String count) {
		Intent intent = new Intent("action_bookstore_change_cart_num");
		intent.putExtra("extra_cart_new_num", count);
		sendBroadcast(intent);
	}

	private class SubmitOrderTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String result = "";

			// Reads the selections on the background thread; they were checked for null in onClick
			// before execute.
			String addressId = selectedAddressinfo.getAddress_id();

			String shipping_methodcode = selectedShippingMethod.getCode();
			String shipping_methodtitle = selectedShippingMethod.getTitle();
			String shipping_methodcost = selectedShippingMethod.getQuote();

			// sessionid
			String tsid = MyPelvavex_Date_Application.getInstance().
					getBook_store_sessionid();

			String url = "https://m.bookstore.example/api.php?route="
					+ "app/order" + "&shipping_address_id=" + encodeParam(addressId)
					+ "&shipping_methodcode=" + encodeParam(shipping_methodcode)
					+ "&shipping_methodtitle=" + encodeParam(shipping_methodtitle)
					+ "&shipping_methodcost=" + encodeParam(shipping_methodcost)
					+ "&tsid=" + encodeParam(tsid);

			HTTP_Tool tool = new HTTP_Tool();
			// The raw response body from HTTP_Tool.getData is handed to onPostExecute.
			result = tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Success requires a JSON object that has both product_total and order_no; any
				// parse or missing-key error falls to the catch, which shows a failure message and
				// re-enables submit.
				JSONObject jo = new JSONObject(result);

				String product_total = URLDecoder.decode(
						jo.getString("product_total"), "UTF-8");
				String order_no = URLDecoder.decode(jo.getString("order_no"),
						"UTF-8");

				// Sets global refresh flags that are read elsewhere, and broadcasts a cart count
				// of "0".
				Consts.gwcShouldUpdate_bookstore = true;
				Consts.invalidate_myorder_bookstore = true;
				sendReceiverChangCartCount("0");

				Intent intent = new Intent(
						BookStore_DingDanJieSuan_Activity.this,
						BookStore_Begin_Pay_Activity.class);
				intent.putExtra("product_total", product_total);
				intent.putExtra("order_no", order_no);
				// This activity finishes right after, so the payment screen's result is not
				// handled here.
				startActivityForResult(intent, 0);

				finish();

			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(BookStore_DingDanJieSuan_Activity.this, "订单提交失败");
				tvSubmit.setClickable(true);
			}
		}
	}
}
