/*
 * Draws a spinner: a faint full ring with an 80-degree white arc on top that turns while spinning
 * is on. spin() records a start time and invalidates. Each onDraw then works out the arc's angle
 * from the uptime elapsed since that start and, while the view is visible, asks for the next
 * animation frame, so the loop is driven by redraws rather than by a timer. stopSpinning() clears
 * the flag, so the next draw shows only the ring and posts no further frames.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频缓冲时转动的进度圈：spin() 开始转，stopSpinning() 停止
 */
public class MyProgressWheel extends View {

    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final float mDensity;
    private boolean mSpinning;
    /**
     * Uptime at the last spin(). The angle is measured from this value, so each call to spin()
     * restarts the arc at the top.
     */
    private long mSpinStart;

    public MyProgressWheel(Context context) {
        this(context, null);
    }

    public MyProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(3 * mDensity);
        mRimPaint.setColor(Color.parseColor("#55ffffff"));
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(3 * mDensity);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(Color.WHITE);
    }

    public void spin() {
        mSpinning = true;
        mSpinStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        mSpinning = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is a 40dp square; resolveSize lets an exact or tighter parent spec override
        // it.
        int size = (int) (40 * mDensity);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRimPaint.getStrokeWidth();
        // Side of the square that both arcs use: the smaller padded dimension minus one stroke
        // width, so the half-stroke on each side stays inside the view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mBounds.set(left, top, left + size, top + size);
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        if (mSpinning) {
            // 每秒转一圈
            float angle = (SystemClock.uptimeMillis() - mSpinStart) * 0.36f % 360;
            // Subtracting 90 is needed because drawArc's 0 degrees points right. At 250 ms elapsed
            // the angle is 90, so the arc spans from 0 to 80 degrees on the right side.
            canvas.drawArc(mBounds, angle - 90, 80, false, mBarPaint);
            // Only a visible view requests the next frame. Once the view is hidden the loop stops,
            // and it continues only when something else invalidates the view.
            if (getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        }
    }
}
