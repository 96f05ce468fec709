/*
 * Builds a left-side menu view from a layout and wires each of its rows to open another screen
 * with startActivity. onCreate never calls setContentView, so the inflated menu is only stored in
 * the public field left, and conters is never assigned here. The index row navigates only when the
 * application's getLeft_show() returns 1, while every other row navigates unconditionally. onStart
 * finishes the activity whenever the application's static program-exit flag is set.
 */
package com.pelvavex.android.pelvavex;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Base_menu_Left_Activity extends ActivityGroup {
	/**
	 * One field per menu row, each looked up in the inflated menu rather than the activity's own
	 * content, and kept only to attach a click listener.
	 */
	LinearLayout title_index,title_msbk,title_kszx,title_ksrl,
								title_zxzx,title_tssc,
								title_zxjz,title_kddq,title_setting,title_mrlx,
								title_xkbb,title_xqcx;
	/**
	 * left holds the inflated menu for other code to read; conters is not written anywhere in this
	 * class.
	 */
	public  View left,conters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null parent, so the view is not attached anywhere and the XML root's
		// layout parameters are ignored until it is added to a container.
		left = getLayoutInflater().inflate(R.layout.menu_left_view, null);
		title_index = (LinearLayout) left.findViewById(R.id.left_menu_index);
		title_index.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With any value other than 1 this click does nothing, unlike the other rows,
				// which always navigate.
				if (MyPelvavex_Date_Application.getInstance().getLeft_show()==1) {
				Intent intent=new Intent(Base_menu_Left_Activity.this,Base_Index_Activity.class);
				startActivity(intent);
				}
			}
		});
		title_xkbb = (LinearLayout) left.findViewById(R.id.left_menu_xkbb);
		title_xkbb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Base_menu_Left_Activity.this,Coursea_Classes_Main_Activity.class);
				startActivity(intent);
			}
		});
		
		title_tssc = (LinearLayout) left.findViewById(R.id.left_menu_tssc);
		title_tssc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Base_menu_Left_Activity.this,BookStore_Main_Activity.class);
				startActivity(intent);
			}
		});
				title_kszx = (LinearLayout) left.findViewById(R.id.left_menu_kszx);
				title_kszx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Exam_Info_Activity.class);
						startActivity(intent);
					}
				});
				
				title_ksrl = (LinearLayout) left.findViewById(R.id.left_menu_ksrl);
				title_ksrl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Exam_Calendar_Activity.class);
						startActivity(intent);
					}
				});
				
				title_msbk = (LinearLayout) left.findViewById(R.id.left_menu_msbk);
				title_msbk.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Teacher_Coach_Activity.class);
						startActivity(intent);
					}
				});
				title_zxjz = (LinearLayout) left.findViewById(R.id.left_menu_zxjz);
				title_zxjz.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Online_Lectures_Activity.class);
						startActivity(intent);
					}
				});
				
				title_mrlx = (LinearLayout) left.findViewById(R.id.left_menu_mrlx);
				title_mrlx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Exam_List_Daily_Practice_Activity.class);
						startActivity(intent);
					}
				});
				// The row with id left_menu_gkkd is bound to the field title_kddq.
				title_kddq = (LinearLayout) left.findViewById(R.id.left_menu_gkkd);
				title_kddq.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Exam_Point_Activity.class);
						startActivity(intent);
					}
				});
				title_xqcx = (LinearLayout) left.findViewById(R.id.left_menu_xqcx);
				title_xqcx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,SelectSchool_Activity.class);
						startActivity(intent);
					}
				});
				title_setting = (LinearLayout) left.findViewById(R.id.left_menu_setting);
				title_setting.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Base_menu_Left_Activity.this,Setting_Index_Activity.class);
						startActivity(intent);
					}
				});
				
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Checked on every start, not only on creation, so a menu returning to the foreground
		// after the exit flag is set closes itself immediately.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}

	/**
	 * The remaining lifecycle overrides only delegate to super and add no behaviour.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
}
