/*
 * Draws a grey ring, the coloured share of it given by progress/max, and the progress number in
 * the centre, all with one Paint that is reset step by step in onDraw. setMax keeps max at least
 * 1, and setProgress clamps the value into 0..max. Both setters are synchronized and use
 * postInvalidate, so they may be called from a thread other than the UI thread.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条：灰色底环上画出 progress/max 的彩色圆弧，中间显示进度数值（能力评估的分数）
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mDensity;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public synchronized void setMax(int max) {
        // A floor of 1 keeps the sweep calculation in onDraw from dividing by zero.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamped against the max in force at the time of the call, so max should be set first:
        // with max 100, setProgress(150) stores 100.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * mDensity);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ringWidth = 8 * mDensity;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is pulled in by half the ring width, so the stroke, which is centred on the
        // oval, stays inside the smaller side.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The Paint is shared by the ring, the arc and the text, so each property the next draw
        // needs is set again on every pass.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#ff6849"));
        if (progress > 0) {
            // Starts at -90, the top, and sweeps clockwise. Example: progress 25 of 100 sweeps 90
            // degrees, a quarter of the ring.
            canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        // The text scales with the ring: its size is 60% of the radius.
        mPaint.setTextSize(radius * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Offsetting the baseline by half of ascent plus descent centres the digits on cy.
        canvas.drawText(String.valueOf(progress), cx, cy - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
