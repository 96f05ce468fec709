/*
 * Converts between formatted date strings and timestamps, creating a new SimpleDateFormat on each
 * call, which uses the device's default time zone.
 */
package com.pelvavex.android.pelvavex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳的转换
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getCurrentDate() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    // yyyy-MM-dd HH:mm:ss 转成毫秒时间戳
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable text yields 0, the epoch, instead of an exception.
            return 0;
        }
    }

    // 秒时间戳转成 yyyy-MM-dd HH:mm，不是数字时原样返回
    public static String changeTimeFormat(String seconds) {
        try {
            // Seconds are scaled to milliseconds, so "60" becomes 60000. Null, blank or
            // non-numeric input lands in the catch and is returned unchanged.
            long time = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        } catch (Exception e) {
            return seconds;
        }
    }

    // 毫秒时间戳转成 yyyy-MM-dd
    public static String getDateToString1(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    // 毫秒时间戳转成 MM月dd日 HH:mm
    public static String getDateToString2(long millis) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(millis));
    }

    // 毫秒数换算成天数
    public static long milliTimeToDate(long millis) {
        // Integer division drops any partial day: 1.5 days (129600000 ms) gives 1.
        return millis / (24L * 60 * 60 * 1000);
    }
}
