/*
 * Html.ImageGetter backed by a process-wide bitmap cache keyed by source URL. A miss returns a
 * zero-size transparent placeholder and starts at most one background download per URL. When the
 * download lands, the bitmap is cached and a main-thread callback asks the listener, or else the
 * container view, to redraw, so that re-running fromHtml finds the image in the cache.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.pelvavex.android.pelvavex.model.HTTP_Tool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Html.fromHtml 的网络图片加载：未加载的图片先占空位，后台下载完成后回调 OnLoadOkListener 重新设置文字
 */
public class URLImageParser implements Html.ImageGetter {

    public interface OnLoadOkListener {
        void invalidate();
    }

    /**
     * Static, so all parser instances share downloaded bitmaps; both collections are guarded by
     * locking on cache.
     */
    private static final Map<String, Bitmap> cache = new HashMap<>();
    /**
     * URLs with a download in flight, so repeated getDrawable calls for one image start only one
     * thread.
     */
    private static final Set<String> loading = new HashSet<>();

    private final View container;
    private final Context context;
    private final int containerWidth;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadOkListener onLoadOkListener;

    public URLImageParser(View container, Context context, int containerWidth) {
        this.container = container;
        this.context = context;
        this.containerWidth = containerWidth;
    }

    public void setOnLoadOkListener(OnLoadOkListener onLoadOkListener) {
        this.onLoadOkListener = onLoadOkListener;
    }

    @Override
    public Drawable getDrawable(final String source) {
        Bitmap bitmap;
        synchronized (cache) {
            bitmap = cache.get(source);
        }
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 比容器宽时按容器宽度缩小
            if (containerWidth > 0 && width > containerWidth) {
                // Integer scaling, e.g. an 800x600 bitmap in a 400px container becomes 400x300; a
                // containerWidth of 0 or less turns scaling off.
                height = height * containerWidth / width;
                width = containerWidth;
            }
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }
        load(source);
        Drawable empty = new ColorDrawable(0);
        empty.setBounds(0, 0, 0, 0);
        return empty;
    }

    private void load(final String source) {
        // The check and the add share one lock, so two threads cannot both start a download for
        // the same URL.
        synchronized (cache) {
            if (source == null || loading.contains(source)) {
                return;
            }
            loading.add(source);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = new HTTP_Tool().getBitmapData(source);
                if (bitmap == null) {
                    return;
                }
                synchronized (cache) {
                    cache.put(source, bitmap);
                    loading.remove(source);
                }
                // Posted to the main looper because the listener and View.invalidate touch the UI.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onLoadOkListener != null) {
                            onLoadOkListener.invalidate();
                        } else {
                            container.invalidate();
                        }
                    }
                });
            }
        }).start();
    }
}
