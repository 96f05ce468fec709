/*
 * Builds a selection screen as a RelativeLayout tree: the TopLayout header, a title bar, a bold
 * heading, and a bordered ScrollView filling the space below. The scroll view's only child is a
 * LinearLayout with id PAPERS_TYPE_LIST, and it holds no rows when returned. Rows appear only once
 * views are added to the layout found by that id. Each call builds new views, and placement relies
 * on BELOW rules naming the static ids.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

public class PapersType_02Layout {
	/**
	 * These field names repeat the ones in OrderInfoLayout but hold different values, so refer to
	 * them through this class name.
	 */
	public static int TOPLAYOUT = 208;
	public static int TOPBAR = 209;
	public static int PAPERS_TYPE_TEXT = 210;
	public static int PAPERS_TYPE_LIST = 211;
	public static int BRILAVIA_IMAGE = 243;

	public PapersType_02Layout() {

	}

	public RelativeLayout getPapersType_02Layout(Activity activity) {
		RelativeLayout papers_type_02_layout = new RelativeLayout(activity);

		papers_type_02_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "a00000bg"));

		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		topLayout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		papers_type_02_layout.addView(topLayout, params); // 加入头部

		RelativeLayout topbar = new RelativeLayout(activity);
		topbar.setId(TOPBAR);
		topbar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,
				"a00000input_top2_sel"));
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		papers_type_02_layout.addView(topbar, params);

		ImageView brilavia_image = new ImageView(activity);
		brilavia_image.setId(BRILAVIA_IMAGE);
		// The image gets an id but no bitmap here, so it shows nothing until an image is set on
		// the view found by BRILAVIA_IMAGE.
		brilavia_image.setBackgroundColor(0);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		topbar.addView(brilavia_image, params);

		// 类型说明
		TextView papers_type_text = new TextView(activity);
		papers_type_text.setId(PAPERS_TYPE_TEXT);
		papers_type_text.setText("证件类型");
		papers_type_text.setTextColor(Color.rgb(94, 97, 112));
		papers_type_text.setTextSize(17);
		papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = 15;
		params.bottomMargin = 6;
		params.leftMargin = 18;
		params.addRule(RelativeLayout.BELOW, TOPBAR);
		papers_type_02_layout.addView(papers_type_text, params);

		// The scroll view itself has no id. The list id belongs to the LinearLayout inside it,
		// which is the ScrollView's single allowed child.
		ScrollView papers_type_list = new ScrollView(activity);
		papers_type_list.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "a00000input_h1"));
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.rightMargin = 10;
		// These margins are raw pixels and leave a 30-pixel gap under the bordered list.
		params.bottomMargin = 30;
		params.leftMargin = 10;
		params.addRule(RelativeLayout.BELOW, PAPERS_TYPE_TEXT);
		papers_type_02_layout.addView(papers_type_list, params);

		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setId(PAPERS_TYPE_LIST);
		linearLayout.setOrientation(1);
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		papers_type_list.addView(linearLayout, params);

		// Unlike the order screen's builder, this returns the root typed as RelativeLayout.
		return papers_type_02_layout;

	}

}
