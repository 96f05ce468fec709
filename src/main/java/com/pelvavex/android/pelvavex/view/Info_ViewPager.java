/*
 * Wraps the layout inflated from info_pager, whose root must be a ScrollView for the cast to
 * succeed, as the only child of this ScrollView. Both constructors build it at once, so creating
 * the view in code or from XML gives the same content.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelvavex.android.pelvavex.R;

public class Info_ViewPager extends ScrollView{

	LayoutInflater layout=null;
	private ScrollView pager_sv=null;
	View item_view=null;
	LinearLayout item_text=null;
	int pager_num=0;
	
	
	public Info_ViewPager(Context context) {
		super(context);
		this.setupView();
	}
	public Info_ViewPager(Context context, AttributeSet attrs){
		super(context,attrs);
		this.setupView();
		
	}
	
	private void setupView(){
		layout=LayoutInflater.from(getContext());
		pager_sv=(ScrollView) layout.inflate(R.layout.info_pager, null);
		addView(pager_sv);
	}
	
}
