/*
 * Shows a branch location on a map and offers car navigation to it from the user's stored
 * position. The intent supplies an address text and a "longitude|latitude" string, which initView
 * splits into the two coordinate fields. onResume then centres the map there at zoom 15 with a
 * marker, compass and zoom buttons. The map view's lifecycle methods are forwarded from the
 * matching activity callbacks. Tapping the map button builds a navigation URL from the stored
 * position and the branch coordinates and opens it in WebLocationActivity.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

/**
 * 查看分校地址
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.fenxiaoLocation)
    TextView fenxiaoLocation;
    @BindView(R.id.headTitle)
    TextView headTitle;
    private AMap aMap;
    private UiSettings mUiSettings;
    private String fenxiaoAddress;
    private String fenxiaoItude;
    private String longitude;
    private String latitude;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setVisibility(View.GONE);
        fenxiaoAddress = getIntent().getStringExtra("fenxiaoAddress");
        fenxiaoItude = getIntent().getStringExtra("fenxiaoItude");
        // The pipe is escaped because split takes a regex. For "116.39|39.90", longitude is
        // "116.39" and latitude is "39.90".
        String[] split = fenxiaoItude.split("\\|");
        longitude = split[0];
        latitude = split[1];
        LogUtil.e("longitude", "===" + longitude + "  latitude====" + latitude);

        fenxiaoLocation.setText(fenxiaoAddress);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //地图实例化
        aMap = mMapView.getMap();
        //设置地图的中心点   //传入 维度  经度
        LatLng marker1 = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // LatLng takes latitude first, the reverse of the order in the intent string, and the
        // camera is re-centred on every resume.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker1, 15));//缩放
        //标签
        aMap.addMarker(new MarkerOptions().position(marker1).title("分校地址").snippet("DefaultMarker"));
        //UI组件
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类。
        mUiSettings.setCompassEnabled(true);//显示默认的指南针
        mUiSettings.setZoomControlsEnabled(true);//显示默认的缩放按钮
        mUiSettings.setZoomPosition(85);//缩放按钮
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
        StatService.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
        StatService.onPause(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();

    }


    @OnClick({R.id.headBack, R.id.fenxiaoMap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                this.finish();
                break;
            case R.id.fenxiaoMap:
                // The current position comes from preferences stored as strings. If either is
                // empty there is no location yet, so only a toast asks for the permission.
                String latitudestr = (String) SpUtil.get(this, "Latitude", "");
                String longitudestr = (String) SpUtil.get(this, "Longitude", "");
                if (TextUtils.equals("", latitudestr) || TextUtils.equals("", longitudestr)) {
                    new MyToast(MapActivity.this, 1, 1, "请先允许定位权限");

                } else {
                    double lat = Double.parseDouble(latitudestr);
                    double longi = Double.parseDouble(longitudestr);
                    // Start and destination are each written longitude first, then a comma, then
                    // latitude. The start is the stored position and the destination is the
                    // branch.
                    String url = "http://m.amap.com/navi/?start=" + longi + "," + lat + "&dest=" + longitude + "," + latitude + "&destName=分校地址&naviBy=car&key=YOUR_AMAP_KEY";

                    Intent intent = new Intent();
                    intent.putExtra("mapUrl",url);
                    intent.setClass(this,WebLocationActivity.class);
                    this.startActivity(intent);

                    LogUtil.e("url", "====" + url);
                }

                break;
        }
    }

}
