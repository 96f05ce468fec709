/*
 * Home screen of the app: a grid of tiles and header icons, each of which starts another activity,
 * plus a double back-press exit. onCreate registers this activity with the shared application
 * object and sizes the header and body from the screen height. It then wires every click listener
 * and creates a handler that re-arms the exit prompt. onStart finishes this screen when the
 * application's program-exit flag is set. onResume and onPause report to StatService. A first back
 * press shows a prompt and opens a three-second window; a second press within that window finishes
 * the recorded activities and ends the process.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.utils.Tools;

public class Base_Index_Activity extends Activity {

	private LinearLayout x2y2_x1y2 = null;
	private RelativeLayout x1y5 = null;
	private RelativeLayout x3y5 = null;
	private ImageView head = null;
	private ImageView user = null;
	private ImageView download = null;
	private ImageView setting = null;

	private LinearLayout body;
	private Toast toastNotExist;
	private RelativeLayout x1y1;
	private RelativeLayout x1y3;
	private RelativeLayout x3y1;
	private LinearLayout x2y2_x1y1;
	private LinearLayout x2y2_x2y1;
	private LinearLayout x2y2_x2y2;

	/**
	 * The cast in onCreate needs the application context to be a MyPelvavex_Date_Application; any
	 * other class would throw ClassCastException.
	 */
	private MyPelvavex_Date_Application app_data;

	// 初始化
	private boolean isFirstPressed = true;
	/**
	 * Delayed messages from toQuitApp end the three-second window for the second back press.
	 */
	private Handler handler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取全局变量
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		setContentView(R.layout.base_index);
		app_data.addIndexActivities(this);
		// 提示内容框
		toastNotExist = Toast.makeText(this, this.getResources().getString(R.string.app_jingqingqidai),
				Toast.LENGTH_SHORT);
		toastNotExist.setGravity(Gravity.CENTER, 0, 0);

		// 初始化组件
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int x_max = dm.widthPixels;
		int y_max = dm.heightPixels;
		// Both sizes are fractions of the full screen height, truncated by the int cast. For
		// example, a height of 1920 gives a header of 76 (from 76.8) and a body minimum of 1555
		// (from 1555.2).
		int head_height = (int) (y_max * 0.04);
		int y = (int) (y_max * 0.81);

		// 获取body
		body = (LinearLayout) findViewById(R.id.index_body);
		// Only a minimum, so content taller than 81% of the screen can still grow the body.
		body.setMinimumHeight(y);
		// 初始化导航图标
		x1y5 = (RelativeLayout) findViewById(R.id.index_x1y5);
		x1y5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Coursea_Classes_Main_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x1y3 = (RelativeLayout) findViewById(R.id.index_x1y3);
		x1y3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, BookStore_Main_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x1y1 = (RelativeLayout) findViewById(R.id.index_x1y1);
		x1y1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, SelectSchool_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});

		// 考试资讯
		x3y5 = (RelativeLayout) findViewById(R.id.index_x3y5);
		x3y5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Exam_Info_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x3y1 = (RelativeLayout) findViewById(R.id.index_x3y1);
		x3y1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Teacher_Coach_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x2y2_x1y2 = (LinearLayout) findViewById(R.id.index_x2y2_x1y2);
		x2y2_x1y2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Exam_Calendar_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x2y2_x1y1 = (LinearLayout) findViewById(R.id.index_x2y2_x1y1);
		x2y2_x1y1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Online_Lectures_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x2y2_x2y2 = (LinearLayout) findViewById(R.id.index_x2y2_x2y2);
		x2y2_x2y2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Exam_Point_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		x2y2_x2y1 = (LinearLayout) findViewById(R.id.index_x2y2_x2y1);
		x2y2_x2y1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Exam_List_Daily_Practice_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		head = (ImageView) findViewById(R.id.index_head);
		head.setMinimumHeight(head_height);
		user = (ImageView) findViewById(R.id.index_menu_user);
		user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Setting_User_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		// 离线下载服务按钮
		download = (ImageView) findViewById(R.id.index_menu_download);
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The toast depends only on the application's Wi-Fi flag; this click starts no
				// work itself.
				if (app_data.isIs_wifi()) {
					Toast.makeText(Base_Index_Activity.this, "已开始下载最新资讯 !", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(Base_Index_Activity.this, "离线下载已关闭", Toast.LENGTH_LONG).show();
				}
			}
		});
		setting = (ImageView) findViewById(R.id.index_menu_setting);
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Base_Index_Activity.this, Setting_Index_Activity.class);
				Base_Index_Activity.this.startActivity(intent);
			}
		});
		// 延时恢复首次按返回键状态
		handler = new Handler() {
			// Any message re-arms the exit prompt; the only sender shown is toQuitApp's delayed
			// message.
			public void handleMessage(Message msg) {
				isFirstPressed = true;
			}
		};
	}

	// Activity的方法,app_data.isProgramExit为true时，退出程序
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so returning to it after the exit
		// flag is set closes it at once.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so that time on this screen is counted.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 统计时长
		StatService.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCaught = false;
		// Every back key-down is routed to toQuitApp instead of the default finish, and false is
		// returned for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.toQuitApp();
		} else {
			isCaught = super.onKeyDown(keyCode, event);
		}
		return isCaught;
	}

	// 退出处理
	private void toQuitApp() {
		// The first press, or any press after the 3-second reset, only warns. For example, presses
		// at 0 s and 2 s exit the app, while presses at 0 s and 4 s just warn twice.
		if (isFirstPressed) {
			Tools.showInfo(this, "再按一次退出程序");
			isFirstPressed = false;
			handler.sendEmptyMessageDelayed(0, 3000);
		} else {
			app_data.finishOneIndexActivity();
			app_data.finishmActivities(this);// 全局删除活动记录
			// The exit is posted 20 ms later on the main thread, so the home intent and finish
			// below run first within this same call.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					System.exit(0);
				}
			}, 20);
			// 跳转到后台
			Intent intenn = new Intent();
			// Starting the launcher's home screen moves the user away before the process is
			// killed.
			intenn.setAction(Intent.ACTION_MAIN);
			intenn.addCategory(Intent.CATEGORY_HOME);
			startActivity(intenn);
			finish();
		}
	}

}
