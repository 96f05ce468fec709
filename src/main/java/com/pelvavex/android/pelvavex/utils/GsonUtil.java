/*
 * Parses a JSON string into an object of the given class with a new Gson. Any exception is printed
 * and logged and null is returned instead, so callers must handle a null result. Null or empty
 * input also yields null.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

/**
 * 解析json的工具类
 */
public class GsonUtil {

    /**
     * 将json数据解析，并封装到对象中
     *
     * @param result
     * @param clazz
     * @return
     */
    public static <T> T json2Bean(Context ct, String result, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(result, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("☺", "☺");
        }
        return t;
    }

}
