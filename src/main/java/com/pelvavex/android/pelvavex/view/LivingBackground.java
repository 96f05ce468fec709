/*
 * Chat-bubble container that paints a rounded grey background behind its children: a circle around
 * the first child, a bar behind the next two, and a smaller circle closing the right end.
 * onMeasure records the sizes that dispatchDraw later uses, so drawing follows the last measure
 * pass. Children 0, 1 and 2 are read by index and child 0's layout params are cast to
 * MarginLayoutParams, so the layout needs at least three children in that order.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;

/**
 * 聊天气泡
 */
public class LivingBackground extends RelativeLayout {


    private int imgWidthMargin;//imageView边距
    private int textWidth;//气泡宽度
    private int imgWidth;//头像宽度
    private int heightLength;//控件高度

    public LivingBackground(Context context) {
        super(context);
    }

    public LivingBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size1 = MeasureSpec.getSize(heightMeasureSpec);
        //控件数量
        int count = getChildCount();
        int mwidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //获取子View宽度
            int childWidth = child.getMeasuredWidth();
            //获取宽度计算和
            mwidth += childWidth;
        }
        // These reads come after super.onMeasure so the children's measured sizes are current.
        // Example with a 10 px left margin, child widths 40, 100 and 30, and a 40 px tall child 0:
        // imgWidthMargin 10, textWidth 130, imgWidth 60, heightLength 60.
        imgWidthMargin = ((MarginLayoutParams) getChildAt(0).getLayoutParams()).leftMargin;
        textWidth = getChildAt(1).getMeasuredWidth() + getChildAt(2).getMeasuredWidth();
        imgWidth = getChildAt(0).getMeasuredWidth() + imgWidthMargin * 2;

        heightLength = getChildAt(0).getMeasuredHeight() + imgWidthMargin * 2;
        // When the width spec is not EXACTLY, the width is the summed child widths plus the left
        // paddings of children 1 and 2 minus one margin, for example 170 plus paddings minus 10;
        // an EXACTLY spec keeps the parent's size, and height follows the same rule with
        // heightLength.
        setMeasuredDimension(
                //判断宽度模式
                widthMode != MeasureSpec.EXACTLY ?
                        //子控件实际宽度+控件间距
                        getChildAt(1).getPaddingLeft() + mwidth + getChildAt(2).getPaddingLeft() - imgWidthMargin
                        :
                        //自定义宽度
                        size
                , heightMode != MeasureSpec.EXACTLY ? heightLength : size1);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background is built before super.dispatchDraw so the children are painted on top of
        // it. With the numbers from onMeasure, the left circle is centered at (30, 30) with radius
        // 30, the bar spans x 20 to 160 and y 15 to 45, and the right circle is centered at (160,
        // 30) with radius 15.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_5a5a5a));
        Path path = new Path();
        // 两头的圆圈以创建的方式确定 , 中间的矩形是以添加的形式绘制的.
        path.addCircle(imgWidth / 2, imgWidth / 2, imgWidth / 2, Path.Direction.CW);
        //添加中间的矩形
        RectF rectf = new RectF(imgWidth - imgWidthMargin * 4, (float) (imgWidthMargin * 1.5), imgWidth + textWidth - imgWidthMargin * 3, (float) heightLength - (float) (imgWidthMargin * 1.5));
        path.addRect(rectf, Path.Direction.CW);
        //设置右侧圆圈的画笔.
        paint.setColor(getResources().getColor(R.color.color_5a5a5a));
        //放置后一个圆形, 也就是右半部分的圆形.
        int x2 = imgWidth + textWidth - imgWidthMargin * 3;
        path.addCircle(x2, imgWidth / 2, (heightLength - imgWidthMargin * 3) / 2, Path.Direction.CW);
        /**
         * WINDING: 默认是这种
         * 它从封闭曲线内部的任意一点开始作射线，当这条射线遇到曲线中向右（顺时针）的线则加1，当遇到曲线中向左（逆时针）的线则减1，遇到任何和线条就+1。
         * 最后计算射线跟曲线的交叉点，如果结果为0，那么就是线条外，如果是不为0的值，就在曲线内。
         */
        path.setFillType(Path.FillType.WINDING);
        //关闭path
        path.close();
        //根据path绘制路径.
        canvas.drawPath(path, paint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-reads child 0's left margin into imgWidthMargin, then lets RelativeLayout's own
        // onLayout place the children.
        int childCount = getChildCount();
        //布局时头像的左上右下
        int cl = 0, ct = 0, cr, cb;
        //头像控件宽高
        int cWidth, cHeight;
        View childView;
        childView = getChildAt(0);
        //获取 childView 已经测量的宽高值
        cWidth = childView.getMeasuredWidth();
        cHeight = childView.getMeasuredHeight();
        ViewGroup.MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();

        switch (0) {
            case 0:
                cl = cParams.leftMargin;
                imgWidthMargin = cl;
                break;
            default:
                break;
        }
        int b1 = cl * 2 + cWidth;
        //传入 左上右下 四个点 ，当前自控件定位就完成了。
        cr = 0;
        cb = ct + cHeight;
        childView.layout(cl, ct, cr, cb);

        super.onLayout(changed, l, t, r, b);
    }


}
