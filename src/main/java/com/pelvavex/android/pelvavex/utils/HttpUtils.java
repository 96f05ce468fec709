/*
 * Holds one application Context, read from MyApplication.context when this class is first loaded.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;

import com.pelvavex.android.pelvavex.MyApplication;

/**
 * 网络请求相关的全局对象：应用的 Context（用于请求结果的提示）
 */
public class HttpUtils {
    public static Context mContext = MyApplication.context;
}
