/*
 * Registers a new account. The button reads email, password and repeated password and checks them
 * locally. GetDATA_Task then posts them to the registration endpoint along with the application's
 * session id. The boolean "t" in the reply chooses between a confirmation dialog that closes the
 * screen after two seconds and a toast with the server's "err" text. The lifecycle hooks match the
 * password change screen: analytics on resume and pause, and an immediate finish in onStart when
 * the application reports the program is exiting.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.Pop_Setting_User_Login_ok;
import com.pelvavex.android.pelvavex.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Setting_User_login_Activity extends Activity {

	private LinearLayout head = null;
	private ImageView back = null;
	private ImageView show_menu = null;
	private TextView title = null;
	/**
	 * Captured on each submit click so the background task can read them; pwd2 holds the repeated
	 * password.
	 */
	private String email;
	private String password;
	private String pwd2;
	private MyPelvavex_Date_Application app_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.setting_user_login);

		/************************ head ************************/
		head = (LinearLayout) findViewById(R.id.setting_user_login_head);
		back = (ImageView) head.findViewById(R.id.head_menu);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Setting_User_login_Activity.this.finish();
			}
		});

		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("用户注册");
		
		// show_menu is the submit button: its click checks the three fields and starts the
		// registration request.
		show_menu = (ImageView) findViewById(R.id.setting_user_login_login);
		show_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				email = ((EditText) findViewById(R.id.setting_login_useremail_text))
						.getText().toString();
				password = ((EditText) findViewById(R.id.setting_user_userpwd_text))
						.getText().toString();
				pwd2 = ((EditText) findViewById(R.id.setting_user_userpwd_text2))
						.getText().toString();

				// Empty fields are checked before the match check, so a blank repeat entry gets
				// the empty-field toast, not the mismatch one.
				if (email == null || email.equals("") || password == null
						|| password.equals("") || pwd2 == null
						|| pwd2.equals("")) {
					Toast.makeText(Setting_User_login_Activity.this, "账号或密码不能为空",
							Toast.LENGTH_LONG).show();
				} else if (!password.equals(pwd2)) {
					Toast.makeText(Setting_User_login_Activity.this, "俩次密码输入不一致",
							Toast.LENGTH_LONG).show();
				} else {
					// One task per click, since an AsyncTask instance cannot be executed twice.
					GetDATA_Task task = new GetDATA_Task();
					task.execute();
				}
			}
		});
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
	@Override
	protected void onStart() {
		super.onStart();
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}



	/**
	 * Has the same shape as the password change task, but posts email, password and repassword and
	 * reads the keys "t" and "err".
	 */
	class GetDATA_Task extends AsyncTask<String, Integer, String> {

		String result;
		String url;

		String err = null;
		/**
		 * Stays false unless the reply is a JSON object whose "t" reads as a boolean, so parse
		 * errors end in the failure toast.
		 */
		Boolean t = false;

		@Override
		protected String doInBackground(String... params) {
			
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("email",
					email));
			nameValuePairs.add(new BasicNameValuePair("password",
					password));
			nameValuePairs.add(new BasicNameValuePair("repassword",
					pwd2));
			// sid is the course session id read from the application object when the task runs.
			nameValuePairs.add(new BasicNameValuePair("sid", app_data
					.getCoursea_classes_sessionid()));
			
			
			result = HttpUtil.getData(
					"https://accounts.example/index.php/Apps/register",
					nameValuePairs,2);

			return result;
		}



		@Override
		protected void onPostExecute(String result) {
			// 解析JSON开始

			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = null;

			try {
				Object value = jsonParser.nextValue();
				if (value instanceof JSONObject) {
					person = (JSONObject) value;
					t = person.getBoolean("t");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (t) {
				final Pop_Setting_User_Login_ok dialog = new Pop_Setting_User_Login_ok(
						Setting_User_login_Activity.this);
				// No dialog text is set here, unlike on the password change screen.
				dialog.show();
				// Dismisses the dialog and closes the screen 2000 ms later on the UI thread, where
				// this Handler was created.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						Setting_User_login_Activity.this.finish();
					}
				}, 2000);
			} else {
				try {
					if (person != null) {
						// err stays null when the reply is not an object or has no "err", and the
						// toast then ends in "null".
						err = person.getString("err");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(Setting_User_login_Activity.this,  "注册失败: "+err,
						Toast.LENGTH_LONG).show();
			}
			// 解析JSON结束
		}
	}
}
