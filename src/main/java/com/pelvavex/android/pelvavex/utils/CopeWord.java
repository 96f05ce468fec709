/*
 * Lays out question images at full screen width and binds mixed text-and-image content to a list
 * view. The constructor records the display width once. excuteImage uses that width to give a
 * matching ImageView a height that keeps the image's aspect ratio, then loads the picture with
 * Picasso. The two excuteImageAndText methods hand the content to AdapterListViewMaterials and set
 * its text colour.
 */
package com.pelvavex.android.pelvavex.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.AdapterListViewMaterials;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CopeWord {
    private Context context;
    /**
     * Screen width in pixels at construction time; it is not updated if the display width changes
     * later.
     */
    private int width;

    public CopeWord(Activity activity) {
        this.context = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        width = dm.widthPixels;
    }

    /**
     * 处理图片
     *
     * @param imgBeans
     * @param imgfrom
     * @param img
     */
    public void excuteImage(ArrayList<ExampaperImgBean> imgBeans, String imgfrom,
                            ImageView img) {
        for (int i = 0; i < imgBeans.size(); i++) {
            // Every entry whose imgkey equals imgfrom resizes and loads into the same view, so
            // with duplicate keys the last match wins.
            if (imgBeans.get(i).getImgkey().equals(imgfrom)) {
                // 像素格式为 宽*高
                String[] size = imgBeans.get(i).getPixel().split("\\*");
                try {
                    RelativeLayout.LayoutParams para1 = (RelativeLayout.LayoutParams) img
                            .getLayoutParams();
                    // Height scales by screen width over image width. For example, a 540*300 image
                    // on a 1080-pixel screen gets 1080 / 540 * 300 = 600 pixels.
                    float height = (width / Float.parseFloat(size[0]))
                            * Float.parseFloat(size[1]);
                    para1.height = (int) height;
                    para1.width = width;
                    img.setLayoutParams(para1);
                    // An empty src still leaves the view resized but loads nothing.
                    if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {
                        Picasso.with(context)
                                .load(imgBeans.get(i).getSrc())
                                .into(img);

                    }
                } catch (Exception e) {
                    // A non-numeric or one-part pixel string, or layout params that are not
                    // RelativeLayout params, end up here and hide the image.
                    img.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 处理结合之后的图文混排
     *
     * @param activity
     * @param data
     * @param imgBeans
     * @param width
     */
    public void excuteImageAndText(Activity activity, String data,
                                   ArrayList<ExampaperImgBean> imgBeans, MyListView addView, int width) {
        AdapterListViewMaterials adapterListViewMaterials = new AdapterListViewMaterials(
                activity, data, imgBeans, width);
        adapterListViewMaterials.setTextColor(activity.getResources().getColor(
                R.color.color_555555));
        addView.setAdapter(adapterListViewMaterials);
    }

    /**
     * 处理结合之后的图文混排
     *
     * @param activity
     * @param data
     * @param imgBeans
     */
    public void excuteImageAndText1(Activity activity, String data,
                                    ArrayList<ExampaperImgBean> imgBeans, MyListView addView) {
        // Same as excuteImageAndText except that the adapter receives 0 as its width.
        AdapterListViewMaterials adapterListViewMaterials = new AdapterListViewMaterials(
                activity, data, imgBeans, 0);
        adapterListViewMaterials.setTextColor(activity.getResources().getColor(
                R.color.color_555555));
        addView.setAdapter(adapterListViewMaterials);
    }
}
