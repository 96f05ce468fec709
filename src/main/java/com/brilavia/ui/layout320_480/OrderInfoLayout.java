/*
 * Builds the order confirmation screen in code and returns its root view. A root RelativeLayout
 * stacks three parts from top to bottom: a top section from TopLayout, a title bar holding an
 * icon, and a ScrollView that fills the remaining height. Inside the scroll area a bold heading
 * sits above a framed block of seven rows: merchant name, product name, price, count, total price,
 * time and order number. Each row is a RelativeLayout with a bold black label on the left and a
 * value to its right, and a divider image separates consecutive rows. All vertical placement comes
 * from BELOW rules that name siblings by the static id fields, so those fields, the setId calls
 * and the rules must stay in step; callers reach a value view through findViewById with ids such
 * as PRODUCT_PRICE_TEXT.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

/**
 * 确认订单信息布局
 */
public class OrderInfoLayout {
	/**
	 * Ids form a chain of increments from 169, so TOPBAR is 170, ORDERFORM_INFO_TEXT 171,
	 * BLANK_NAME_LAYOUT 178 and STREAM_TEXT 203. Inserting a field mid-chain shifts every id after
	 * it, which stays harmless only while every rule and setId names the field rather than a
	 * number.
	 */
	public static int TOPLAYOUT=169;
	public static int TOPBAR=TOPLAYOUT+1;
	public static int ORDERFORM_INFO_TEXT=TOPBAR+1;
	public static int TEXTVIEW_NUMBER=ORDERFORM_INFO_TEXT+1;
	public static int TEXTVIEW_ALLPRICE=TEXTVIEW_NUMBER+1;
	public static int TEXTVIEW_DATE=TEXTVIEW_ALLPRICE+1;
	public static int TEXTVIEW_ORDERID=TEXTVIEW_DATE+1;
	public static int PAYMONEY_BUTTON=TEXTVIEW_ORDERID+1;
	public static int ORDERFORM_INFO_LAYOUT=PAYMONEY_BUTTON+1;
	public static int BLANK_NAME_LAYOUT=ORDERFORM_INFO_LAYOUT+1;
	public static int BLANK_NAME=BLANK_NAME_LAYOUT+1;
	public static int BLANK_NAME_TEXT=BLANK_NAME+1;
	public static int LINE_01=BLANK_NAME_TEXT+1;
	public static int PRODUCT_NAME=LINE_01+1;
	public static int PRODUCT_NAME_TEXTVIEW=PRODUCT_NAME+1;
	public static int PRODUCT_NAME_LAYOUT=PRODUCT_NAME_TEXTVIEW+1;
	public static int LINE_02=PRODUCT_NAME_LAYOUT+1;
	public static int PRODUCT_PRICE=LINE_02+1;
	public static int PRODUCT_PRICE_TEXT=PRODUCT_PRICE+1;
	public static int PRODUCT_PRICE_LAYOUT=PRODUCT_PRICE_TEXT+1;
	public static int PRODUCT_COUNT_LAYOUT=PRODUCT_PRICE_LAYOUT+1;
	public static int LINE_03=PRODUCT_COUNT_LAYOUT+1;
	public static int PRODUCT_COUNT=LINE_03+1;
	public static int LINE_04=PRODUCT_COUNT+1;
	public static int PRODUCT_COUNT_TEXT=LINE_04+1;
	public static int TOTAL_PRICE_LAYOUT=PRODUCT_COUNT_TEXT+1;
	public static int TOTAL_PRICE=TOTAL_PRICE_LAYOUT+1;
	public static int LINE_05=TOTAL_PRICE+1;
	public static int DATE_LAYOUT=LINE_05+1;
	public static int DATE_TEXTVIEW=DATE_LAYOUT+1;
	public static int DATE_TEXT=DATE_TEXTVIEW+1;
	public static int LINE_06=DATE_TEXT+1;
	public static int STREAM_LAYOUT=LINE_06+1;
	public static int STREAM=STREAM_LAYOUT+1;
	public static int STREAM_TEXT=STREAM+1;

