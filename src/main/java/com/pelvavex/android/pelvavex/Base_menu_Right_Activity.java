/*
 * Builds a right-side menu listing provinces from the list cached in the application object,
 * inflating one row per province into the m_r_v_body container. Each row opens the city-list
 * screen for its province. As in the left menu, the menu is kept in the public field right and
 * never set as content. onStart finishes the activity when the application's program-exit flag is
 * set.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.entity.SelectSchool_Province;

import java.util.ArrayList;

public class Base_menu_Right_Activity extends Activity{
	public  View right,conters;
	private  MyPelvavex_Date_Application app_data;
	ArrayList<SelectSchool_Province> app_ss_p_list;
	LinearLayout view_body;
	RelativeLayout view_body_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		right = getLayoutInflater().inflate(R.layout.menu_right_view, null);
		app_data = ((MyPelvavex_Date_Application) getApplicationContext());
		app_ss_p_list=app_data.getSelectSchool_province_list();
		view_body = (LinearLayout) right.findViewById(R.id.m_r_v_body);
		// Rows are added in list order, so the menu shows provinces in the order the application
		// stored them; an empty list leaves the body empty.
		for (final SelectSchool_Province ss_p_list : app_ss_p_list) {
			RelativeLayout view_body_item = (RelativeLayout) getLayoutInflater().inflate(R.layout.menu_right_view_item, null);
			TextView tv=(TextView) view_body_item.findViewById(R.id.m_r_v_diqu_list);
			tv.setText(ss_p_list.getProvince());
			view_body_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(Base_menu_Right_Activity.this,SelectSchool_CityList_Activity.class);
					// The province name travels under the key city_name and its code under code;
					// the final loop variable lets each listener capture its own province.
					intent.putExtra("city_name", ss_p_list.getProvince());
					intent.putExtra("code", ss_p_list.getCode());
					startActivity(intent);
				}
			});
			view_body.addView(view_body_item);
			
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}
}
