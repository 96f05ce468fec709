/*
 * Draws a standard MPAndroidChart line chart, then adds one thin vertical grey line near the right
 * edge of the view. The paint for that line is built once in every constructor, and onDraw only
 * uses it.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.Utils;
import com.pelvavex.android.pelvavex.R;

public class MyLineChart extends LineChart {

    private Paint paintRightLine;

    public MyLineChart(Context context) {
        super(context);
        initPaint();
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }


    /**
     * Stroke width is 0.5dp converted to pixels, so the line looks the same thickness at every
     * screen density.
     */
    private void initPaint() {
        paintRightLine = new Paint();
        paintRightLine.setStyle(Paint.Style.STROKE);
        paintRightLine.setColor(getResources().getColor(R.color.color_666));//这里是自己想要的的颜色
        paintRightLine.setStrokeWidth(Utils.convertDpToPixel(0.5f));//线宽
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The chart is drawn first so the extra line lands on top of it.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // x is inset from the right edge by mMinOffset treated as dp. For example, width 1080,
        // mMinOffset 15 and density 3 give 1080 − 45 = 1035. startX and stopX are equal, so the
        // line is vertical.
        float startX = width - Utils.convertDpToPixel(mMinOffset);
        float startY = Utils.convertDpToPixel(mMinOffset);
        float stopX = width - Utils.convertDpToPixel(mMinOffset);
        // The line runs from mMinOffset dp below the top down to 12dp above the bottom of the
        // view.
        float stopY = height - Utils.convertDpToPixel(12);

        canvas.drawLine(startX, startY, stopX, stopY, paintRightLine);//画线

    }
}
