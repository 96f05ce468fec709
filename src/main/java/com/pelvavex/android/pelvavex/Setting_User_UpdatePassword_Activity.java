/*
 * Lets a logged-in user change their password. The OK click reads three fields, checks them
 * locally, then sends them in a background request along with the session id held by the
 * application object. The values are stored in activity fields so that the inner GetDATA_Task can
 * read them off the UI thread. The boolean "flag" in the JSON reply chooses between a success
 * dialog that closes the screen after two seconds and a toast carrying the server's "err1" text.
 * Analytics hooks run on resume and pause, and onStart closes the screen when the application
 * reports the program is exiting.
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

public class Setting_User_UpdatePassword_Activity extends Activity {
	private LinearLayout head = null;
	private ImageView back = null;
	private ImageView setting_user_updatepwd_quit = null;
	private ImageView setting_user_updatepwd_ok = null;
	private TextView title = null;
	/**
	 * Filled on each OK click and read later by GetDATA_Task; another click before the task
	 * finishes overwrites them.
	 */
	private String oldpwd_text = null;
	private String newpwd_text = null;
	private String repwd_text = null;
	private MyPelvavex_Date_Application app_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.setting_user_updatepassword);

		/************************ head ************************/
		head = (LinearLayout) findViewById(R.id.setting_user_updatepwd);
		back = (ImageView) head.findViewById(R.id.head_menu);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Setting_User_UpdatePassword_Activity.this.finish();
			}
		});

		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("修改密码");

		// The quit button only closes the screen, the same as the header back button.
		setting_user_updatepwd_quit = (ImageView) findViewById(R.id.setting_user_updatepwd_quit);
		setting_user_updatepwd_quit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setting_user_updatepwd_ok = (ImageView) findViewById(R.id.setting_user_updatepwd_ok);
		setting_user_updatepwd_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				oldpwd_text = ((EditText) findViewById(R.id.setting_user_updatepwd_oldpwd))
						.getText().toString();
				newpwd_text = ((EditText) findViewById(R.id.setting_user_updatepwd_newpwd))
						.getText().toString();
				repwd_text = ((EditText) findViewById(R.id.setting_user_updatepwd_repwd))
						.getText().toString();
				// Any empty field stops here with a toast, and no request is sent.
				if (oldpwd_text == null || oldpwd_text.equals("")
						|| newpwd_text == null || newpwd_text.equals("")
						|| repwd_text == null || repwd_text.equals("")) {
					Toast.makeText(Setting_User_UpdatePassword_Activity.this,
							"账号或密码不能为空", Toast.LENGTH_LONG).show();
				} else if (!newpwd_text.equals(repwd_text)) {
					Toast.makeText(Setting_User_UpdatePassword_Activity.this,
							"俩次密码输入不一致", Toast.LENGTH_LONG).show();
				} else {
					// A new task is made per click because an AsyncTask instance can be executed
					// only once.
					GetDATA_Task task = new GetDATA_Task();
					task.execute();
				}
			}

		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so the analytics library can track time spent on
		// this page.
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
		// Checked on every start, so coming back to this screen after the program has been marked
		// as exiting closes it at once.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}





	/**
	 * doInBackground makes the request off the UI thread and onPostExecute handles the reply on
	 * the UI thread; url and the execute parameters are not used.
	 */
	class GetDATA_Task extends AsyncTask<String, Integer, String> {

		String url;
		String result = null;
		String err = null;
		/**
		 * Defaults to false, so a reply that is not a JSON object, fails to parse, or has no
		 * boolean "flag" ends in the failure toast.
		 */
		Boolean t = false;

		@Override
		protected String doInBackground(String... params) {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("oldpwd", oldpwd_text));
			nameValuePairs.add(new BasicNameValuePair("newpwd", newpwd_text));
			nameValuePairs.add(new BasicNameValuePair("repwd", repwd_text));
			// sid is the course session id read from the application object when the task runs.
			nameValuePairs.add(new BasicNameValuePair("sid", app_data
					.getCoursea_classes_sessionid()));

			// The whole reply body comes back as one string and is handed to onPostExecute.
			result = HttpUtil.getData(
					"https://m.courses.example/api.php?route=app/account/xgmm",
					nameValuePairs, 2);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = null;

				try {
					Object value = jsonParser.nextValue();
					if (value instanceof JSONObject) {
						person = (JSONObject) value;
						t = person.getBoolean("flag");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (t) {
					final Pop_Setting_User_Login_ok dialog = new Pop_Setting_User_Login_ok(
							Setting_User_UpdatePassword_Activity.this);
					dialog.setDialogText("修改成功");
					dialog.show();
					// This Handler is created on the UI thread, so the dismiss and finish also run
					// there, 2000 ms later.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							Setting_User_UpdatePassword_Activity.this.finish();
						}
					}, 2000);
				} else {
					try {
						if (person != null) {
							// When the reply was not an object or has no "err1", err stays null
							// and string concatenation makes the toast end in "null".
							err = person.getString("err1");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Toast.makeText(Setting_User_UpdatePassword_Activity.this,
							"修改密码失败: " + err, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
