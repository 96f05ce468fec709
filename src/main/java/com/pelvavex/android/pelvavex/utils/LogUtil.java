/*
 * Writes error and info logs only while the mutable isDebug flag is true; String.valueOf turns a
 * null message into the text null.
 */
package com.pelvavex.android.pelvavex.utils;

import android.util.Log;

/**
 * 日志工具类，isDebug 为 false 时不输出
 */
public class LogUtil {
    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
