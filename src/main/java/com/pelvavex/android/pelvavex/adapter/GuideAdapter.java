/*
 * Pager adapter over a list of ImageViews passed in by the caller: it adds the view for a position
 * to the container and removes it when the pager drops that page.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页的适配器：每页一张引导图
 */
public class GuideAdapter extends PagerAdapter {
    private List<ImageView> images;

    public GuideAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = images.get(position);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
