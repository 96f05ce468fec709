/*
 * Static helpers for older screens: small string and number utilities, plus two setters that put a
 * stored session id on the application object. Both setters follow one pattern. They read a saved
 * id from a file and set it, or null, on the application at once. When it is blank, they fetch a
 * new id on a background thread, saving it to the file before setting it on the application.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.MyPelvavex_Date_Application;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 旧版界面用的杂项工具
 */
public class Tools {

    public static void showInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // 当前是否连着 wifi
    public static boolean checkWifi(Context context) {
        return NetUtil.getNetworkState(context) == NetUtil.NETWORK_WIFI;
    }

    // 空串、null 或 "null"
    public static boolean isNull(String str) {
        // Trims before both tests, so "", "  " and " null " all count as empty, while "abc" does
        // not.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    // 为空或为 "0"
    public static boolean isNull_is0(String str) {
        return isNull(str) || "0".equals(str.trim());
    }

    // 文字加粗
    public static void setBlodText(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
    }

    // 精确加法
    public static double add(double v1, double v2) {
        // Going through Double.toString uses each value's shortest decimal form, so 0.1 + 0.2
        // yields 0.3 rather than the binary sum 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    // 精确减法
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    // 图片地址中的空格转义
    public static String replace(String url) {
        return url == null ? null : url.replaceAll(" ", "%20");
    }

    // 网络地址转成可作文件名的本地路径
    public static String changeUrl2Path(String url) {
        return url == null ? "" : url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    // 直辖市的省名与市名重复，显示地址时省去省名
    public static String hideBeijing(String zone) {
        if (zone == null) {
            return "";
        }
        // Every 市 is stripped before comparing, so "北京市" and "北京" both yield "", while other zones
        // come back trimmed with 市 kept.
        String name = zone.trim().replace("市", "");
        if ("北京".equals(name) || "上海".equals(name) || "天津".equals(name) || "重庆".equals(name)) {
            return "";
        }
        return zone.trim();
    }

    // 公考考点页面的版本号：当天日期的 MD5
    public static String getGongKaoKaoDianMd5(Date date) {
        // The key is the MD5 of the date's eight-digit yyyyMMdd text, so it changes once per
        // calendar day.
        return MD5Util.md5(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date));
    }

    /**
     * 课程商城的会话 id：先读本地保存的，没有时向服务器申请一个新的并保存（json 中的 kc）
     */
    public static void setCourseaClassSessionId(final MyPelvavex_Date_Application app) {
        String sid = File_Tool.readFileSdcardFile(Consts.FILE_CLASS_SESSIONID);
        // Set right away, to null when nothing usable was saved, so readers see no id until the
        // background request finishes.
        app.setCoursea_classes_sessionid(isNull(sid) ? null : sid);
        if (isNull(sid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String kc = requestSession("kc");
                    if (!isNull(kc)) {
                        // The file is written before the application field, and a blank reply
                        // leaves both untouched so the next call asks again.
                        File_Tool.writeFileSdcardFile(Consts.FILE_CLASS_SESSIONID, kc);
                        app.setCoursea_classes_sessionid(kc);
                    }
                }
            }).start();
        }
    }

    /**
     * 图书商城的会话 id：先读本地保存的，没有时向服务器申请一个新的并保存（json 中的 ts）
     */
    public static void setBookstoreSessionId(final MyPelvavex_Date_Application app) {
        String sid = File_Tool.readFileSdcardFile(Consts.FILE_BOOKSTORE_PREF);
        app.setBook_store_sessionid(isNull(sid) ? null : sid);
        if (isNull(sid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ts = requestSession("ts");
                    if (!isNull(ts)) {
                        File_Tool.writeFileSdcardFile(Consts.FILE_BOOKSTORE_PREF, ts);
                        app.setBook_store_sessionid(ts);
                    }
                }
            }).start();
        }
    }

    private static String requestSession(String key) {
        try {
            // optString returns an empty string for a missing key, which the callers treat as
            // blank through isNull.
            return new JSONObject(HTTP_Tool.getData(Consts.XXBB_SESSIONID_URL)).optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