	/**
	 * TOTAL_PRICE_TEXT leaves the chain: STREAM_TEXT plus 39 gives 242. That is clear of this
	 * class's 169 to 203 and of the 208 to 211, 243, 244 and 245 used by PapersType_02Layout and
	 * PaperType_Item.
	 */
	public static int TOTAL_PRICE_TEXT=STREAM_TEXT+39;
	
	
	/**
	 * Each call builds a fresh view tree, using the given activity as the Context for every view
	 * and for the MyGetPicture image lookups. Nothing is stored in fields, so the views exist only
	 * under the returned root. Margins are set as raw pixel values on the LayoutParams, while
	 * setTextSize takes scaled-pixel units, so text and spacing scale differently across screen
	 * densities.
	 */
	public View getOrderInfoLayout(Activity activity){
		//主布局
		RelativeLayout item_layout=new RelativeLayout(activity);
		// The root background is loaded by path from the images320_480 set, as are the title bar
		// and divider images below.
		item_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"images320_480/a00000bg"));
		item_layout.setGravity(Gravity.FILL);
		//顶部导航信息
		RelativeLayout top_layout=new TopLayout().getTopLayout(activity);
		top_layout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams top_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_TOP pins the top section to the root's upper edge. This starts the vertical
		// chain TOPLAYOUT, then TOPBAR, then the scroll area.
		top_layout_param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		item_layout.addView(top_layout,top_layout_param);
		
		//TOPBAR
		RelativeLayout topbar_layout=new RelativeLayout(activity);
		// The TOPBAR id is the anchor the scroll area uses to start below the bar.
		topbar_layout.setId(TOPBAR);
		topbar_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"images320_480/a00000titlebg"));
		RelativeLayout.LayoutParams topbar_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbar_layout_param.addRule(RelativeLayout.BELOW,TOPLAYOUT);
		item_layout.addView(topbar_layout,topbar_layout_param);
		//标题图标
		ImageView brilavia_image=new ImageView(activity);
		// A background colour of 0 is fully transparent, so only the icon bitmap shows over the
		// title bar image.
		brilavia_image.setBackgroundColor(0);
		brilavia_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000title_01"));
		brilavia_image.setBackgroundColor(0);
		RelativeLayout.LayoutParams brilavia_image_param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The icon is inset 10 px from the bar's left edge and centered vertically within the
		// bar's height.
		brilavia_image_param.leftMargin=10;
		brilavia_image_param.addRule(RelativeLayout.CENTER_VERTICAL);
		topbar_layout.addView(brilavia_image,brilavia_image_param);
		
		//可滚动的内容区
		ScrollView scroll_body_layout=new ScrollView(activity);
		RelativeLayout.LayoutParams scroll_body_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		// FILL_PARENT height combined with BELOW TOPBAR gives the scroll area all the space left
		// under the title bar.
		scroll_body_layout_param.addRule(RelativeLayout.BELOW,TOPBAR);
		item_layout.addView(scroll_body_layout,scroll_body_layout_param);
		
		// body_layout is the ScrollView's only child and holds both the heading and the framed
		// block. Its own children are positioned by RelativeLayout rules.
		RelativeLayout body_layout=new RelativeLayout(activity);
		RelativeLayout.LayoutParams body_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		scroll_body_layout.addView(body_layout,body_layout_param);
		
		//信息标题
		TextView orderform_info_text=new TextView(activity);
		// The heading's id is the anchor that the framed info block names in its BELOW rule.
		orderform_info_text.setId(ORDERFORM_INFO_TEXT);
		orderform_info_text.setText("确认订单信息");
		orderform_info_text.setTextColor(Color.rgb(0x5e, 0x61, 0x70));
		orderform_info_text.setTextSize(17);
		orderform_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams orderform_info_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The heading is indented 15 px, with 13 px above it and 6 px between it and the frame
		// below.
		orderform_info_text_param.leftMargin=15;
		orderform_info_text_param.topMargin=13;
		orderform_info_text_param.bottomMargin=6;
		body_layout.addView(orderform_info_text,orderform_info_text_param);
		
		//订单信息布局
		RelativeLayout orderform_info_layout=new RelativeLayout(activity);
		// The framed block wraps its content, so its height is the sum of the seven rows and six
		// dividers plus their 5 px top and bottom margins. Adding a row grows the frame
		// automatically.
		orderform_info_layout.setId(ORDERFORM_INFO_LAYOUT);
		orderform_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000input_h1"));
		RelativeLayout.LayoutParams orderform_info_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// An 8 px margin on each side insets the frame from the screen edges. The 10 px bottom
		// margin leaves space after the frame at the end of the scroll content.
		orderform_info_layout_param.leftMargin=8;
		orderform_info_layout_param.rightMargin=8;
		orderform_info_layout_param.bottomMargin=10;
		// Anchoring the frame below the heading keeps the two from overlapping, since
		// RelativeLayout children otherwise all start at the top-left corner.
		orderform_info_layout_param.addRule(RelativeLayout.BELOW,ORDERFORM_INFO_TEXT);
		body_layout.addView(orderform_info_layout,orderform_info_layout_param);
		
		//Blank_Name
		RelativeLayout blank_name_layout=new RelativeLayout(activity);
		blank_name_layout.setId(BLANK_NAME_LAYOUT);
		RelativeLayout.LayoutParams blank_name_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// This row's params carry no positioning rules, which is what leaves it at the frame's top
		// edge.
		orderform_info_layout.addView(blank_name_layout,blank_name_layout_param);
		
		TextView blank_name=new TextView(activity);
		blank_name.setText("商户名");
		blank_name.setId(BLANK_NAME);
		blank_name.setTextSize(16);
		blank_name.setTextColor(Color.BLACK);
		blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams blank_name_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		blank_name_param.topMargin=5;
		blank_name_param.bottomMargin=5;
		blank_name_param.leftMargin=10;
		blank_name_param.rightMargin=23;
		// Every row repeats this label pattern: pinned left, centered vertically, inset 10 px,
		// with a 23 px gap before the value. Because each row wraps its content, the label's 5 px
		// top and bottom margins set the row's height.
		blank_name_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		blank_name_param.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name, blank_name_param);
		
		TextView blank_name_text=new TextView(activity);
		blank_name_text.setText("上海浦东发展银行");
		blank_name_text.setId(BLANK_NAME_TEXT);
		blank_name_text.setTextSize(16);
		RelativeLayout.LayoutParams blank_name_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The value is placed RIGHT_OF its own label, so its left edge moves with the label's
		// measured width. FILL_PARENT width lets long text use the rest of the row.
		blank_name_text_param.addRule(RelativeLayout.RIGHT_OF,BLANK_NAME);
		blank_name_text_param.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name_text, blank_name_text_param);
		
		//line_01
		ImageView line_01=new ImageView(activity);
		line_01.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000input_line"));
		line_01.setId(LINE_01);
		RelativeLayout.LayoutParams line_01_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_01_param.topMargin=5;
		line_01_param.bottomMargin=5;
		line_01_param.addRule(RelativeLayout.BELOW,BLANK_NAME_LAYOUT);
		orderform_info_layout.addView(line_01,line_01_param);
		
