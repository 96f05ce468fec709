/*
 * Slides a view horizontally over two seconds, from just past the left edge of the screen to the
 * horizontal centre. The screen width comes from the activity's default display. A listener shows
 * the view when the slide starts and hides it when the slide ends.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.pelvavex.android.pelvavex.utils.LogUtil;

public class LivingAnimation {
    /**
     * 执行平移动画
     */
    public static void animation(final Activity activity, final View view) {
        //获取窗口信息，会把信息赋值给dm
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;      //屏幕宽度（像素）

        //设置动画集合
        AnimationSet set = new AnimationSet(true);
        //动画由屏幕左侧外移入到屏幕中央
        TranslateAnimation mAnimation = new TranslateAnimation(-view.getMeasuredWidth(), mScreenWidth/2-view.getMeasuredWidth()/2, 0, 0);

        // The X offset runs from minus the view's width to screenWidth/2 - viewWidth/2. For
        // example, a 1080-pixel screen and a 200-pixel view give -200 to 440. The view must
        // already be measured, or its width reads as 0.
        mAnimation.setDuration(2000);
        set.addAnimation(mAnimation);
        view.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                LogUtil.e("是否执行到这","确实到这了");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
