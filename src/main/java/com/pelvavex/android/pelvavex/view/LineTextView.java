/*
 * TextView that can draw a grey diagonal stroke across its box, only while isShow is true. The
 * line runs through the view's center at angle mAngle to the bottom edge and is recomputed from
 * the current size each time it is drawn.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

public class LineTextView extends TextView {
    private boolean isShow = false;

    //画笔
    private Paint mLinePaint;
    //直线颜色
    private int mLineColor;
    //线与底边的夹角（弧度）
    private float mAngle = 0.7853982f;

    public boolean isShowMore() {
        return isShowMore;
    }

    private boolean isShowMore = false;

    public void setIsShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;

    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Does not trigger a redraw; the line appears or disappears on the next onDraw.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public LineTextView(Context context) {
        super(context);
        init();
    }


    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔宽度
        mLinePaint.setStrokeWidth(2);
        //获取颜色
        mLineColor = getResources().getColor(R.color.color_999);
        mLinePaint.setColor(mLineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after super.onDraw, so it lies over the text. For a 200x100 view, cos
        // and sin of mAngle are both about 0.707, giving a start of (29, 14) and an end of (170,
        // 85); width/2 is integer division, so odd sizes lose half a pixel.
        if (isShow) {
            int width = getWidth();
            int height = getHeight();
            //求出起点x,y坐标
            int startX = (int) (width / 2 * (1 - Math.cos(mAngle)));
            int startY = (int) (height / 2 * (1 - Math.sin(mAngle)));

            //求出终点x,y坐标
            int endX = (int) (width / 2 * (1 + Math.cos(mAngle)));
            int endY = (int) (height / 2 * (1 + Math.sin(mAngle)));
            //绘制直线
            canvas.drawLine(startX, startY, endX, endY, mLinePaint);
        }
        if (isShowMore) {
        }
    }


}
