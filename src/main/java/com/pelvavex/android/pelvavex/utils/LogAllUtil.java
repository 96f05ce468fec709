/*
 * Prints long messages to logcat in 3000-character pieces, and only while LogUtil.isDebug is set.
 */
package com.pelvavex.android.pelvavex.utils;

import android.util.Log;

/**
 * 打印完整的长日志（logcat 单条日志有长度限制，分段输出）
 */
public class LogAllUtil {
    private static final String TAG = "LogAll";
    private static final int SEGMENT = 3000;

    public static void LogShitou(String msg) {
        if (!LogUtil.isDebug || msg == null) {
            return;
        }
        // For example, 7000 characters print as 3000, 3000 and 1000.
        for (int start = 0; start < msg.length(); start += SEGMENT) {
            Log.e(TAG, msg.substring(start, Math.min(msg.length(), start + SEGMENT)));
        }
    }
}
