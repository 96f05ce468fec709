/*
 * Builds the ID type selection screen. From top to bottom it stacks a background, TopLayout's top
 * section, a title bar, a "证件类型" heading and a scroll area, each placed BELOW the previous one's
 * id. The scroll area's only child is a vertical LinearLayout with id PAPERS_TYPE_LIST (211),
 * returned empty for the caller to find and fill with entries. The title bar's ImageView gets an
 * id but no picture.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

public class PapersType_02Layout {
	
	//顶部布局
	public static int TOPLAYOUT = 208;
	
	//顶部吧布局
	public static int TOPBAR = TOPLAYOUT + 1;
		
	//证件类型
	public static int PAPERS_TYPE_TEXT = TOPLAYOUT + 2;
	
	//证件类型列表
	public static int PAPERS_TYPE_LIST = TOPLAYOUT + 3;
	
	//标题图片
	public static int BRILAVIA_IMAGE = TOPLAYOUT + 35;
	
	/**
	 * Each call builds a new tree; it uses ids 208 to 211 and 243, so its lookups don't clash with
	 * OrderInfoLayout's 169 to 203 and 242.
	 */
	public RelativeLayout getPapersType_02Layout(Activity activity)
	{
		RelativeLayout papte_type_layout = new RelativeLayout(activity);
		
		papte_type_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320 + "a00000bg"));
		
		// The top section comes from TopLayout; the id TOPLAYOUT (208) must be on it when layout
		// runs, because the title bar is placed BELOW it.
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		topLayout.setId(TOPLAYOUT);
		LayoutParams topLayout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		 topLayout_lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		 papte_type_layout.addView(topLayout, topLayout_lay);
	
		
		RelativeLayout toubar = new RelativeLayout(activity);
		// TOPBAR (209) is what the heading below anchors to.
		toubar.setId(TOPBAR);
		toubar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320 + "a00000titlebg"));
		LayoutParams toubar_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		toubar_lay.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		papte_type_layout.addView(toubar,toubar_lay);
		
		
		ImageView brilavia_image = new ImageView(activity);
		// No bitmap is set, so the image shows nothing until a picture is put on it through
		// BRILAVIA_IMAGE, which is 243 (208 + 35).
		brilavia_image.setId(BRILAVIA_IMAGE);
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
	    LayoutParams image_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    image_lay.leftMargin = 10;
	    image_lay.addRule(RelativeLayout.CENTER_VERTICAL);
	    toubar.addView(brilavia_image,image_lay);
	    
		//证件类型
		TextView papers_type_text = new TextView(activity);
		papers_type_text.setId(PAPERS_TYPE_TEXT);
		papers_type_text.setText("证件类型");
		papers_type_text.setTextColor(Color.rgb(94, 97, 112));
		papers_type_text.setTextSize(16);
		papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));  
	    LayoutParams papers_type_text_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 papers_type_text_lay.topMargin = 5;
	 	 papers_type_text_lay.bottomMargin = 5;
	 	 papers_type_text_lay.leftMargin = 10;
	 	 // The heading is placed under the title bar, and its id PAPERS_TYPE_TEXT (210) anchors
	 	 // the scroll area below it.
	 	 papers_type_text_lay.addRule(RelativeLayout.BELOW, TOPBAR);
	    papte_type_layout.addView(papers_type_text, papers_type_text_lay);
	    
		//证件类型列表
		ScrollView papers_type_list = new ScrollView(activity);
		papers_type_list.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320 + "a00000input_h1"));
		// The scroll area has no id, since nothing is positioned against it; its WRAP_CONTENT
		// height grows with the entries, limited by the space left below the heading.
		LayoutParams papers_type_list_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		papers_type_list_lay.rightMargin = 8;
			papers_type_list_lay.bottomMargin = 10;
			papers_type_list_lay.leftMargin  = 8;
			papers_type_list_lay.addRule(RelativeLayout.BELOW, PAPERS_TYPE_TEXT);
			papte_type_layout.addView(papers_type_list, papers_type_list_lay);
		
		// A ScrollView takes only one direct child, so entries go into this LinearLayout, which
		// stacks them vertically in the order they are added.
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setId(PAPERS_TYPE_LIST);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams linearLayout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		papers_type_list.addView(linearLayout, linearLayout_lay);
		
		// Only the root is returned; the empty list is reached afterwards with
		// findViewById(PAPERS_TYPE_LIST) on it.
		return papte_type_layout;

		
	}
}
