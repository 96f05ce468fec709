/*
 * Builds one list row: a bold black label 10 px from the left and a radio button 8 px from the
 * right, both vertically centred in a new RelativeLayout. The label gets no text and the button no
 * listener here. Ids 244 and 245 let the caller find both inside the returned row.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class PaperType_Item {
	
	//证件类型名称
	public static int PAPERTYPE_NAME_TEXTVIEW = 244;
	
	//单选按钮
	public static int PAPERTYPE_RADIOBUTTON = 245;
	
	//证件类型列表项布局
	public View getPaperType_Item(Activity activity)
	{
		RelativeLayout penpters_type_layout = new RelativeLayout(activity);
		
		//证件类型
		TextView papertype_name_textview = new TextView(activity);
		// Rows from repeated calls all reuse ids 244 and 245, so look them up from each row's own
		// root rather than from a parent that holds several rows.
		papertype_name_textview.setId(PAPERTYPE_NAME_TEXTVIEW);
		papertype_name_textview.setTextSize(16);
		papertype_name_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		papertype_name_textview.setTextColor(Color.BLACK);
	    LayoutParams papertype_name_textview_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	               papertype_name_textview_lay.leftMargin = 10;
	               papertype_name_textview_lay.addRule(RelativeLayout.CENTER_VERTICAL);
	               papertype_name_textview_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    penpters_type_layout.addView(papertype_name_textview, papertype_name_textview_lay);
		
		//选择
		RadioButton papertype_radiobutton = new RadioButton(activity);
		papertype_radiobutton.setId(PAPERTYPE_RADIOBUTTON);
	    LayoutParams papertype_radiobutton_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                 papertype_radiobutton_lay.rightMargin = 8;
	                 papertype_radiobutton_lay.addRule(RelativeLayout.CENTER_VERTICAL);
	                 papertype_radiobutton_lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    penpters_type_layout.addView(papertype_radiobutton, papertype_radiobutton_lay);
		
		return penpters_type_layout;
	}
}
