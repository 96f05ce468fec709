/*
 * Builds a single selectable row: a bold black name text pinned left and a radio button pinned
 * right, both centred vertically in a RelativeLayout. No text is set on the name, so the row shows
 * an empty label until text is set on the view found by PAPERTYPE_NAME_TEXTVIEW.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class PaperType_Item {
	/**
	 * Every built row reuses these two ids, so with several rows in one parent, look views up from
	 * each row rather than from the parent.
	 */
	public static int PAPERTYPE_NAME_TEXTVIEW = 244;
	public static int PAPERTYPE_RADIOBUTTON = 245;

	public PaperType_Item() {
				
	}
	
	public View getPaperType_Item(Activity activity) {
		RelativeLayout papertype_item_layout = new RelativeLayout(activity);
		
		TextView papertype_name_textview = new TextView(activity);
		papertype_name_textview.setId(PAPERTYPE_NAME_TEXTVIEW);
		papertype_name_textview.setTextSize(16);
		papertype_name_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		papertype_name_textview.setTextColor(Color.BLACK);
		
		LayoutParams params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 10;
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		papertype_item_layout.addView(papertype_name_textview, params);
		
		// The button is not placed in a RadioGroup here, so checking one row does not uncheck the
		// others.
		RadioButton papertype_radiobutton = new RadioButton(activity);
		papertype_radiobutton.setId(PAPERTYPE_RADIOBUTTON);
		
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.rightMargin = 8;
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		papertype_item_layout.addView(papertype_radiobutton, params);
		
		return papertype_item_layout;
	}

}
