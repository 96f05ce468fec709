/*
 * Builds, in code, a bordered horizontal row of three TextViews (minus, value, plus) and handles
 * their clicks itself. onClick checks the bound for the tapped button, then changes the value
 * through setValue so the middle text stays in step, and only after that calls the listener with
 * the new value. setValue is the single place that changes both the field and the display.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购物车里的数量加减控件：“- 数量 +”，数量在 1..99 之间；
 * 点 + / - 改变数量后通知 OnNumberClickListener（到达上下限时不变、不通知）
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    private final TextView btnSub;
    private final TextView tvValue;
    private final TextView btnAdd;
    /**
     * Starts at 1, which matches the text the constructor puts in the middle cell.
     */
    private int value = 1;
    private final int minValue = 1;
    private final int maxValue = 99;
    private OnNumberClickListener onNumberClickListener;

    public interface OnNumberClickListener {
        void onButtonSub(View view, int value);

        void onButtonAdd(View view, int value);
    }

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable border = new GradientDrawable();
        // At least 1 px: on a 0.75-density screen, (int) density is 0, which would give no visible
        // stroke.
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#dddddd"));
        border.setCornerRadius(2 * density);
        setBackground(border);
        btnSub = cell("-", (int) (28 * density));
        tvValue = cell(String.valueOf(value), (int) (36 * density));
        btnAdd = cell("+", (int) (28 * density));
        btnSub.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
    }

    /**
     * Creates one cell, appends it to this layout in call order and returns it. The constructor's
     * order of calls therefore fixes the left-to-right order. Every cell is 26dp tall.
     */
    private TextView cell(String text, int width) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#333333"));
        addView(tv, new LayoutParams(width, (int) (26 * getResources().getDisplayMetrics().density)));
        return tv;
    }

    /**
     * Stores the value as given; the 1..99 limits are checked only in onClick. A value set here
     * outside them is shown as it is, and taps then move it by one from there.
     */
    public void setValue(int value) {
        this.value = value;
        tvValue.setText(String.valueOf(value));
    }

    public void setOnNumberClickListener(OnNumberClickListener onNumberClickListener) {
        this.onNumberClickListener = onNumberClickListener;
    }

    @Override
    public void onClick(View v) {
        // Example: at 99, a tap on + changes nothing; at 5, it becomes 6 and onButtonAdd receives
        // 6. The same holds for - at 1.
        if (v == btnAdd && value < maxValue) {
            setValue(value + 1);
            if (onNumberClickListener != null) {
                // value is already the updated number here, because setValue ran first.
                onNumberClickListener.onButtonAdd(v, value);
            }
        } else if (v == btnSub && value > minValue) {
            setValue(value - 1);
            if (onNumberClickListener != null) {
                onNumberClickListener.onButtonSub(v, value);
            }
        }
    }
}
