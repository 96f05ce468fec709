/*
 * Creates one xUtils BitmapUtils lazily on the first call and returns that same object afterwards;
 * the context passed on later calls is ignored.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * bitmaputil:单例模式应用
 */
public class BitmapUtil {
    private static BitmapUtils bitmapUtils = null;

    /**
     * 构造方法私有化，这样在外界不能随意创建
     */
    private BitmapUtil() {

    }
    public static BitmapUtils getBitmapUtils(Context appContext) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(appContext);
        }
        return bitmapUtils;
    }
}
