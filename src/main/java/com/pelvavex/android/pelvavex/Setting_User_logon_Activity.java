/*
 * Drives a sign-in screen. The user enters an email and password, and a background task posts them
 * together with two session ids from the application object. The JSON reply decides whether the
 * activity closes. A string extra read at creation identifies the caller and picks how leaving is
 * reported: a result code for some callers, or flags set on Consts for the order screens. The back
 * arrow, the hardware back key and a successful sign-in each finish the activity, and all three
 * check that extra. A second button opens Setting_User_login_Activity.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Setting_User_logon_Activity extends Activity {
	private ImageView back = null;;
	private LinearLayout head = null;
	private TextView title = null;
	private ImageView logon_menu;
	private ImageView setting_user_login_menu;
	
	private EditText user_text;
	private EditText pwd_text;
	private String email;
	private String password;
	/**
	 * Caller marker taken from Consts.EXTRA_COURSEA_TO_LOGIN. It may be null, and every comparison
	 * below tests for that first, so an activity started without the extra simply finishes with no
	 * result code or flags.
	 */
	private String isFromDingdanActivity;
	/**
	 * Shared application object; it supplies the two session ids sent with the request and
	 * receives the email after a successful sign-in.
	 */
	private MyPelvavex_Date_Application app_data;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.setting_user_logon);
		
		isFromDingdanActivity=getIntent().getStringExtra(Consts.EXTRA_COURSEA_TO_LOGIN);
		
		head = (LinearLayout) findViewById(R.id.setting_userlogon_head);
		back = (ImageView) head.findViewById(R.id.head_menu);
		back.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						
						// Same three-way choice as in onKeyDown, so keep both in step when adding
						// a caller.
						if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("ok")){
							setResult(Activity.RESULT_OK);
						}else if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("My_order_activity")){
							Consts.to_which_activity=3;
						}else if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("My_order_activity_bookstore")){
							Consts.to_which_activity_bookstore=3;
						}
						
						finish();
					}
				});
		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("用户登录");
		
		
		setting_user_login_menu = (ImageView) findViewById(R.id.setting_user_logon_login);
		setting_user_login_menu.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Opens Setting_User_login_Activity on top without finishing this one, so
				// returning from it lands back here.
				Intent intent = new Intent(Setting_User_logon_Activity.this,
						com.pelvavex.android.pelvavex.Setting_User_login_Activity.class);
				startActivity(intent);

			}

		});
		
		logon_menu = (ImageView) findViewById(R.id.setting_user_logon);
		logon_menu.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The fields are looked up here, and GetDATA_Task later reads pwd_text to hide the
				// keyboard; the task only starts after this click has assigned it.
				user_text = (EditText) findViewById(R.id.setting_user_logon_user_text);
				pwd_text = (EditText) findViewById(R.id.setting_user_logon_pwd_text);
				
				email = user_text.getText().toString();
				password = pwd_text.getText().toString();
				
				// Only empty text blocks the request; whitespace-only input passes this check and
				// is sent as it is.
				if (email != null && !email.equals("") && password != null
						&& !password.equals("")) {
					new GetDATA_Task().execute();
				}else{
					Toast.makeText(Setting_User_logon_Activity.this, "账号或密码不能为空", Toast.LENGTH_LONG).show();
				}
			}

		});

	}
	
	protected void onResume() {
		super.onResume();

		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();

		StatService.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Finishes right away when the application reports a program-wide exit, so this screen is
		// not left open behind it.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat from a held key, so the finish logic runs once
		// per press; other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("ok")){
				setResult(Activity.RESULT_OK);
			}else if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("My_order_activity")){
				Consts.to_which_activity=3;
			}else if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("My_order_activity_bookstore")){
				Consts.to_which_activity_bookstore=3;
			}
			
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Runs the login request off the main thread and applies the reply on it. It reads email and
	 * password from the activity fields, so they must be set before execute().
	 */
	class GetDATA_Task extends AsyncTask<String, Integer, String> {

		String url;
		String result;

		/**
		 * Stays false unless the reply parses to an object whose "t" member is true.
		 */
		Boolean t = false;
		String err = null;

		protected String doInBackground(String... params) {

			url = "https://account.example/index.php/Apps/login";

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			nameValuePairs.add(new BasicNameValuePair("sid", app_data
					.getCoursea_classes_sessionid()));
			nameValuePairs.add(new BasicNameValuePair("tsid", app_data
					.getBook_store_sessionid()));
			// The response body returned here becomes the input of onPostExecute.
			result = HttpUtil.getData(url, nameValuePairs, 2);

			return result;

		}

		protected void onPostExecute(String result) {

			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = null;

			try {
				// Only a top-level JSON object is examined. An array or bare value leaves person
				// null and t false, which takes the failure branch.
				Object value = jsonParser.nextValue();
				if (value instanceof JSONObject) {
					person = (JSONObject) value;
					// getBoolean throws when "t" is missing or not boolean-like; the catch leaves
					// t false, so the failure branch runs.
					t = person.getBoolean("t");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (t) {
				
				app_data.setUser_email(email);
				new File_Tool();
				// Passes the email to File_Tool.writeFileSdcardFile with "U" as the first
				// argument, in addition to the in-memory copy on app_data.
				File_Tool.writeFileSdcardFile("U", email);
				
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(pwd_text.getWindowToken(), 0); //强制隐藏键盘

				// Order-screen callers get the same flag as on back, plus invalidate_myorder or
				// invalidate_myorder_bookstore set true. The bookstore cart caller gets result
				// code 1000. Any other caller, including "ok", gets only a toast and no result
				// code.
				if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("My_order_activity")){
					Consts.to_which_activity=3;
					Consts.invalidate_myorder=true;
				}else if(isFromDingdanActivity!=null && isFromDingdanActivity.equals("My_order_activity_bookstore")){
					Consts.to_which_activity_bookstore=3;
					Consts.invalidate_myorder_bookstore=true;
				}else if("from_bookstore_gouwuce".equals(isFromDingdanActivity)){
					setResult(1000);
				}else{
					Toast.makeText(Setting_User_logon_Activity.this, "登录成功", Toast.LENGTH_LONG).show();
				}
				finish();

			} else {
				// person is non-null only if parsing produced an object. The "err" lookup may
				// still throw when the member is missing, which leaves err null in the message.
				if (person != null) {
					try {
						err = person.getString("err");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				Toast.makeText(Setting_User_logon_Activity.this,
						"登录失败 : " + err, Toast.LENGTH_LONG).show();

			}
		}
	}

}