//		Product_Name	
		RelativeLayout product_name_layout=new RelativeLayout(activity);
		product_name_layout.setId(PRODUCT_NAME_LAYOUT);
		RelativeLayout.LayoutParams product_name_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The product name row anchors to LINE_01. From here the chain alternates row, divider,
		// row down to the order number row.
		product_name_layout_param.addRule(RelativeLayout.BELOW,LINE_01);
		orderform_info_layout.addView(product_name_layout,product_name_layout_param);
		
		TextView product_name=new TextView(activity);
		product_name.setText("商品名");
		product_name.setId(PRODUCT_NAME);
		product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_name.setTextSize(16);
		product_name.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams product_name_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		product_name_param.topMargin=5;
		product_name_param.bottomMargin=5;
		product_name_param.leftMargin=10;
		product_name_param.rightMargin=23;
		product_name_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		product_name_param.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name, product_name_param);
		
		TextView product_name_textview=new TextView(activity);
		product_name_textview.setText("HTC手机");
		product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
		product_name_textview.setTextSize(16);
		RelativeLayout.LayoutParams product_name_textview_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF refers to PRODUCT_NAME inside product_name_layout. A RelativeLayout rule
		// resolves only against siblings in the same parent, so label and value must stay in the
		// same row layout.
		product_name_textview_param.addRule(RelativeLayout.RIGHT_OF,PRODUCT_NAME);
		product_name_textview_param.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name_textview, product_name_textview_param);
		
