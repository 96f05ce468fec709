/*
 * Runs the first-launch guide: four full-screen images in a ViewPager, a row of grey dots, and a
 * red dot that slides along the row as the pages scroll. initData builds the pages and dots, then
 * measures the gap between dots once layout is done. onPageScrolled uses that gap to move the red
 * dot. onPageSelected hides the dots on the last page and shows the skip button only on the first.
 * Both skip and a tap on the last image store the "isEntered" flag and open SelectCourseActivity.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.GuideAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.point_group)
    LinearLayout pointGroup;
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.skip)
    Button skip;
    /**
     * The adapter is given this same list, and onPageSelected indexes into it to attach the tap
     * listener to the last page.
     */
    private List<ImageView> images = new ArrayList<ImageView>();//引导界面背景图片
    private GuideAdapter guideAdapter;
    /**
     * Pixel distance between the left edges of two neighbouring dots. It stays 0 until the layout
     * listener in initData runs, so before that the red dot does not move.
     */
    private float pointSpace;
    private int mobileDitstance;

    /**
     * Sets the flag before leaving, then finishes this activity so Back does not return to the
     * guide.
     */
    @OnClick(R.id.skip)
    public void onClick() {
        SpUtil.put(GuideActivity.this, "isEntered", true);   //存储该标识
        Intent intent = new Intent();
        intent.setClass(GuideActivity.this, SelectCourseActivity.class);
        startActivity(intent);
        finish();
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        skip.setClickable(true);
        skip.setVisibility(View.VISIBLE);
        redPoint.setBackgroundResource(R.drawable.point_red);
    }

    @Override
    protected void initData() {

        getWindow().setStatusBarColor(getResources().getColor(android.R.color
                .transparent));
        // There are four pages, so index 3 is the last one; the check in onPageSelected depends on
        // this count.
        int[] guideImageIds = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable
                .guide3, R.drawable.guide4};
        //创建背景图片
        for (int j = 0; j < guideImageIds.length; j++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(guideImageIds[j]);
            images.add(image);
            //创建游标
            if (j != guideImageIds.length) {
                View view = new View(this);
                view.setBackgroundResource(R.drawable.point_normal);
                // Each dot is 10dp square, converted to pixels. The gap below is a raw 40 pixels
                // and is not converted. The first dot gets no margin, so the row starts flush.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil
                        .dip2px(this, 10), DensityUtil.dip2px(this, 10));
                if (j != 0) {
                    params.leftMargin = 40;
                }
                view.setLayoutParams(params);
                pointGroup.addView(view);
            }
        }
        guideAdapter = new GuideAdapter(images);
        viewPager.setAdapter(guideAdapter);
        //监听layout执行完毕
        redPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the gap is measured only once. Reading child 1
                // requires at least two dots in the group.
                redPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pointSpace = pointGroup.getChildAt(1).getLeft() - pointGroup.getChildAt(0)
                        .getLeft();
            }
        });
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The red dot's left margin grows in proportion to scroll progress. For example, with a
        // gap of 60 px, position 1 and offset 0.5, the margin is 60 × 1.5 = 90 px.
        mobileDitstance = (int) (pointSpace * (position + positionOffset));
        // This cast holds only while the red dot's parent in the layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redPoint
                .getLayoutParams();
        params.leftMargin = mobileDitstance;
        redPoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {

        if (position == 3) {//如果是最后一张图片
            pointGroup.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
            //在最后一张图片上设置点击监听
            images.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtil.put(GuideActivity.this, "isEntered", true);  //存储该标识
                    Intent intent = new Intent();
                    intent.setClass(GuideActivity.this, SelectCourseActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

        } else {
            pointGroup.setVisibility(View.VISIBLE);
            redPoint.setVisibility(View.VISIBLE);
        }
        //判断是否显示跳过按钮
        if (position == 0) {

            skip.setVisibility(View.VISIBLE);

        } else {
            skip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
