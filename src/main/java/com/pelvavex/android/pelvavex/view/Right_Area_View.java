/*
 * Inflates the menu_right_view layout and adds it as a child of this RelativeLayout, from either
 * constructor.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;

/*
 * 菜单右侧view
 */
public class Right_Area_View extends RelativeLayout {

    public Right_Area_View(Context context) {
        super(context);
        this.setupView();
    }

    public Right_Area_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupView();
    }

    /**
     * This method is public, so each extra call adds another copy of the inflated layout.
     */
    public void setupView() {
        RelativeLayout layoutview = (RelativeLayout) LayoutInflater.from(
                getContext()).inflate(R.layout.menu_right_view, null);
        this.addView(layoutview);
    }
}