//		line_02	
		ImageView line_02=new ImageView(activity);
		line_02.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000input_line"));
		line_02.setId(LINE_02);
		RelativeLayout.LayoutParams line_02_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_02_param.topMargin=5;
		line_02_param.bottomMargin=5;
		line_02_param.addRule(RelativeLayout.BELOW,PRODUCT_NAME_LAYOUT);
		orderform_info_layout.addView(line_02,line_02_param);
		
        //Product_Price	
		RelativeLayout product_price_layout=new RelativeLayout(activity);
		product_price_layout.setId(PRODUCT_PRICE_LAYOUT);
		RelativeLayout.LayoutParams product_price_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		product_price_layout_param.addRule(RelativeLayout.BELOW,LINE_02);
		orderform_info_layout.addView(product_price_layout,product_price_layout_param);
		
		TextView product_price=new TextView(activity);
		// Each value sits RIGHT_OF its own label, so values line up across rows only as far as the
		// labels' rendered widths match. The inner spaces in two-character labels such as this one
		// affect that width.
		product_price.setText("价    格");
		product_price.setId(PRODUCT_PRICE);
		product_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_price.setTextSize(16);
		product_price.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams product_price_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		product_price_param.topMargin=5;
		product_price_param.bottomMargin=5;
		product_price_param.leftMargin=10;
		product_price_param.rightMargin=23;
		product_price_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		product_price_param.addRule(RelativeLayout.CENTER_VERTICAL);
		product_price_layout.addView(product_price, product_price_param);
		
		TextView product_price_text=new TextView(activity);
		// The price is a plain string that includes the currency unit. Code that reads it through
		// PRODUCT_PRICE_TEXT gets text, not a number.
		product_price_text.setText("1562元");
		product_price_text.setId(PRODUCT_PRICE_TEXT);
		product_price_text.setTextSize(16);
		RelativeLayout.LayoutParams product_price_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		product_price_text_param.addRule(RelativeLayout.RIGHT_OF,PRODUCT_PRICE);
		product_price_text_param.addRule(RelativeLayout.CENTER_VERTICAL);
		product_price_layout.addView(product_price_text, product_price_text_param);
		
