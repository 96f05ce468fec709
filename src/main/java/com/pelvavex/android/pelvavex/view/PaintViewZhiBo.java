/*
 * Draws a polyline in the colour given as a hex string without '#'. The points come from parallel
 * x and y lists passed in through getPointsData. The constructors pass the fields to getPointsData
 * while they are still unset, so points appear only after a later external call to getPointsData
 * followed by a redraw. Only the one-argument constructor starts with empty lists.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintViewZhiBo extends View {

    List<Float> x;
    List<Float> y;
    String color;
    public PaintViewZhiBo(Context context) {
        super(context);

        if (x == null) {
            x = new ArrayList<Float>();
            y = new ArrayList<Float>();
        }else {
            getPointsData(x,y,color);
        }
    }

    public PaintViewZhiBo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPointsData(x,y,color);
    }

    public PaintViewZhiBo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPointsData(x,y,color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        if(color!=null){
            // Short colour strings are left-padded with zeros; for example, "ff00" becomes
            // "00ff00" and then "#00ff00". The padded value is stored back in color, so padding
            // runs only once. A null colour keeps Paint's default, black.
            if(color.length()!=6){
                int width=color.length();
                String value="";
                for (int i = 0; i <6-width ; i++) {
                    value+="0";
                }
                color=value+color;
            }
            paint.setColor(Color.parseColor("#"+color));

        }
        Path path = new Path();


        if (x != null) {
            // Segment i joins point i to point i+1, so y needs at least as many entries as x, and
            // fewer than two points draw nothing. The path grows with each segment and is drawn
            // after every addition.
            for (int i = 0; i < x.size() - 1; i++) {
                path.moveTo(x.get(i), y.get(i));
                path.lineTo(x.get(i + 1), y.get(i + 1));
                canvas.drawPath(path, paint);


            }
        }
    }


    /**
     * Only stores the references; it does not call invalidate, so the caller must trigger a redraw
     * for the new data to show.
     */
    public void getPointsData(List<Float> x, List<Float> y , String color) {
        this.x = x;

        this.y = y;
        this.color=color;
    }
}
