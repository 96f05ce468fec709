/*
 * Keeps one shared, insertion-ordered parameter map for user API requests. Callers reset it with
 * initMap, add fields with putParamer, optionally call setSign last, and then take a copy with
 * getParamers. Every caller of newInstance shares this map, so one request's fields have to be
 * read out before the next initMap.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 用户接口（okhttputils 请求）的参数表：公共参数、业务参数与签名
 */
public class OkHttpMapUtil {
    private static OkHttpMapUtil instance;
    private final Map<String, String> paramers = new LinkedHashMap<>();

    private OkHttpMapUtil() {
    }

    public static synchronized OkHttpMapUtil newInstance() {
        if (instance == null) {
            instance = new OkHttpMapUtil();
        }
        return instance;
    }

    /**
     * 清空后放入公共参数（与 OkHttputil 的用户接口相同）
     */
    public void initMap(Context context) {
        paramers.clear();
        paramers.put("php_new_vs", "2");
        paramers.put("php_new_123sid", UserDataUtil.getSid(context));
        paramers.put("type", "15");
        paramers.put("v", getVersionName(context));
    }

    public void putParamer(Context context, String key, String value) {
        paramers.put(key, value);
    }

    /**
     * isSign 为 true 时按参数名排序计算签名，加入 sign
     */
    public void setSign(boolean isSign) {
        // Any old sign is removed first so that it never feeds into the new one.
        paramers.remove("sign");
        if (isSign) {
            Map<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, String> entry : paramers.entrySet()) {
                // Empty and null values are left out of the signature but stay in the map that is
                // sent; TreeMap orders the rest by key, for example a, type, v.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    sorted.put(entry.getKey(), entry.getValue());
                }
            }
            paramers.put("sign", new SignToolNew().getSign(OkHttputil.mapByList(sorted), false));
        }
    }

    public Map<String, String> getParamers() {
        // Returns a copy, so later changes to the shared map do not alter a request that is
        // already built.
        return new LinkedHashMap<>(paramers);
    }

    public void clearData() {
        paramers.clear();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
