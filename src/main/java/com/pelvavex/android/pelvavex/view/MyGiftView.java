/*
 * Loading indicator that plays a GIF resource through Movie, or, when there is none, draws a ring
 * of eight dots whose bright spot circles. Both modes read time from elapsed(), counted from
 * mStart on the uptime clock. Pausing freezes that time at mPausedAt, and resuming moves mStart
 * forward by the paused span, so playback continues from the same frame. onDraw schedules the next
 * frame itself while the view is unpaused and visible.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面加载中的动画。android:src 指向一张 gif 时播放它，否则画一圈转动的圆点；
 * setPaused(true) 停在当前帧，setPaused(false) 继续播放。
 */
public class MyGiftView extends View {

    private static final int DOTS = 8;
    private final int mGifResId;
    private Movie mMovie;
    private boolean mMovieLoaded;
    private boolean mPaused;
    private long mStart;            // 播放起点（已扣除暂停的时间）
    private long mPausedAt;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyGiftView(Context context) {
        this(context, null);
    }

    public MyGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        // 0 when android:src is absent, which selects the dot ring.
        mGifResId = a.getResourceId(0, 0);
        a.recycle();
        mPaint.setColor(Color.parseColor("#ff6849"));
        mStart = SystemClock.uptimeMillis();
    }

    public void setPaused(boolean paused) {
        if (mPaused == paused) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (paused) {
            mPausedAt = now;
        } else {
            // E.g. after a 2000ms pause, mStart moves 2000ms later, so elapsed() resumes where it
            // stopped; the invalidate below restarts the frame loop.
            mStart += now - mPausedAt;
        }
        mPaused = paused;
        invalidate();
    }

    private Movie movie() {
        if (!mMovieLoaded) {
            // Set before decoding, so a GIF that fails to decode is not retried; mMovie then stays
            // null and the dot ring is drawn.
            mMovieLoaded = true;
            if (mGifResId != 0) {
                mMovie = Movie.decodeStream(getResources().openRawResource(mGifResId));
            }
        }
        return mMovie;
    }

    private long elapsed() {
        return (mPaused ? mPausedAt : SystemClock.uptimeMillis()) - mStart;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Movie movie = movie();
        // The dot ring defaults to 48dp; padding is added and resolveSize applies the parent's
        // limits.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int w = movie != null ? movie.width() : size;
        int h = movie != null ? movie.height() : size;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Movie movie = movie();
        if (movie != null) {
            // A zero duration loops as 1000ms, which avoids a modulo by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime((int) (elapsed() % duration));
            // Fits and centers the GIF, e.g. 100x50 in a 200x200 view scales by 2 and shifts down
            // 50px.
            float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
            canvas.save();
            canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
        } else {
            // 8 个圆点围成一圈，亮点每 100ms 前进一格
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float dot = radius / 6;
            // The dots behind the head fade by 28 alpha per step, from 255 at the head to 59 seven
            // steps back.
            int head = (int) (elapsed() / 100 % DOTS);
            for (int i = 0; i < DOTS; i++) {
                // Angle 0 is at the top and grows clockwise, since x uses sin and y subtracts cos;
                // dots sit at radius minus dot so they stay inside the view.
                double angle = 2 * Math.PI * i / DOTS;
                mPaint.setAlpha(255 - 28 * ((head - i + DOTS) % DOTS));
                canvas.drawCircle(cx + (float) Math.sin(angle) * (radius - dot),
                        cy - (float) Math.cos(angle) * (radius - dot), dot, mPaint);
            }
        }
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
