/*
 * Inflates the menu_left_view layout, whose root must be a RelativeLayout, and adds it as the only
 * child of this RelativeLayout from both constructors, so code and XML creation give the same
 * menu.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;

public class Left_Menu_View extends RelativeLayout {
	LinearLayout shouye;//首页
	LinearLayout title_index;//首页
	LinearLayout title_xqcx;
	LinearLayout title_tssc;
	LinearLayout title_kddq;
	LinearLayout title_mrlx;
	LinearLayout title_zxjz;
	LinearLayout title_kszx;
	LinearLayout title_msbk;
	LinearLayout title_zxzx;
	LinearLayout title_xkbb;
	LinearLayout title_ksrl;
	LinearLayout title_setting;

	public Left_Menu_View(Context context) {
		super(context);
		this.setupView();
		
	}
	public Left_Menu_View(Context context, AttributeSet attrs){
		super( context,attrs);
		this.setupView();
		
	}
	
	private void setupView(){
		// Inflating with a null parent drops the root's own layout attributes, so addView below
		// gives it this layout's default parameters.
		RelativeLayout layoutview=(RelativeLayout) LayoutInflater.from(
					getContext()).inflate( R.layout.menu_left_view, null);
		addView(layoutview);
	}
}
