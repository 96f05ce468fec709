/*
 * Runs a feedback screen where the user types a message and an optional contact. On submit, both
 * values are trimmed and URL-encoded, a progress dialog is shown and the button is disabled. A
 * background task then signs the values, sends them as a GET query and reports the outcome on the
 * main thread. The click handler and the task share the text and phone fields, which are filled
 * before execute() is called.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 
 * @description 设置中的意见反馈页面
 */
public class Setting_Proposal_Activity extends Activity {
	// 头部titile
	private LinearLayout head = null;
	// 提交按钮
	private LinearLayout submit = null;
	// 头部返回按钮
	private ImageView back = null;
	// 头部标题
	private TextView title = null;
	// 意见反馈
	private EditText etMessage;
	// 联系方式
	private EditText etPhone;

	private ProgressDialog progressDialog;
	private Toast toast;
	// 请求地址
	private String base_url = "https://feedback.example/phone_api/return_url2.php";
	private ArrayList<String> vallist;
	private Sign_Tool sign;
	private String sign_str;
	// 反馈内容
	private String text = null;
	private String phone;
	private String result;
	private HTTP_Tool http_tool;
	// 意见反馈类型
	private int submit_type = 1;
	// 整体的软件
	private MyPelvavex_Date_Application app_data;
	// 滚动条
	private ScrollView svFeedBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.setting_proposal);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#EBEBEB")));
		// 拿到scrollview
		svFeedBack = ((ScrollView) findViewById(R.id.sv_feedback));
		// 头部标题titile
		head = (LinearLayout) findViewById(R.id.s_a_head);
		// 头部返回按钮
		back = (ImageView) head.findViewById(R.id.head_menu);
		// 内容字段
		etMessage = (EditText) findViewById(R.id.setting_proposal_text_edittext);
		// 联系方式
		etPhone = (EditText) findViewById(R.id.et_phonenum_setting_proposal);

		// A single Toast is created once and reused through setText, so each message goes through
		// the same toast object.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		progressDialog = new ProgressDialog(Setting_Proposal_Activity.this);
		progressDialog.setMessage("正在提交      ");
		// 点击界面返回监听事件
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 设置头部的标题
		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("意见反馈");

		// 增加网络请求
		submit = (LinearLayout) findViewById(R.id.setting_proposal_submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 取得内容部分
				text = etMessage.getText().toString().trim();
				// 取得联系方式
				phone = etPhone.getText().toString().trim();
				// Only the message is checked. The contact may be left blank and is still sent.
				if (Tools.isNull(text)) {
					toast.setText("请填写反馈内容");
					toast.show();
				} else {
					try {
						// URLEncoder turns spaces into '+', and the replace changes them to %20,
						// so "a b" becomes "a+b" and then "a%20b". The encoded form is what gets
						// signed and placed in the URL.
						text = URLEncoder.encode(text, "utf-8").replaceAll(
								"\\+", "%20");
						phone = URLEncoder.encode(phone, "utf-8").replaceAll(
								"\\+", "%20");
						// The button is disabled on the main thread, so onPostExecute, which
						// re-enables it, cannot run before this line finishes.
						progressDialog.show();
						new GetDATA_Task().execute();
						submit.setClickable(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	// 获取软件的版本
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		// The version name fills the v parameter and is also part of the signed values.
		return packInfo.versionName;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 退出整个软件
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Baidu statistics calls are paired in onResume and onPause so the page time is recorded.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);

	}

	// 提交反馈数据
	class GetDATA_Task extends AsyncTask<String, Integer, String> {

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... arg0) {
			// 准备签名数据
			sign = new Sign_Tool();
			// The values follow the same order as the query parameters app, contact, request_type,
			// s, textinfo and v. The sign parameter itself is not part of the list.
			ArrayList<String> vallist = new ArrayList<String>();
			vallist.add("1");
			vallist.add(phone);
			vallist.add("pelvavex_app_feedback");
			vallist.add("android");
			vallist.add(text);
			vallist.add(getVersionName());

			// 生成意见反馈的url
			sign_str = sign.getSign(vallist);
			String url = base_url + "?app=1" + "&contact=" + phone
					+ "&request_type=pelvavex_app_feedback&s=android&textinfo="
					+ text + "&v=" + getVersionName() + "&sign=" + sign_str;
			http_tool = new HTTP_Tool();
			// The static getData result goes back as the task result and reaches onPostExecute.
			result = HTTP_Tool.getData(url);
			return result;
		}

		// 处理提交结果
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// The button is re-enabled before the result is checked, so the user can retry after a
			// failure.
			submit.setClickable(true);
			// Only the exact string "true" counts as success and closes the screen. Null or any
			// other reply shows the failure toast and leaves the input in place.
			if ("true".equals(result)) {
				toast.setText("提交成功");
				toast.show();
				finish();
			} else {
				toast.setText("提交失败");
				toast.show();
			}
		}

	}

}
