// Stand-in for NavigationTabStrip (com.gigamole.library.navigationtabstrip): a row of TextView tabs; a tapped tab
// becomes the selected one and is reported to the listener; setTabIndex selects without reporting.
// Titles come from the layout: android:entries, or app:nts_titles when the app declares that attribute.
package com.gigamole.library.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationTabStrip extends LinearLayout {
    private OnTabStripSelectedIndexListener listener;
    private int tabIndex = -1;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        CharSequence[] titles = readTitles(context, attrs, android.R.attr.entries);
        if (titles == null) {
            int attr = context.getResources().getIdentifier("nts_titles", "attr", context.getPackageName());
            if (attr != 0) titles = readTitles(context, attrs, attr);
        }
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) addTab(titles[i], i);
        }
    }

    private static CharSequence[] readTitles(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence[] titles = a.getTextArray(0);
        a.recycle();
        return titles;
    }

    private void addTab(CharSequence title, final int index) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabIndex(index, true);
                if (listener != null) {
                    String title = String.valueOf(((TextView) v).getText());
                    listener.onStartTabSelected(title, index);
                    listener.onEndTabSelected(title, index);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setTabIndex(int index, boolean force) {
        if (index == tabIndex && !force) return;
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            // Unselected tabs are only dimmed to half alpha here, whereas the library paints
            // titles in its active and inactive colors and draws a sliding strip indicator.
            getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
