/*
 * Builds one selectable row with a bold black name on the left and a radio button on the right,
 * both centered vertically in a RelativeLayout. The name starts empty, so a caller fills it after
 * finding the view by PAPERTYPE_NAME_TEXTVIEW (244). The button carries PAPERTYPE_RADIOBUTTON
 * (245).
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PaperType_Item {
	public static int PAPERTYPE_NAME_TEXTVIEW=244;
	public static int PAPERTYPE_RADIOBUTTON=PAPERTYPE_NAME_TEXTVIEW+1;
	
	/**
	 * Every row built here reuses ids 244 and 245. With several rows under one parent,
	 * findViewById on that parent returns only the first match, so look views up through each
	 * row's own root.
	 */
	public View getPaperType_Item(Activity activity){
		RelativeLayout item_layout=new RelativeLayout(activity);
		
		TextView papertype_name_textview=new TextView(activity);
		papertype_name_textview.setId(PAPERTYPE_NAME_TEXTVIEW);
		papertype_name_textview.setTextSize(16);
		papertype_name_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		papertype_name_textview.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams papertype_name_textview_param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		papertype_name_textview_param.leftMargin=10;
		papertype_name_textview_param.addRule(RelativeLayout.CENTER_VERTICAL);
		papertype_name_textview_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		item_layout.addView(papertype_name_textview,papertype_name_textview_param);
		
		RadioButton papertype_radiobutton=new RadioButton(activity);
		papertype_radiobutton.setId(PAPERTYPE_RADIOBUTTON);
		RelativeLayout.LayoutParams papertype_radiobutton_param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 8 px right margin keeps the button off the row's right edge.
		papertype_radiobutton_param.rightMargin=8;
		papertype_radiobutton_param.addRule(RelativeLayout.CENTER_VERTICAL);
		papertype_radiobutton_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		item_layout.addView(papertype_radiobutton,papertype_radiobutton_param);
		
		return item_layout;
	}
}
