/*
 * Reads the current display width and height in pixels from the context's resources.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;

/**
 * 屏幕宽高（px）
 */
public class DeviceUtils {
    public static int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int height(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
