/*
 * Thin subclass of FlowLayout with no behaviour of its own. Both constructors forward to the
 * parent, so it can be built in code or from XML.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvavex.android.pelvavex.view.FlowLayout;

/**
 * 订阅栏目的格子区：条目从左到右排列，一行放不下时换行
 */
public class MyViewGroup extends FlowLayout {

	public MyViewGroup(Context context) {
		super(context);
	}

	public MyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
