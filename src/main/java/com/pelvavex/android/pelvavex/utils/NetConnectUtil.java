/*
 * Reports connectivity as any network state other than none, and returns false for a null context.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;

/**
 * 判断是否有可用网络
 */
public class NetConnectUtil {
    public static boolean isNetworkConnected(Context context) {
        return context != null && NetUtil.getNetworkState(context) != NetUtil.NETWORK_NONE;
    }
}
