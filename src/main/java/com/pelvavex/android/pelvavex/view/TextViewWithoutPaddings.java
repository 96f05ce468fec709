/*
 * Measures and draws single-line text by its actual glyph bounds instead of the font's line
 * metrics. calculateBounds measures the current text into mBounds, and both onMeasure and onDraw
 * run it again. When it returns false (empty text, a newline, more than one laid-out line, or
 * zero-size bounds), the normal TextView measuring and drawing stay in effect.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 去掉字体上下留白的单行 TextView：按文字实际字形的边界测量和绘制（多行时按普通 TextView 处理）
 */
public class TextViewWithoutPaddings extends TextView {

    private final Rect mBounds = new Rect();

    public TextViewWithoutPaddings(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    /** 单行且量得出字形边界时返回 true，边界存入 mBounds */
    private boolean calculateBounds() {
        String text = getText().toString();
        if (text.length() == 0 || text.indexOf('\n') >= 0 || (getLayout() != null && getLineCount() > 1)) {
            return false;
        }
        getPaint().getTextBounds(text, 0, text.length(), mBounds);
        return mBounds.width() > 0 && mBounds.height() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (calculateBounds()) {
            // Glyph box plus padding is raised to the suggested minimum and then fitted to the
            // parent's measure spec.
            int w = mBounds.width() + getPaddingLeft() + getPaddingRight();
            int h = mBounds.height() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                    resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!calculateBounds()) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // 按 gravity 在剩余空间里摆放文字
        int spaceX = getWidth() - getPaddingLeft() - getPaddingRight() - mBounds.width();
        int spaceY = getHeight() - getPaddingTop() - getPaddingBottom() - mBounds.height();
        // Turns START and END into LEFT and RIGHT for the current layout direction, so the masks
        // below compare against absolute values.
        int gravity = Gravity.getAbsoluteGravity(getGravity(), getLayoutDirection());
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x = getPaddingLeft() + (horizontal == Gravity.CENTER_HORIZONTAL ? spaceX / 2 : horizontal == Gravity.RIGHT ? spaceX : 0);
        int y = getPaddingTop() + (vertical == Gravity.CENTER_VERTICAL ? spaceY / 2 : vertical == Gravity.BOTTOM ? spaceY : 0);
        // mBounds is relative to the baseline, with top usually negative, so subtracting it puts
        // the glyph's top edge at y and its left edge at x; e.g. top -30 puts the baseline at y +
        // 30.
        canvas.drawText(getText().toString(), x - mBounds.left, y - mBounds.top, paint);
    }
}