//		line_03	
		ImageView line_03=new ImageView(activity);
		line_03.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000input_line"));
		line_03.setId(LINE_03);
		RelativeLayout.LayoutParams line_03_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_03_param.topMargin=5;
		line_03_param.bottomMargin=5;
		line_03_param.addRule(RelativeLayout.BELOW,PRODUCT_PRICE_LAYOUT);
		orderform_info_layout.addView(line_03,line_03_param);
		
		//Product_Count
		RelativeLayout product_count_layout=new RelativeLayout(activity);
		product_count_layout.setId(PRODUCT_COUNT_LAYOUT);
		RelativeLayout.LayoutParams product_count_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The count row anchors to LINE_03, which sits under the price row; the count row's own id
		// is numerically before LINE_03, which does not matter because rules go by id, not order.
		product_count_layout_param.addRule(RelativeLayout.BELOW,LINE_03);
		orderform_info_layout.addView(product_count_layout,product_count_layout_param);
		
		TextView product_count=new TextView(activity);
		product_count.setText("数    量");
		product_count.setId(PRODUCT_COUNT);
		product_count.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_count.setTextSize(16);
		product_count.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams product_count_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		product_count_param.topMargin=5;
		product_count_param.bottomMargin=5;
		product_count_param.leftMargin=10;
		product_count_param.rightMargin=23;
		product_count_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		product_count_param.addRule(RelativeLayout.CENTER_VERTICAL);
		product_count_layout.addView(product_count, product_count_param);
		
		TextView product_count_text=new TextView(activity);
		// The count is also stored as text, so reading it back as a number means parsing the
		// string.
		product_count_text.setText("1");
		product_count_text.setId(PRODUCT_COUNT_TEXT);
		product_count_text.setTextSize(16);
		RelativeLayout.LayoutParams product_count_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		product_count_text_param.addRule(RelativeLayout.RIGHT_OF,PRODUCT_COUNT);
		product_count_text_param.addRule(RelativeLayout.CENTER_VERTICAL);
		product_count_layout.addView(product_count_text, product_count_text_param);
		
//		line_04	
		ImageView line_04=new ImageView(activity);
		line_04.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000input_line"));
		line_04.setId(LINE_04);
		RelativeLayout.LayoutParams line_04_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_04_param.topMargin=5;
		line_04_param.bottomMargin=5;
		line_04_param.addRule(RelativeLayout.BELOW,PRODUCT_COUNT_LAYOUT);
		orderform_info_layout.addView(line_04,line_04_param);
		
//		 Total_Price	
		RelativeLayout total_price_layout=new RelativeLayout(activity);
		// TOTAL_PRICE_LAYOUT anchors to LINE_04 below the count row, continuing the chain.
		total_price_layout.setId(TOTAL_PRICE_LAYOUT);
		RelativeLayout.LayoutParams total_price_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		total_price_layout_param.addRule(RelativeLayout.BELOW,LINE_04);
		orderform_info_layout.addView(total_price_layout,total_price_layout_param);
		
		TextView total_price=new TextView(activity);
		total_price.setText("总    价");
		total_price.setId(TOTAL_PRICE);
		total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		total_price.setTextSize(16);
		total_price.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams total_price_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		total_price_param.topMargin=5;
		total_price_param.bottomMargin=5;
		total_price_param.leftMargin=10;
		total_price_param.rightMargin=23;
		total_price_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		total_price_param.addRule(RelativeLayout.CENTER_VERTICAL);
		total_price_layout.addView(total_price, total_price_param);
		
		TextView total_price_text=new TextView(activity);
		// The total is set independently of price and count. The values match here only because
		// 1562 times 1 equals 1562 and both strings read 1562元. Changing the price or count views
		// through their ids does not update this view.
		total_price_text.setText("1562元");
		// TOTAL_PRICE_TEXT resolves to 242, the one id in this layout outside the consecutive
		// chain.
		total_price_text.setId(TOTAL_PRICE_TEXT);
		total_price_text.setTextSize(16);
		RelativeLayout.LayoutParams total_price_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		total_price_text_param.addRule(RelativeLayout.RIGHT_OF,TOTAL_PRICE);
		total_price_text_param.addRule(RelativeLayout.CENTER_IN_PARENT);
		total_price_layout.addView(total_price_text, total_price_text_param);
		
