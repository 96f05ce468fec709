/*
 * Inflates the online_advice layout and adds it as the only child of this RelativeLayout, from
 * either constructor.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;

/**
 * 在线提问主控件
 */
public class Online_Advice_View extends RelativeLayout {
    public LinearLayout llBack;
    public Online_Advice_View(Context context) {
        super(context);
        setupView();
    }

    public Online_Advice_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        // With a null parent the inflated root's own size attributes are not applied, and addView
        // gives it default wrap-content parameters.
        RelativeLayout layoutview = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.online_advice, null);

        addView(layoutview);
    }
}
