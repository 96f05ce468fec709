/*
 * Runs a demo screen that loads a PEM private key from assets into PCIKeyTool and then starts
 * payment operations through PayService. Each of the two buttons reads the amount and partner user
 * id, builds an OrderInfo stamped with the current time and this instance's order id, and wraps it
 * in a PayRequest. The first button calls pay and the second calls getBindedCardsList. The gateway
 * URL comes from the "brilavia.gateway" system property, with a built-in default. Results come
 * back through onNewIntent as orderId and payResult extras and are shown in a toast.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.orgss.PCIKeyTool;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 测试实例
 * 
 */
public class TestDemoActivity extends Activity {
	private EditText mEditText;
	private EditText mPartnerEditText;
	private Button   mBrilaviaButton;
	private Button mQueryBindBtn;

	private String mAmt = "100";
	/**
	 * Set once when the activity object is created, so every request from this instance carries
	 * the same order id.
	 */
	private String mOrderId = getOrderId();
	private String mPartnerUserIdUI = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		mBrilaviaButton = (Button) findViewById(R.id.qmoneybut);
		mEditText = (EditText) findViewById(R.id.amt);
		mEditText.setText(mAmt);
		mPartnerEditText = (EditText) findViewById(R.id.partuserid);
		mPartnerEditText.setText(mPartnerUserIdUI);
		mQueryBindBtn = (Button) findViewById(R.id.query_bind_cards);
	}

	private void initData() {
		// The key must be loaded before any button builds a PayRequest.
		initTestKey();
	}

	private void initTestKey() {
		// 测试key
		InputStream is;
		// If the asset cannot be opened, the stack trace is printed and PCIKeyTool.init is
		// skipped.
		try {
			is = getAssets().open("keys/PrivateKey_jckf.pem");
			PCIKeyTool.init(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void initListener() {
		mBrilaviaButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String amt = mEditText.getText().toString();
				String partnerUserId = mPartnerEditText.getText().toString();
				// An empty partner user id only shows a toast, and no request is built.
				if (TextUtils.isEmpty(partnerUserId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT)
							.show();
				} else {

					// The pattern yields a 14-digit local timestamp, from year down to seconds.
					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					String date = sDateFormat.format(new Date());
					OrderInfo orderInfo = new OrderInfo("雪之花手机专卖",
							"htc野火手机", "1", "1", amt, date, mOrderId, "", "");
					String callbackPackageName = "com.brilavia.ui";
					String callbackClassName = "com.brilavia.ui.TestDemoActivity";
					PayService.pay(new PayRequest(TestDemoActivity.this,
							TestDemoActivity.class, mBrilaviaButton,
							callbackPackageName, callbackClassName,
							"YOUR_MERCHANT_ID", "YOUR_TERMINAL_ID", partnerUserId,
							null, null, null,
							System.getProperty("brilavia.gateway", "https://203.0.113.11:8441/payment"), orderInfo));
				}
			}
		});
		
		mQueryBindBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String amt = mEditText.getText().toString();
				String partnerUserId = mPartnerEditText.getText().toString();
				if (TextUtils.isEmpty(partnerUserId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT)
							.show();
				} else {
					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					String date = sDateFormat.format(new Date());
					OrderInfo orderInfo = new OrderInfo("雪之花手机专卖",
							"htc野火手机", "1", "1", amt, date, mOrderId, "", "");
					String callbackPackageName = "com.bill99mpp.demo";
					String callbackClassName = "com.bill99mpp.demo.MainActivity";
					PayService.getBindedCardsList(new PayRequest(TestDemoActivity.this,
							TestDemoActivity.class, mBrilaviaButton,
							callbackPackageName, callbackClassName,
							"YOUR_MERCHANT_ID", "YOUR_TERMINAL_ID", partnerUserId,
							null, null, null,
							System.getProperty("brilavia.gateway", "https://203.0.113.11:8441/payment"), orderInfo));
				}
				
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String orderId = intent.getStringExtra("orderId");
		String payResult = intent.getStringExtra("payResult");
		// The result is shown only when both extras are present and non-empty; payResult codes 0,
		// 1 and 2 map to cancelled, success and failure, and any other code leaves the result text
		// empty.
		if (!TextUtils.isEmpty(orderId)&&!TextUtils.isEmpty(payResult)) {
			int payResultCode = Integer.parseInt(payResult);
			String payResultStr = "";
			switch (payResultCode) {
			case 0:
				payResultStr = "交易取消";
				break;

			case 1:
				payResultStr = "成功";
				break;

			case 2:
				payResultStr = "失败";
				break;

			default:
				break;
			}

			Toast.makeText(this, "订单号："+orderId+"，支付结果："+payResultStr, Toast.LENGTH_SHORT).show();
		}
		
		super.onNewIntent(intent);
	}
	
	/**
	 * Math.random() times 10000, truncated to int, gives 0 to 9999; for example, 0.12345 becomes
	 * "1234".
	 */
	private String getOrderId(){
		String strRand=""+(int)(Math.random()*10000);
		return strRand;
	}
}