//		line_05	
		ImageView line_05=new ImageView(activity);
		line_05.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000input_line"));
		line_05.setId(LINE_05);
		RelativeLayout.LayoutParams line_05_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_05_param.topMargin=5;
		line_05_param.bottomMargin=5;
		line_05_param.addRule(RelativeLayout.BELOW,TOTAL_PRICE_LAYOUT);
		orderform_info_layout.addView(line_05,line_05_param);
		
//		Date	
		RelativeLayout date_layout=new RelativeLayout(activity);
		date_layout.setId(DATE_LAYOUT);
		RelativeLayout.LayoutParams date_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The time row follows LINE_05 beneath the total row.
		date_layout_param.addRule(RelativeLayout.BELOW,LINE_05);
		orderform_info_layout.addView(date_layout,date_layout_param);
		
		TextView Date_textview=new TextView(activity);
		Date_textview.setText("时    间");
		Date_textview.setId(DATE_TEXTVIEW);
		Date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		Date_textview.setTextSize(16);
		Date_textview.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams Date_textview_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		Date_textview_param.topMargin=5;
		Date_textview_param.bottomMargin=5;
		Date_textview_param.leftMargin=10;
		Date_textview_param.rightMargin=23;
		Date_textview_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		Date_textview_param.addRule(RelativeLayout.CENTER_VERTICAL);
		date_layout.addView(Date_textview, Date_textview_param);
		
		TextView Date_text=new TextView(activity);
		Date_text.setText("20111010");
		Date_text.setId(DATE_TEXT);
		Date_text.setTextSize(16);
		RelativeLayout.LayoutParams Date_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// As in the other rows, the value follows its label horizontally within date_layout.
		Date_text_param.addRule(RelativeLayout.RIGHT_OF,DATE_TEXTVIEW);
		Date_text_param.addRule(RelativeLayout.CENTER_IN_PARENT);
		date_layout.addView(Date_text, Date_text_param);
		
//		line_06	
		ImageView line_06=new ImageView(activity);
		line_06.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"images320_480/a00000input_line"));
		line_06.setId(LINE_06);
		RelativeLayout.LayoutParams line_06_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_06_param.topMargin=5;
		line_06_param.bottomMargin=5;
		line_06_param.addRule(RelativeLayout.BELOW,DATE_LAYOUT);
		orderform_info_layout.addView(line_06,line_06_param);
		
	//	Stream	
		RelativeLayout stream_layout=new RelativeLayout(activity);
		stream_layout.setId(STREAM_LAYOUT);
		RelativeLayout.LayoutParams stream_layout_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The last row anchors to LINE_06. No divider follows it, so the framed block ends with
		// this row and its 5 px label margins.
		stream_layout_param.addRule(RelativeLayout.BELOW,LINE_06);
		orderform_info_layout.addView(stream_layout,stream_layout_param);
		
		TextView Stream=new TextView(activity);
		Stream.setText("订单号");
		Stream.setId(STREAM);
		Stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		Stream.setTextSize(16);
		Stream.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams Stream_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		Stream_param.topMargin=5;
		Stream_param.bottomMargin=5;
		Stream_param.leftMargin=10;
		Stream_param.rightMargin=23;
		Stream_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		Stream_param.addRule(RelativeLayout.CENTER_VERTICAL);
		stream_layout.addView(Stream, Stream_param);
		
		TextView Stream_text=new TextView(activity);
		Stream_text.setText("155448981162");
		Stream_text.setId(STREAM_TEXT);
		Stream_text.setTextSize(16);
		RelativeLayout.LayoutParams Stream_text_param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The order number value is placed to the right of the STREAM label and holds its text as
		// a plain string.
		Stream_text_param.addRule(RelativeLayout.RIGHT_OF,STREAM);
		Stream_text_param.addRule(RelativeLayout.CENTER_IN_PARENT);
		stream_layout.addView(Stream_text, Stream_text_param);

		// Only the root is returned. The heading, frame, rows and values are reached through
		// findViewById on it, using the static ids, each of which is distinct within this tree.
		return item_layout;
	}	
}
