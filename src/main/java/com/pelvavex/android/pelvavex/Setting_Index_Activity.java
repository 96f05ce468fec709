/*
 * Builds the settings screen inside a left-menu container: the base class's menu view and this
 * screen's content are added to a Menu_Left_View, which becomes the content view. The header
 * button opens or closes the menu, and each row opens a sub-screen or the delete-cache dialog. The
 * offline-download checkbox reads and writes the application's stored flag. The menu's open state
 * is kept in left_show, copied to the application after each change, and the menu is closed again
 * when the screen pauses or resumes.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.Pop_Setting_DeleteFile;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;
import com.pelvavex.android.pelvavex.view.Setting_Index_View;

/**
 * 设置：用户中心、我的订阅、意见反馈、清除缓存、离线下载
 */
public class Setting_Index_Activity extends Base_menu_Left_Activity {
	/**
	 * 1 means the left menu is open and -1 means closed; other values make the header button do
	 * nothing.
	 */
	private int left_show = -1;
	private MyPelvavex_Date_Application app_data;
	private Menu_Left_View sideview;
	private ImageView img_zx_back;
	/**
	 * Used only to post the close action from onPause.
	 */
	private Handler handler_close_leftMenu = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		app_data.addmActivities(this);

		sideview = new Menu_Left_View(this);
		// conters is assigned here but declared in the base class, which also supplies the left
		// menu view passed alongside it.
		conters = new Setting_Index_View(this);
		sideview.addShowView(left, conters);
		setContentView(sideview);

		TextView text_title = (TextView) conters.findViewById(R.id.head_title);
		text_title.setText("设置");
		app_data.setLeft_show(left_show);

		img_zx_back = (ImageView) conters.findViewById(R.id.head_menu);
		img_zx_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between the only two states and then publishes the new value to the
				// application.
				if (left_show == -1) {
					sideview.showLeftView();
					left_show = 1;
				} else if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
				app_data.setLeft_show(left_show);
			}
		});

		LinearLayout user = (LinearLayout) conters.findViewById(R.id.setting_index_user);
		user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Setting_Index_Activity.this, Setting_User_Activity.class));
			}
		});
		LinearLayout dingyue = (LinearLayout) conters.findViewById(R.id.setting_index_dingyue);
		dingyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Setting_Index_Activity.this, Setting_Subscription_Activity.class));
			}
		});
		LinearLayout proposal = (LinearLayout) conters.findViewById(R.id.setting_index_proposal);
		proposal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Setting_Index_Activity.this, Setting_Proposal_Activity.class));
			}
		});
		LinearLayout deletefile = (LinearLayout) conters.findViewById(R.id.setting_index_deletefile);
		deletefile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Pop_Setting_DeleteFile(Setting_Index_Activity.this).show();
			}
		});
		// 离线下载开关
		CheckBox wifi = (CheckBox) conters.findViewById(R.id.setting_index_wifi);
		// Set before the listener is attached, so the initial value does not write back to
		// storage.
		wifi.setChecked(app_data.isIs_wifi());
		wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				app_data.setIs_wifi(isChecked);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Closes a menu that was left open, so returning to this screen always shows the content.
		if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// A zero delay still runs the close after onPause returns, on the next pass of the main
		// thread's queue.
		handler_close_leftMenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
			}
		}, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item exits the whole program; the item is not checked.
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}
}
