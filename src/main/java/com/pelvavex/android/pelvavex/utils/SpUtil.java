/*
 * Reads and writes one private SharedPreferences file, choosing the typed put or get from the
 * runtime type of the stored value or the default. Writes use apply, so they reach memory at once
 * and disk asynchronously.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类：按默认值/存入值的类型读写
 */
public class SpUtil {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，String、Integer、Boolean、Float、Long 按原类型保存，其他类型保存为字符串
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Strings and every other type are saved through toString(), so a Double 1.5 is stored
            // as the string 1.5.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        try {
            if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
            // A null or non-primitive default is read as a string.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        } catch (ClassCastException e) {
            // 存入的类型与默认值类型不同
            Object value = sp.getAll().get(key);
            // When the stored type differs, a String default gets the stored value as text, so a
            // stored 5 read with default "0" gives "5"; any other default is returned as is.
            return value == null ? defaultObject : (defaultObject instanceof String ? value.toString() : defaultObject);
        }
    }

    public static void removeValueByKey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
