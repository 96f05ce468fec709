/*
 * Draws the 26 letters A to Z in equal-height cells down the padded height and turns touches into
 * letter selections. onTouchEvent maps the finger's y to a cell index and clamps it. When the
 * index changes, it stores the index, redraws and passes the letter to the listener. onDraw
 * highlights that index and tints the background while it is set. Lifting or cancelling resets the
 * index to -1 and calls onUp.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的 A-Z 字母索引条：手指按下/滑过某个字母时回调 OnIndexChanged(字母)，抬起时回调 onUp()
 */
public class QuickIndex extends View {

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Index of the letter under the finger, or -1 when no touch is active; onDraw also uses it as
     * the highlight flag.
     */
    private int mTouchIndex = -1;
    private OnIndexChangedListener mOnIndexChangedListener;
    private LinearLayoutManager mLinearLayoutManager;   // 被索引的列表

    public interface OnIndexChangedListener {
        void OnIndexChanged(String word);

        void onUp();
    }

    public QuickIndex(Context context) {
        this(context, null);
    }

    public QuickIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        mOnIndexChangedListener = onIndexChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the letter W plus 16dp plus the horizontal padding; the height simply
        // takes what the parent offers.
        int width = (int) (mPaint.measureText("W") + 16 * mDensity) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float cellHeight() {
        // Example: 520 px of padded height gives 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) WORDS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        // Horizontal centre of the padded area; the paint is centre-aligned, so each letter is
        // drawn around this x.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        if (mTouchIndex >= 0) {
            canvas.drawColor(Color.parseColor("#22000000"));
        }
        for (int i = 0; i < WORDS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#ff6849") : Color.parseColor("#666666"));
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // Subtracting half of ascent plus descent moves the baseline so that each glyph is
            // vertically centred on centerY.
            canvas.drawText(WORDS[i], x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                // Skips the mapping while the view has no usable height, for example before
                // layout.
                if (cellHeight <= 0) {
                    return true;
                }
                // Example: with 20 px cells and no padding, y = 65 gives index 3, which is D. A y
                // above the top or below the bottom is clamped to A or Z.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                // Moves within the same cell fire no callback, so the listener hears each letter
                // change only once.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    invalidate();
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.OnIndexChanged(WORDS[index]);
                    }
                }
                // Stops a scrolling parent from taking over the gesture while the finger slides
                // along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                invalidate();
                if (mOnIndexChangedListener != null) {
                    mOnIndexChangedListener.onUp();
                }
                break;
        }
        // Consuming every event, including down, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
