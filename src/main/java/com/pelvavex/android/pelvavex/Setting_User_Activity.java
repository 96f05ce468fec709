/*
 * Builds the user center screen and, each time it comes to the foreground, sets up its entries
 * according to whether the application object holds a user email. setupView runs once in onCreate
 * to look up views and style the header. addListener runs in every onResume, so coming back from
 * the logon screen refreshes the state. With no email, every entry leads to
 * Setting_User_logon_Activity. With an email, the entries open orders, bookstore orders and
 * password change, and the quit button clears the stored email, cached files and session ids
 * before closing.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

public class Setting_User_Activity extends Activity {
	private LinearLayout head = null;
	private ImageView back = null;
	private ImageView user_quit = null;
	private TextView title = null;
	private TextView email = null;
	private LinearLayout tushu;
	private TextView zhanghu;
	private LinearLayout kecheng = null;
	private LinearLayout user_update_pwd = null;
	private MyPelvavex_Date_Application app_data;
	private LinearLayout ll_toLogon;
	private ImageView iv_tologon;
	private TextView dingdan=null;
	/**
	 * Only assigned inside the quit handler, where a new instance is made on each click.
	 */
	private File_Tool file_tool=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs the app's own Application subclass to be the application context, or
		// onCreate throws ClassCastException; the quit handler clears data through this reference.
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.setting_user);

		setupView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		addListener();
	}

	/**
	 * Only looks up views and wires the back button; clicks that depend on login state are left to
	 * addListener so they can be redone on each resume.
	 */
	private void setupView() {
		/************************ head ************************/
		head = (LinearLayout) findViewById(R.id.setting_user_head);
		back = (ImageView) head.findViewById(R.id.head_menu);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Setting_User_Activity.this.finish();
			}
		});

		title = (TextView) head.findViewById(R.id.head_title);
		title.setText("个人中心");
		// dingdan and zhanghu are section labels made bold through their paint instead of through
		// a bold typeface.
		dingdan=(TextView) findViewById(R.id.setting_user_dingdanguanli);
		TextPaint dingdan_tp=dingdan.getPaint();
		dingdan_tp.setFakeBoldText(true);//加粗
		zhanghu=(TextView) findViewById(R.id.setting_user_zhanghuguanli);
		TextPaint zhanghu_tp=zhanghu.getPaint();
		zhanghu_tp.setFakeBoldText(true);
		kecheng = (LinearLayout) findViewById(R.id.setting_user_kecheng);
		tushu=(LinearLayout) findViewById(R.id.setting_user_bookstore);
		user_update_pwd = (LinearLayout) findViewById(R.id.setting_user_zhanghuguanli_updateuserpwd);
		user_quit = (ImageView) findViewById(R.id.setting_user_userquit);
		email = (TextView) findViewById(R.id.setting_user_email);
		ll_toLogon = (LinearLayout) findViewById(R.id.ll_setting_user_email_tologon);
		iv_tologon = (ImageView) findViewById(R.id.iv_setting_user_email_tologon);

	}

	/**
	 * Runs on every onResume and replaces earlier listeners on the shared entries, since
	 * setOnClickListener keeps only one listener per view.
	 */
	private void addListener() {
		String user_email = MyPelvavex_Date_Application.getInstance().getUser_email();
		// A stored literal "null" string counts as no email, as do null and the empty string.
		if ((user_email == null) || ("".equals(user_email))
				|| ("null".equals(user_email))) {
			//隐藏已登录界面
			ll_toLogon.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the views' layout space, so the rest of the screen does not shift
			// between the two states.
			email.setVisibility(View.INVISIBLE);
			user_quit.setVisibility(View.INVISIBLE);
			
			iv_tologon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(Setting_User_Activity.this, Setting_User_logon_Activity.class);
					startActivity(intent);
				}
			});
			// While logged out, the course, bookstore and password entries all lead to the logon
			// screen instead of their own pages.
			kecheng.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Setting_User_Activity.this,
							Setting_User_logon_Activity.class);
					startActivity(intent);
				}
			});
			tushu.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Setting_User_Activity.this,
							Setting_User_logon_Activity.class);
					startActivity(intent);
				}
			});
			user_update_pwd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Setting_User_Activity.this,
							Setting_User_logon_Activity.class);
					startActivity(intent);
				}
			});
		} else {
			//显示已登录
			email.setVisibility(View.VISIBLE);
			email.setText(user_email);
			user_quit.setVisibility(View.VISIBLE);
			ll_toLogon.setVisibility(View.INVISIBLE);
			kecheng.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Setting_User_Activity.this,
							MyOrders_Activity.class);
					// The extra uses the same string as key and value; the receiving screen can
					// check for it to tell that it was opened from here.
					intent.putExtra("isFormSettingUserActivity", "isFormSettingUserActivity");
					startActivity(intent);
				}
			});
			tushu.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Setting_User_Activity.this,
							BookStore_DingDan_Activity.class);
					intent.putExtra("isFormSettingUserActivity", "isFormSettingUserActivity"); 
					startActivity(intent);
				}
			});
			user_update_pwd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Setting_User_Activity.this,
							Setting_User_UpdatePassword_Activity.class);
					startActivity(intent);
				}
			});
			// This listener is only set in the logged-in branch; in the other branch the button is
			// INVISIBLE and gets no clicks.
			user_quit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears the email on the application object, then deletes the cached session
					// id, cart count and the two book files before the session ids are reset.
					app_data.setUser_email(null);
					file_tool = new File_Tool();
					file_tool.deleteFile(Consts.FILE_CLASS_SESSIONID);
					file_tool.deleteFile(Consts.FILE_CLASS_CART_NUM);
					file_tool.deleteFile("bookSid");
					file_tool.deleteFile("bookcount");
					//清空sessionid
					Tools.setCourseaClassSessionId(app_data);
					Tools.setBookstoreSessionId(app_data);
					// Closes the screen instead of redrawing it, so the logged-out layout appears
					// the next time this screen is opened.
					finish();
					
				}
			});
		}
		
	}

}
