/*
 * Loads PNG images from the app's assets by name and keeps decoded bitmaps in a static map shared
 * by all callers, keyed by the full asset path.
 */
package com.brilavia.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MyGetPicture {

	private static final String TAG = "MyGetPicture";

	private static ConcurrentMap<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

	public static Drawable getDrawablePicture(Context context, String name) {
		Bitmap bitmap = getBitmapPicture(context, name);
		return new BitmapDrawable(bitmap);
	}

	/**
	 * Builds the path as "images/" + name + ".png", except for names that already start with one
	 * of the two resolution folders, which get no prefix; for example, "abc" becomes
	 * images/abc.png. A cache hit skips opening the asset. On an IOException the error is logged
	 * and null is returned. Two threads that miss at the same time may both decode, and the later
	 * put wins.
	 */
	public static Bitmap getBitmapPicture(Context context, String name) {
		StringBuffer buf = new StringBuffer();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			AssetManager am = context.getAssets();
			buf.setLength(0);
			if (!name.startsWith("images240_320")
					&& !name.startsWith("images320_480")) {
				buf.append("images/");
			}
			buf.append(name).append(".png");
			bitmap = cache.get(buf.toString());
			if(bitmap == null) {
				is = am.open(buf.toString());
				bitmap = BitmapFactory.decodeStream(is);
				cache.put(buf.toString(), bitmap);
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}
		return bitmap;
	}

}
