/*
 * Fetches map data for one city code as soon as it is constructed. The JSON reply is parsed into a
 * MapBean and handed to the MapDataIF callback. Request failures and network failures go to the
 * same callback, and a login-required reply is ignored.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.MapBean;
import com.pelvavex.android.pelvavex.interfaces.MapDataIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

public class MapControl {

    private Activity activity;
    private MapDataIF mapDataIF;
    private MapBean mapBean;
    private String cityCode;

    public MapControl(Activity activity, MapDataIF mapDataIF, String cityCode) {
        this.activity = activity;
        this.mapDataIF = mapDataIF;
        this.cityCode = cityCode;
        // Building the object is what starts the fetch. cityCode must be assigned before this call
        // because it is appended to the query string.
        getMapData();
    }

    private void getMapData() {
        String url = " https://api.example/api.php?op=indexpic&jk=4&mapid=2&citycode="+cityCode;
        LogUtil.e("searchActivity","==="+url);
        OkHttputil.getNoParamHttp1(url, activity, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    Gson gson = new Gson();
                    mapBean = gson.fromJson(s, MapBean.class);
                    mapDataIF.setMapData(mapBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError() {
                mapDataIF.requestError();
            }

            @Override
            public void requestErrorNet() {
                mapDataIF.requestErrorNet();
            }

            @Override
            public void nologin(String s) {

            }
        });
    }

}
