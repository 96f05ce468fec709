/*
 * A LinearLayout subclass that adds no behaviour of its own: each of the three constructors only
 * forwards its arguments to the matching LinearLayout constructor, so it measures, lays out and
 * draws exactly as LinearLayout does.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页标题栏（城市选择）用的 LinearLayout
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
