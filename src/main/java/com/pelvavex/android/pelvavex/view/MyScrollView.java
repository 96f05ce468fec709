/*
 * Reports the vertical scroll position, together with a state code, to one listener. onTouchEvent
 * tracks whether a finger is down. onScrollChanged reports every offset change as state 1 while
 * touching and state 2 otherwise. When the finger lifts, idleCheck runs every 50 ms and compares
 * the current offset with the last sample; when two samples match, it reports state 0 once.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动位置和滚动状态（0 停止，1 手指拖动，2 惯性滑动）的 ScrollView
 */
public class MyScrollView extends ScrollView {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    private OnScrollListener onScrollListener;
    /**
     * Set on down and move and cleared on up and cancel; it decides between the touch code and the
     * fling code in onScrollChanged.
     */
    private boolean touching;
    /**
     * Offset sampled when the finger lifts and at each idle check; the idle report passes this
     * value.
     */
    private int lastScrollY;

    public interface OnScrollListener {
        void onScroll(int scrollY, int state);
    }

    // 手指抬起后每 50ms 检查一次，位置不再变化即为停止
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (lastScrollY == getScrollY()) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(lastScrollY, SCROLL_STATE_IDLE);
                }
            } else {
                lastScrollY = getScrollY();
                // The view is still moving: save the new offset and check again after another 50
                // ms.
                postDelayed(this, 50);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // A new touch cancels any pending idle check, so no idle state is reported in the
                // middle of a drag.
                removeCallbacks(idleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastScrollY = getScrollY();
                // Removing before posting keeps at most one idle check pending.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, 50);
                break;
        }
        // Events still go on to ScrollView, which does the actual scrolling and flinging.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, touching ? SCROLL_STATE_TOUCH_SCROLL : SCROLL_STATE_FLING);
        }
    }
}
