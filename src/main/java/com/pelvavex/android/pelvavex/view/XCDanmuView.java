/*
 * Plays queued strings as white single-line labels that each cross the layout once from right to
 * left. start() posts mLauncher, and each launchNext adds one TextView in a random one of four
 * rows and animates it. It then posts the next launch 800–1499 ms later while items remain.
 * mFlying counts labels still moving, and the end action that brings it to zero with an empty
 * queue clears mIsWorking.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

/**
 * 直播横屏的弹幕层：initDanmuItemViews 把弹幕排进队列，start() 后每条弹幕在随机的一行里从右向左飘过一次；
 * 队列播完、屏幕上没有弹幕时 isWorking() 变回 false
 */
public class XCDanmuView extends FrameLayout {
    private static final int ROWS = 4;

    private final LinkedList<String> mQueue = new LinkedList<>();
    private final Random mRandom = new Random();
    private boolean mIsWorking;
    /**
     * Keeps at most one mLauncher pending, so a second start() while a launch is queued does not
     * double the rate.
     */
    private boolean mLaunchScheduled;
    private int mFlying;

    private final Runnable mLauncher = new Runnable() {
        @Override
        public void run() {
            mLaunchScheduled = false;
            launchNext();
        }
    };

    public XCDanmuView(Context context) {
        super(context);
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initDanmuItemViews(String[] contents) {
        // Appends to what is still queued. Once the queue has run dry no launch stays posted, so
        // items added later wait for another start().
        Collections.addAll(mQueue, contents);
    }

    public void start() {
        mIsWorking = true;
        scheduleLaunch(0);
    }

    public boolean isWorking() {
        return mIsWorking;
    }

    private void scheduleLaunch(long delay) {
        if (!mLaunchScheduled && !mQueue.isEmpty()) {
            mLaunchScheduled = true;
            postDelayed(mLauncher, delay);
        }
    }

    private void launchNext() {
        if (!mIsWorking || mQueue.isEmpty()) {
            return;
        }
        final TextView tv = new TextView(getContext());
        tv.setText(mQueue.poll());
        tv.setSingleLine(true);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        // Height is 0 before layout, so rows then fall back to 1.6 times the text size; a laid-out
        // height of 400 px gives 100 px rows.
        int rowHeight = getHeight() > 0 ? getHeight() / ROWS : (int) (tv.getTextSize() * 1.6f);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = mRandom.nextInt(ROWS) * rowHeight;
        addView(tv, lp);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        tv.setTranslationX(width);
        mFlying++;
        // Ending at minus the text width moves the whole line past the left edge; the 6000–8999 ms
        // duration gives each item its own speed.
        tv.animate().translationX(-textWidth).setDuration(6000 + mRandom.nextInt(3000))
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(tv);
                        mFlying--;
                        if (mFlying == 0 && mQueue.isEmpty()) {
                            mIsWorking = false;
                        }
                    }
                });
        scheduleLaunch(800 + mRandom.nextInt(700));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mLauncher);
        mLaunchScheduled = false;
        mIsWorking = false;
    }
}
