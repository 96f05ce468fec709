/*
 * getSize reports the drawable's right edge as the span width and widens the line's font metrics
 * so that an image centered on the text's midline still fits. draw then moves the drawable to that
 * same midline.
 */
package com.pelvavex.android.pelvavex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与所在行文字垂直居中对齐的 ImageSpan（图片比文字高时撑高该行）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int drHeight = rect.height();
            int centerY = (pfm.ascent + pfm.descent) / 2;
            // Example: ascent -28 and descent 8 give a center of -10; a 50px image needs ascent
            // -35 and descent 15, so both grow.
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drHeight - drHeight / 2);
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Rect rect = drawable.getBounds();
        // 文字中线（基线 y 加上 ascent/descent 的平均）对齐图片中线
        int transY = y + (fm.ascent + fm.descent) / 2 - (rect.top + rect.bottom) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
