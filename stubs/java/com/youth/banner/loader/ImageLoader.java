// Stand-in for the Banner library (com.youth.banner): the app's way of putting one image into the banner's view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
