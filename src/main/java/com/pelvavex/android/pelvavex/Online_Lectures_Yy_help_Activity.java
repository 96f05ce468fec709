/*
 * Shows the static help page for listening to online lectures, with a back button, and closes
 * itself when the program-wide exit flag is set.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

/**
 * 在线讲座帮助：如何进入 YY 频道收听讲座
 */
public class Online_Lectures_Yy_help_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_lectures_yy_help);
		// Uses the static instance, so it depends on the application's onCreate having run first.
		MyPelvavex_Date_Application.getInstance().addmActivities(this);
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("收听帮助");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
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
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
