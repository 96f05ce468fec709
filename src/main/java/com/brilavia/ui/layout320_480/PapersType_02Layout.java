/*
 * Builds a screen made of the top section from TopLayout, a title bar with an icon, a bold heading
 * and a framed scroll area, and returns the root with the list still empty. The scroll area holds
 * one vertical LinearLayout with id PAPERS_TYPE_LIST. Rows are added to it by finding that id on
 * the returned root, and they stack top to bottom and scroll inside the frame. Placement relies on
 * BELOW rules between the root's children, keyed on ids from 208.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

public class PapersType_02Layout {
	public static int TOPLAYOUT=208;
	public static int TOPBAR=TOPLAYOUT+1;
	public static int PAPERS_TYPE_TEXT=TOPBAR+1;
	public static int PAPERS_TYPE_LIST=PAPERS_TYPE_TEXT+1;
	/**
	 * BRILAVIA_IMAGE jumps past the chain. PAPERS_TYPE_LIST is 211, so this is 243, between
	 * OrderInfoLayout's 242 and PaperType_Item's 244.
	 */
	public static int BRILAVIA_IMAGE=PAPERS_TYPE_LIST+32;

	public RelativeLayout getPapersType_02Layout(Activity activity){
		//主布局
		RelativeLayout item_layout=new RelativeLayout(activity);
		item_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"images320_480/a00000bg"));
		//顶部导航信息
		RelativeLayout top_layout=new TopLayout().getTopLayout(activity);
		top_layout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams top_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		top_layout_param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		item_layout.addView(top_layout,top_layout_param);
		
		//TOPBAR
		RelativeLayout topbar_layout=new RelativeLayout(activity);
		topbar_layout.setId(TOPBAR);
		topbar_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"images320_480/a00000titlebg"));
		RelativeLayout.LayoutParams topbar_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbar_layout_param.addRule(RelativeLayout.BELOW,TOPLAYOUT);
		item_layout.addView(topbar_layout,topbar_layout_param);
		//标题图标
		ImageView brilavia_image=new ImageView(activity);
		// The icon gets an id and a transparent background but no bitmap, so it shows nothing
		// until an image is set on the view found by BRILAVIA_IMAGE.
		brilavia_image.setId(BRILAVIA_IMAGE);
		brilavia_image.setBackgroundColor(0);
		RelativeLayout.LayoutParams brilavia_image_param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		brilavia_image_param.leftMargin=10;
		brilavia_image_param.addRule(RelativeLayout.CENTER_VERTICAL);
		topbar_layout.addView(brilavia_image,brilavia_image_param);
		
		TextView papers_type_text=new TextView(activity);
		papers_type_text.setId(PAPERS_TYPE_TEXT);
		papers_type_text.setText("证件类型");
		papers_type_text.setTextColor(Color.rgb(0x5e, 0x61, 0x70));
		papers_type_text.setTextSize(17);
		papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams papers_type_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		papers_type_text_param.topMargin=15;
		papers_type_text_param.bottomMargin=6;
		papers_type_text_param.leftMargin=18;
		// The heading anchors under the title bar, and the list area is anchored under the
		// heading, so the three stack in that order.
		papers_type_text_param.addRule(RelativeLayout.BELOW,TOPBAR);
		item_layout.addView(papers_type_text,papers_type_text_param);
		
		//证件类型列表
		ScrollView papers_type_list=new ScrollView(activity);
		papers_type_list.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"images320_480/a00000input_h1"));
		// MATCH_PARENT height below the heading fills the rest of the screen, less a 30 px bottom
		// margin and 10 px on each side. The framed background covers that whole area even when
		// the list holds few rows.
		RelativeLayout.LayoutParams papers_type_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		papers_type_param.rightMargin=10;
		papers_type_param.bottomMargin=30;
		papers_type_param.leftMargin=10;
		papers_type_param.addRule(RelativeLayout.BELOW,PAPERS_TYPE_TEXT);
		item_layout.addView(papers_type_list,papers_type_param);
		
		LinearLayout  linearLayout =new LinearLayout(activity);
		// The id goes on the inner LinearLayout rather than the ScrollView, because a ScrollView
		// accepts only one direct child. Rows must therefore be added to this vertical container.
		linearLayout.setId(PAPERS_TYPE_LIST);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams papers_box_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		papers_type_list.addView(linearLayout,papers_box_param);
		// The list container is returned empty, and nothing here adds rows to it.
		return item_layout;
	}	
	
}
