/*
 * Shows one campus on a map: map_xy from the intent is parsed as longitude then latitude, the
 * camera moves there at zoom 16, and a marker titled with the school name is placed. If the
 * coordinates cannot be parsed, a message is shown instead of a marker. The MapView's lifecycle
 * calls must be forwarded from every matching activity callback for the map to work and release
 * its resources.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.utils.Tools;

/**
 * 校区地图：map_xy 为“经度,纬度”，在该位置标出校区
 */
public class SelectSchool_School_Map_Activity extends Activity {
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectschool_school_map);
		MyPelvavex_Date_Application.getInstance().addmActivities(this);
		String school_name = getIntent().getStringExtra("school_name");
		String map_xy = getIntent().getStringExtra("map_xy");

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText(school_name);
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mapView = (MapView) findViewById(R.id.s_s_s_map);
		// The MapView must get onCreate with the saved state before getMap or any other use.
		mapView.onCreate(savedInstanceState);
		AMap aMap = mapView.getMap();
		try {
			String[] xy = map_xy.split(",");
			// The string holds longitude first, so the parts are swapped: "116.3,39.9" gives
			// LatLng(39.9, 116.3).
			LatLng latLng = new LatLng(Double.parseDouble(xy[1].trim()), Double.parseDouble(xy[0].trim()));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
			aMap.addMarker(new MarkerOptions().position(latLng).title(school_name));
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showInfo(this, "暂无该校区的位置信息");
		}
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
		// Forwarded together with onPause, onSaveInstanceState and onDestroy to keep the map view
		// in step with the activity.
		mapView.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
