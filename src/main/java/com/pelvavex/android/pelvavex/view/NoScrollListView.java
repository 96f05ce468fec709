/*
 * A ListView that by default measures itself tall enough for all its rows, so it does not scroll
 * on its own; setCount switches it to a fixed height of a given number of rows, inside which it
 * scrolls normally.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 *
 * 不会滑动的ListView
 */
public class NoScrollListView extends ListView
{
    private boolean needScroll=false;
    private int count;


    public NoScrollListView(Context context)
    {
        super(context);
    }
    public NoScrollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 根据ListView的Item数量设定ListView高度
     */
    public void setCount(int count){
        this.count=count;
        View listItem = getAdapter().getView(0, null, this);
        listItem.measure(0, 0);
        int height = listItem.getMeasuredHeight();
        ViewGroup.LayoutParams  layoutParams=getLayoutParams();
        // Example: rows of 90 px and a count of 10 give 10*90 + 30 = 930 px. An adapter with at
        // least one item is needed, since the first row is measured.
        layoutParams.height=count*height+(height/3);
        setLayoutParams(layoutParams);
        setNeedScroll(true);
        invalidate();
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //创建Y轴不滑动的ListView
        if(needScroll){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{
            // A very large AT_MOST height lets the list lay out every row, so its height equals
            // its full content.
            int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, mExpandSpec);
        }
    }
}
