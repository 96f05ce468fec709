/*
 * Inflates the setting_index layout and adds it as the only child of this RelativeLayout, from
 * either constructor.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;

/**
 * 设置主控件
 */
public class Setting_Index_View extends RelativeLayout {

    public Setting_Index_View(Context context) {
        super(context);
        setupView();
    }

    public Setting_Index_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        // With a null parent the inflated root's size attributes are not applied, and addView uses
        // default parameters.
        RelativeLayout layoutview = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.setting_index, null);

        addView(layoutview);
    }
}
