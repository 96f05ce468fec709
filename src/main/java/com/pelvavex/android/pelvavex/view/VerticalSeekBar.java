/*
 * Shows a SeekBar vertically by swapping width and height when measuring and sizing, and by
 * rotating the canvas before the normal drawing. Touches are handled here instead of in SeekBar.
 * trackTouch maps the finger's y to progress, with the maximum at the top. The saved listener gets
 * start and stop tracking calls around each drag.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的 SeekBar（底部为 0，顶部为最大值），用于调节音量
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Own copy of the listener so that onTouchEvent can call its start and stop tracking methods.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    /**
     * 宽高互换后交给 SeekBar；外部改变进度后调用它刷新滑块位置
     */
    @Override
    public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height maps the horizontal bar's left end to
        // the bottom of this view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            // Falls through so that a lifted finger also clears the pressed state and ends
            // tracking, as a cancel does.
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        if (getHeight() <= 0) {
            return;
        }
        // Example: max 100, height 400 and a touch at y 100 give 100 - 25 = 75; touches above or
        // below the view are clamped to max or 0.
        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
        setProgress(Math.max(0, Math.min(getMax(), progress)));
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
