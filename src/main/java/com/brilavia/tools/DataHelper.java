/*
 * Lazily creates one process-wide wrapper over a private SharedPreferences file. getInstance is
 * synchronized, so concurrent first calls build a single instance, and only the application
 * context is used. Absent keys read as null, and writes commit synchronously.
 */
package com.brilavia.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 自用的本地数据存取（SharedPreferences）
 */
public class DataHelper {
	private static final String FILE_NAME = "brilavia_data_shared";
	private static DataHelper instance;
	private SharedPreferences mPreferences;

	private DataHelper(Context context) {
		mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized DataHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataHelper(context);
		}
		return instance;
	}

	public String getString(String key) {
		return mPreferences.getString(key, null);
	}

	public void putString(String key, String value) {
		mPreferences.edit().putString(key, value).commit();
	}
}
