/*
 * Draws a circle filled from the bottom up to mProgressValue percent, with a moving sine-wave
 * surface. setProgressValue clamps the value to 0..100 and invalidates. onDraw builds the wave
 * path, clips it to the circle and strokes the border. It schedules another frame while the wave
 * has amplitude, so it animates only for values strictly between 0 and 100.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形的“水波”进度：圆里的水位高度为 progressValue%（0..100），水面是一条流动的正弦波
 */
public class WaveLoadingView extends View {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCircle = new Path();
    private final Path mWave = new Path();
    private final float mDensity;
    private int mProgressValue;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * mDensity);
        mBorderPaint.setColor(Color.parseColor("#ff6849"));
        mWavePaint.setColor(Color.parseColor("#99ff6849"));
    }

    public void setProgressValue(int progressValue) {
        mProgressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 100dp square and lets the parent's specs override it.
        int size = (int) (100 * mDensity);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBorderPaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by the stroke width so the border stays inside the view; nothing is drawn when the
        // view is too small.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        float left = cx - radius, right = cx + radius, bottom = cy + radius;
        float level = bottom - 2 * radius * mProgressValue / 100f;
        float amplitude = mProgressValue == 0 || mProgressValue == 100 ? 0 : radius / 12;
        // 波形每 2 秒平移一个波长
        double phase = SystemClock.uptimeMillis() % 2000 / 2000.0 * 2 * Math.PI;
        mWave.reset();
        mWave.moveTo(left, bottom);
        // Samples a point every 2dp; one full sine period spans the circle's diameter.
        for (float x = left; x <= right; x += 2 * mDensity) {
            mWave.lineTo(x, level + amplitude * (float) Math.sin((x - left) / (2 * radius) * 2 * Math.PI + phase));
        }
        mWave.lineTo(right, bottom);
        mWave.close();
        mCircle.reset();
        mCircle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mCircle);
        canvas.drawPath(mWave, mWavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, mBorderPaint);
        if (amplitude > 0 && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
