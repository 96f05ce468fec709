/*
 * A subclass of NoScrollListView that adds nothing; both constructors only pass the context and
 * attributes up to the parent class.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView中、按内容展开全部条目的ListView
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
