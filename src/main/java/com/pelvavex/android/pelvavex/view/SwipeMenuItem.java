/*
 * A plain holder for one item's appearance, which SwipeMenuListView reads back when it builds the
 * item's view. The Context is kept only to resolve drawable resource ids. setIcon takes an id, and
 * the two setBackground overloads take either a ready Drawable or a resource id.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 侧滑菜单里的一项：背景、宽度(px)、图标、标题、标题颜色和字号(sp)
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * Defaults to 0, fully transparent, if it is never set.
     */
    private int titleColor;
    /**
     * Size in sp. The default of 0 leaves the TextView's own size in place when the title is
     * built.
     */
    private int titleSize;
    /**
     * Width in pixels. The item's view is laid out this wide, and the full swipe distance is the
     * sum of all item widths.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        background = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
