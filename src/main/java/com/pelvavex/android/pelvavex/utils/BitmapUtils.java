/*
 * Decodes images from a path, a byte array or a resource, shrinking them by a power-of-two sample
 * factor, and writes bitmaps out as PNG files. Path and resource decoding first read only the
 * bounds to learn the source width, then decode again with the factor computed from it.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的解码（按宽度缩小）与保存
 */
public class BitmapUtils {

    /**
     * 解码本地图片，width 大于 0 时按该宽度取样；文件不存在时返回 null
     */
    public static Bitmap getBitmap(String path, int width) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth without allocating pixels, so the second decodeFile
        // can choose the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 解码字节数据，sampleSize 为取样倍数
     */
    public static Bitmap getBitmap(byte[] data, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values below 1 are raised to 1, which means full size.
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 解码资源图片，按 width 取样
     */
    public static Bitmap getBitmap(Context context, int resId, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options.outWidth, width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Doubles the factor while the image would still be at least width wide after halving once
     * more. For example, with outWidth 1000 and width 300, 1000/2=500 passes and 1000/4=250 fails,
     * so the result is 2. A width of 0 or less keeps 1.
     */
    private static int sampleSize(int outWidth, int width) {
        int sample = 1;
        if (width > 0) {
            while (outWidth / (sample * 2) >= width) {
                sample *= 2;
            }
        }
        return sample;
    }

    public static void save(Bitmap bm, String path) throws IOException {
        save(bm, new File(path));
    }

    public static void save(Bitmap bm, File file) throws IOException {
        if (bm == null) {
            throw new IOException("no bitmap to save: " + file);
        }
        // Missing parent directories are created first so the output stream can be opened.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
