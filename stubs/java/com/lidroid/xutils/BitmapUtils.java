// Stand-in for xUtils 2 (com.lidroid.xutils): BitmapUtils.display, loads an image from a URL or file path into an
// ImageView through Glide 3.7.0.
package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void display(ImageView container, String uri) {
        if (TextUtils.isEmpty(uri)) return;
        Glide.with(context).load(uri).into(container);
    }
}
