/*
 * Shows the shipping options the server returns for an order total and hands the chosen one back
 * to the caller. onCreate reads the earlier choice and the total from the intent, shows a progress
 * dialog and starts GetShippingMethodTask. That task's onPostExecute dismisses the dialog, parses
 * the reply and, only when the list is non-empty, calls setView to build one row per method.
 * Tapping a row or its radio button finishes with result code 2 and the method under
 * "shipping_method". The back arrow finishes with no result set.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.BsShippingMethod;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 选择配送方式：按订单金额（total）列出可用的配送方式与运费，选中后返回（结果 2，shipping_method）
 */
public class BookStore_SelectDeliverMethod_Activity extends Activity {
	private LinearLayout llContent;
	/**
	 * May be null when the caller passed none; setView then leaves every radio button unchecked.
	 */
	private BsShippingMethod selectedShippingMethod;
	/**
	 * Appended as-is to the request's query string, so it is passed exactly as the caller wrote
	 * it.
	 */
	private String total;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_select_deliver);
		selectedShippingMethod = (BsShippingMethod) getIntent().getSerializableExtra("selectedShippingMethod");
		total = getIntent().getStringExtra("total");

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("配送方式");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llContent = (LinearLayout) findViewById(R.id.ll_bs_select_deliver_content);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后      ");
		progressDialog.show();
		new GetShippingMethodTask().execute();
	}

	/**
	 * Rows are only appended to llContent, never cleared, and this runs once per screen because
	 * only onCreate starts the fetch.
	 */
	private void setView(ArrayList<BsShippingMethod> methods) {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (final BsShippingMethod method : methods) {
			View item = inflater.inflate(R.layout.bookstore_select_deliver_item, null);
			RadioButton rb = (RadioButton) item.findViewById(R.id.rb_bs_select_deliver_item);
			// Matching is by code, not by object identity, so a method passed in from an earlier
			// pick still shows as checked in the freshly parsed list.
			rb.setChecked(selectedShippingMethod != null && method.getCode().equals(selectedShippingMethod.getCode()));
			((TextView) item.findViewById(R.id.tv_bs_select_deliver_item_title)).setText(method.getTitle() + "    运费 : "
					+ method.getQuote() + "元");
			((TextView) item.findViewById(R.id.tv_bs_select_deliver_item_desc)).setText(method.getDesc());
			// One listener is shared by the radio button and the whole row, so either tap returns
			// the same method.
			View.OnClickListener select = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent data = new Intent();
					data.putExtra("shipping_method", method);
					setResult(2, data);
					finish();
				}
			};
			rb.setOnClickListener(select);
			item.setOnClickListener(select);
			llContent.addView(item);
		}
	}

	private class GetShippingMethodTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return HTTP_Tool.getData("http://m.bookstore.example/api.php?route=app/shipping_method&total=" + total
					+ "&tsid=" + MyPelvavex_Date_Application.getInstance().getBook_store_sessionid());
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			ArrayList<BsShippingMethod> methods = JsonTool.getInstance().parserShippingMethod(result);
			// A null list from a failed parse and an empty list are handled alike: a message is
			// shown, the screen stays empty and no result is set.
			if (methods == null || methods.size() == 0) {
				Tools.showInfo(BookStore_SelectDeliverMethod_Activity.this, "未查询到配送方式");
				return;
			}
			setView(methods);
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
