/*
 * Builds its content in code: a centred horizontal row with 12dp padding above and below, holding
 * a 24dp indeterminate ProgressBar followed by a grey text label.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新时显示在 TwinklingRefreshLayout 顶部的头部：转动的进度圈和“正在刷新...”
 */
public class ProgressLayout extends LinearLayout {

    public ProgressLayout(Context context) {
        // Delegates with null attributes, so both constructors build the same children.
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        addView(new ProgressBar(context), new LayoutParams((int) (24 * density), (int) (24 * density)));
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        text.setTextColor(Color.parseColor("#999999"));
        // Left padding only, which leaves an 8dp gap between the spinner and the text.
        text.setPadding((int) (8 * density), 0, 0, 0);
        addView(text);
    }
}
