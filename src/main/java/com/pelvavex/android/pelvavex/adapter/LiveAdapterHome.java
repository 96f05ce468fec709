/*
 * Home-page variant of LiveAdapter that passes the fixed tag "live" to the parent constructor
 * along with the given context and data.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;

import com.pelvavex.android.pelvavex.bean.LiveTodayBean;

/**
 * 首页的今日直播（最多三条），条目与点击同直播列表
 */
public class LiveAdapterHome extends LiveAdapter {

    public LiveAdapterHome(Context context, LiveTodayBean data) {
        super(context, data, "live");
    }
}
