/*
 * Builds, in code and without an XML resource, the whole view tree of an order-confirmation screen
 * and returns its root for the caller to show. A root RelativeLayout stacks a header from
 * TopLayout, a title bar and a ScrollView; the scroll body holds a table of label/value rows split
 * by line images, a card section, a code-entry row, a hidden notice, a submit image button and an
 * empty container. Views are linked by RelativeLayout rules that point at the integer IDs declared
 * here, so each anchor needs its ID set in the same parent as the view that points at it. Callers
 * use the same IDs to find views and change their text, visibility or listeners.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

/**
 * Holds no fields besides constants, so any instance can build the tree, and each call to
 * getOrderFromLayout makes a fresh, unshared set of views.
 */
public class OrderFromLayout {
	/**
	 * View IDs passed to setId; RelativeLayout rules name siblings by these values, and callers
	 * can pass them to findViewById on the returned tree. The used values are all distinct, which
	 * keeps each rule and lookup tied to one view.
	 */
	public static final int TOPLAYOUT = 123;
	public static final int TOPBAR = 124;
	public static final int ORDERFORM_INFO_TEXT=125;
	public static final int TEXTVIEW_NUMBER=126;
	public static final int TEXTVIEW_ALLPRICE=127;
	public static final int TEXTVIEW_DATE=128;
	public static final int TEXTVIEW_ORDERID=129;
	public static final int PAYMONEY_BUTTON=130;
	public static final int ORDERFORM_INFO_LAYOUT=131;
	public static final int BLANK_NAME_LAYOUT=132;
	public static final int BLANK_NAME=133;
	public static final int BLANK_NAME_TEXT=134;
	public static final int LINE_01=135;
	public static final int PRODUCT_NAME=136;
	public static final int PRODUCT_NAME_TEXTVIEW=137;
	public static final int PRODUCT_NAME_LAYOUT=138;
	public static final int LINE_02=139;
	public static final int PRODUCT_PRICE=140;
	public static final int PRODUCT_PRICE_TEXT=141;
	public static final int PRODUCT_PRICE_LAYOUT=142;
	public static final int PRODUCT_COUNT_LAYOUT=143;
	public static final int LINE_03=144;
	public static final int PRODUCT_COUNT=145;
	public static final int LINE_04=146;
	public static final int PRODUCT_COUNT_TEXT=147;
	public static final int TOTAL_PRICE_LAYOUT=148;
	public static final int TOTAL_PRICE=149;
	public static final int LINE_05=150;
	public static final int DATE_LAYOUT=151;
	public static final int DATE_TEXTVIEW=152;
	public static final int DATE_TEXT=153;
	public static final int LINE_06=154;
	public static final int STREAM_LAYOUT=155;
	public static final int STREAM=156;
	public static final int STREAM_TEXT=157;
	public static final int USECARD_INFO_LAYOUT=158;
	public static final int CARD_INFO_LAYOUT=159;
	public static final int USECARD_INFO_TEXT=160;
	public static final int BANK_ICON=161;
	public static final int BANK_CARD_NUMBER=162;
	public static final int AUTH_CODE_LAYOUT=163;
	public static final int AUTH_CODE_BUTTON=164;
	public static final int AUTH_CODE_EDITTEXT=165;
	public static final int ORDERFORM_REMIND_TEXT=166;
	public static final int CONFIRM_PAY__BUTTON=167;
	public static final int SHOW_LAYOUT=168;
	
	/**
	 * These three sit outside the 123 to 168 run but clash with none of the other values, so they
	 * work the same way as rule anchors and lookup keys.
	 */
	public static final int LINE_07=247;
	public static final int ISBINDING = 240;
	public static final int TOTAL_PRICE_TEXT = 241;
	
	/**
	 * Creates every view against the given activity, wires them with layout params, and returns
	 * the root RelativeLayout without attaching it; the caller still has to pass it to
	 * setContentView or add it to a parent before anything is shown.
	 */
	public View getOrderFromLayout(Activity activity){
		RelativeLayout layout = new RelativeLayout(activity);
		// Images come from MyGetPicture by asset name; some names get the Common.dir240_320 prefix
		// and some do not, so moving or renaming an asset means matching the exact string used
		// here.
		layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000bg"));
		layout.setGravity(Gravity.FILL);
		// A new LayoutParams is made before every addView because the added view keeps that exact
		// object; changing one shared instance afterwards would also move every view added with it
		// earlier.
		RelativeLayout.LayoutParams para;
		//头部
		TopLayout tLayout=new TopLayout();
		// The header is built by TopLayout and tagged TOPLAYOUT here so the title bar below can
		// anchor to it with BELOW.
		RelativeLayout toplayout=tLayout.getTopLayout(activity);
		toplayout.setId(TOPLAYOUT);
		para=new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(toplayout, para);

		RelativeLayout topbar = new RelativeLayout(activity);
		topbar.setId(TOPBAR);
		// The title bar sits under the header and only carries the title image, centred vertically
		// with a 10-pixel left inset.
		topbar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000titlebg"));
		para = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		layout.addView(topbar, para);	
		//image
		ImageView brilavia_image=new ImageView(activity);
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
		brilavia_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity, Common.dir240_320+"a00000title_01"));
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
		para = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins and sizes in this method are set straight in pixels, with no density scaling.
		para.leftMargin = 10;
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		topbar.addView(brilavia_image,para);

		// A ScrollView takes one direct child, so every body view goes into body_layout rather
		// than into the scroll view itself.
		ScrollView scroll_body_layout=new ScrollView(activity);
		para =new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		// Anchored BELOW the title bar and filling the rest of the root, so only the body scrolls
		// while the header and title bar stay put.
		para.addRule(RelativeLayout.BELOW, TOPBAR);
		layout.addView(scroll_body_layout, para);
		
		RelativeLayout body_layout=new RelativeLayout(activity);
		para=new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		scroll_body_layout.addView(body_layout, para);

		//确认订单信息
		TextView orderform_info_text=new TextView(activity);
		// The heading has no vertical rule, so it sits at the top of body_layout, and the table
		// anchors to it.
		orderform_info_text.setId(ORDERFORM_INFO_TEXT);
		orderform_info_text.setText("确认订单信息");
		orderform_info_text.setTextColor(Color.rgb(94, 97, 112));
		orderform_info_text.setTextSize(17);
		orderform_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		para = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		para.leftMargin = 10;
		para.topMargin = 5;
		para.bottomMargin = 5;
		body_layout.addView(orderform_info_text,para);
		//订单信息表格
		RelativeLayout orderform_info_layout=new RelativeLayout(activity);
		orderform_info_layout.setId(ORDERFORM_INFO_LAYOUT);
		// The table container draws one background behind all rows; its height wraps the stacked
		// rows and separator lines inside it.
		orderform_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_h1"));//input_h1
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.leftMargin =8;
		para.rightMargin=8;
		para.bottomMargin=10;
		para.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_TEXT);
		body_layout.addView(orderform_info_layout, para);
		//添加商户名
		RelativeLayout blank_name_layout=new RelativeLayout(activity);
		blank_name_layout.setId(BLANK_NAME_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Each row is its own RelativeLayout so its label and value can centre against each other;
		// with WRAP_CONTENT height, the row is as tall as its label plus the label's 5-pixel top
		// and bottom margins.
		orderform_info_layout.addView(blank_name_layout, para);
		
		TextView blank_name=new TextView(activity);
		blank_name.setText("商户名");
		blank_name.setId(BLANK_NAME);
		blank_name.setTextSize(16);
		blank_name.setTextColor(Color.BLACK);
		blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Every label in the table uses the same margins: 10 from the left edge, 23 before the
		// value, and 5 above and below. Changing one row alone makes the value columns stop lining
		// up.
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name, para);
		
		TextView blank_name_text=new TextView(activity);
		blank_name_text.setText("上海浦东发展银行");
		blank_name_text.setId(BLANK_NAME_TEXT);
		blank_name_text.setTextSize(16);
		// The value starts right of its label and takes the remaining row width, so long text
		// wraps inside the row instead of pushing past it.
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name_text, para);
		//添加下划线1
		ImageView line_01=new ImageView(activity);
		// Separator images chain the rows: each row is BELOW the line before it, and each line is
		// BELOW the row before it. Inserting or removing a row means re-pointing both neighbours'
		// BELOW rules.
		line_01.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));//input_line
		line_01.setId(LINE_01);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, BLANK_NAME_LAYOUT);
		orderform_info_layout.addView(line_01, para);
		
		// Anchored to LINE_01, so this row starts under the first separator; the rows after it
		// follow the same row-then-line pattern down to STREAM_LAYOUT.
		RelativeLayout product_name_layout=new RelativeLayout(activity);
		product_name_layout.setId(PRODUCT_NAME_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, LINE_01);
		orderform_info_layout.addView(product_name_layout, para);
		
		TextView product_name=new TextView(activity);
		product_name.setText("商品名");
		product_name.setId(PRODUCT_NAME);
		product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_name.setTextSize(16);
		product_name.setTextColor(Color.BLACK);
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name, para);
		
		TextView product_name_textview=new TextView(activity);
		product_name_textview.setText("HTC手机");
		product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
		product_name_textview.setTextSize(16);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, PRODUCT_NAME);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name_textview, para);
		
		ImageView line_02=new ImageView(activity);
		line_02.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_02.setId(LINE_02);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, PRODUCT_NAME_LAYOUT);
		orderform_info_layout.addView(line_02, para);

		RelativeLayout product_price_layout=new RelativeLayout(activity);
		product_price_layout.setId(PRODUCT_PRICE_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, LINE_02);
		orderform_info_layout.addView(product_price_layout, para);
		
		TextView product_price=new TextView(activity);
		// The spaces and tab inside this two-character label widen it toward the three-character
		// labels in the first rows, so the values sit near the same column.
		product_price.setText("价  \t 格");
		product_price.setId(PRODUCT_PRICE);
		product_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_price.setTextSize(16);
		product_price.setTextColor(Color.BLACK);
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		product_price_layout.addView(product_price, para);
		
		TextView product_price_text=new TextView(activity);
		// Text shown here is only what the screen starts with; code that knows the real order is
		// expected to find PRODUCT_PRICE_TEXT and the other value IDs and overwrite them.
		product_price_text.setText("1562元");
		product_price_text.setId(PRODUCT_PRICE_TEXT);
		product_price_text.setTextSize(16);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, PRODUCT_PRICE);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		product_price_layout.addView(product_price_text, para);
		
		ImageView line_03=new ImageView(activity);
		line_03.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_03.setId(LINE_03);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, PRODUCT_PRICE_LAYOUT);
		orderform_info_layout.addView(line_03, para);
		

		RelativeLayout product_count_layout=new RelativeLayout(activity);
		product_count_layout.setId(PRODUCT_COUNT_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, LINE_03);
		orderform_info_layout.addView(product_count_layout, para);
		
		TextView product_count=new TextView(activity);
		product_count.setText("数  \t 量");
		product_count.setId(PRODUCT_COUNT);
		product_count.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_count.setTextSize(16);
		product_count.setTextColor(Color.BLACK);
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		product_count_layout.addView(product_count, para);
		
		TextView product_count_text=new TextView(activity);
		product_count_text.setText("1");
		product_count_text.setId(PRODUCT_COUNT_TEXT);
		product_count_text.setTextSize(16);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, PRODUCT_COUNT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		product_count_layout.addView(product_count_text, para);
		
		ImageView line_04=new ImageView(activity);
		line_04.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_04.setId(LINE_04);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, PRODUCT_COUNT_LAYOUT);
		orderform_info_layout.addView(line_04, para);

		
		RelativeLayout total_price_layout=new RelativeLayout(activity);
		total_price_layout.setId(TOTAL_PRICE_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, LINE_04);
		orderform_info_layout.addView(total_price_layout, para);
		
		TextView total_price=new TextView(activity);
		total_price.setText("总  \t 价");
		total_price.setId(TOTAL_PRICE);
		total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		total_price.setTextSize(16);
		total_price.setTextColor(Color.BLACK);
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		total_price_layout.addView(total_price, para);
		
		// Uses CENTER_IN_PARENT rather than CENTER_VERTICAL, as do the date and order-number
		// values below; together with RIGHT_OF, the value still begins right after its label.
		TextView total_price_text=new TextView(activity);
		total_price_text.setText("1562元");
		total_price_text.setId(TOTAL_PRICE_TEXT);
		total_price_text.setTextSize(16);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, TOTAL_PRICE);
		para.addRule(RelativeLayout.CENTER_IN_PARENT);
		total_price_layout.addView(total_price_text, para);
		
		ImageView line_05=new ImageView(activity);
		line_05.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_05.setId(LINE_05);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, TOTAL_PRICE_LAYOUT);
		orderform_info_layout.addView(line_05, para);

		
		RelativeLayout date_layout=new RelativeLayout(activity);
		date_layout.setId(DATE_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, LINE_05);
		orderform_info_layout.addView(date_layout, para);
		
		TextView date_textview=new TextView(activity);
		date_textview.setText("时  \t 间");
		date_textview.setId(DATE_TEXTVIEW);
		date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		date_textview.setTextSize(16);
		date_textview.setTextColor(Color.BLACK);
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		date_layout.addView(date_textview, para);
		
		TextView date_text=new TextView(activity);
		date_text.setText("20111010");
		date_text.setId(DATE_TEXT);
		date_text.setTextSize(16);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, DATE_TEXTVIEW);
		para.addRule(RelativeLayout.CENTER_IN_PARENT);
		date_layout.addView(date_text, para);
		
		ImageView line_06=new ImageView(activity);
		line_06.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_06.setId(LINE_06);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, DATE_LAYOUT);
		orderform_info_layout.addView(line_06, para);
	
		// The order-number row is the last in the table and gets no line after it, so the table's
		// own background closes it off.
		RelativeLayout stream_layout=new RelativeLayout(activity);
		stream_layout.setId(STREAM_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, LINE_06);
		orderform_info_layout.addView(stream_layout, para);
		
		TextView stream=new TextView(activity);
		stream.setText("订单号");
		stream.setId(STREAM);
		stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		stream.setTextSize(16);
		stream.setTextColor(Color.BLACK);
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=10;
		para.rightMargin= 23;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		stream_layout.addView(stream, para);
		
		TextView stream_text=new TextView(activity);
		stream_text.setText("155448981162");
		stream_text.setId(STREAM_TEXT);
		stream_text.setTextSize(16);
		para =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.RIGHT_OF, STREAM);
		para.addRule(RelativeLayout.CENTER_IN_PARENT);
		stream_layout.addView(stream_text, para);

		//用卡信息
		RelativeLayout usecard_info_layout=new RelativeLayout(activity);
		usecard_info_layout.setId(USECARD_INFO_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		para.leftMargin =8;
		para.rightMargin=8;
		para.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_LAYOUT);
		body_layout.addView(usecard_info_layout, para);
		//用卡信息
		RelativeLayout card_info_layout=new RelativeLayout(activity);
		card_info_layout.setId(CARD_INFO_LAYOUT);
		// The header strip carries the section title and the binding note next to it; the number
		// strip anchors to this strip's ID.
		card_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_top1"));//input_top1
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		usecard_info_layout.addView(card_info_layout, para);
		
		TextView usecard_info_text=new TextView(activity);
		usecard_info_text.setText("你将使用的信用卡");
		usecard_info_text.setId(USECARD_INFO_TEXT);
		usecard_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		usecard_info_text.setTextSize(16);
		usecard_info_text.setTextColor(Color.rgb(84, 97, 112));
		para =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin =5;
		para.bottomMargin =5;
		para.leftMargin=3;
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		card_info_layout.addView(usecard_info_text, para);
		
		//是否绑定过
		TextView isBinding = new TextView(activity);
		isBinding.setId(ISBINDING);
		isBinding.setText("(已绑定,下次可直接使用)");
		isBinding.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		isBinding.setTextSize(14);
		isBinding.setTextColor(Color.rgb(170, 0, 0));
		// INVISIBLE rather than GONE keeps the note's space in the header strip, so showing it
		// later through ISBINDING does not change the strip's height or move the views under it.
		isBinding.setVisibility(View.INVISIBLE);
		para = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.topMargin = 5;
		para.bottomMargin =5;
		para.leftMargin=2;
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		para.addRule(RelativeLayout.RIGHT_OF, USECARD_INFO_TEXT);
		card_info_layout.addView(isBinding, para);
		
		RelativeLayout usercard_number_layout=new RelativeLayout(activity);
		// This strip gets no ID because no rule points at it; it is placed BELOW CARD_INFO_LAYOUT
		// and holds the bank icon and the masked card number.
		usercard_number_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_top3"));//input_top3
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.BELOW, CARD_INFO_LAYOUT);
		usecard_info_layout.addView(usercard_number_layout, para);
		
		ImageView bank_icon=new ImageView(activity);
		bank_icon.setId(BANK_ICON);
		bank_icon.setImageBitmap(MyGetPicture.getBitmapPicture(activity, Common.dir240_320+"a00000bank_all"));//bank_all
		para = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		para.leftMargin = 10;
		para.rightMargin = 5;
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		usercard_number_layout.addView(bank_icon,para);
		
		TextView bank_card_number=new TextView(activity);
		bank_card_number.setId(BANK_CARD_NUMBER);
		bank_card_number.setText("3536-****-****-4575");
		bank_card_number.setTextSize(16);
		bank_card_number.setTextColor(Color.rgb(40, 62, 136));
		para = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		// The number is placed right of the icon, whose 10-pixel left and 5-pixel right margins
		// set the gap at the strip's left edge.
		para.addRule(RelativeLayout.RIGHT_OF, BANK_ICON);
		usercard_number_layout.addView(bank_card_number, para);
		
		
		// The code row anchors BELOW the whole card section, not below its inner strips, since
		// only USECARD_INFO_LAYOUT shares body_layout as a parent with it.
		RelativeLayout auth_code_layout=new RelativeLayout(activity);
		auth_code_layout.setId(AUTH_CODE_LAYOUT);
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.topMargin = 5;
		para.leftMargin =8;
		para.rightMargin =8;
		para.addRule(RelativeLayout.BELOW, USECARD_INFO_LAYOUT);
		body_layout.addView(auth_code_layout, para);
		//获得校验码等按钮
		Button auth_code_button=new Button(activity);
		auth_code_button.setText("获取短信验证码");
		auth_code_button.setId(AUTH_CODE_BUTTON);
		auth_code_button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		auth_code_button.setTextSize(16);
		auth_code_button.setTextColor(Color.WHITE);
		// Being focusable in touch mode lets a tap move focus onto the button, away from the code
		// field.
		auth_code_button.setFocusable(true);
		auth_code_button.setFocusableInTouchMode(true);
		auth_code_button.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000hqyzmbtn"));//hqyzmbtn
		// The button gets a fixed 100-pixel width and hugs the row's right edge; the code field's
		// right edge is then pinned to this button's left.
		para = new LayoutParams(100, LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		auth_code_layout.addView(auth_code_button, para);
		
		//校验码
		EditText auth_code_edittext=new EditText(activity);
		auth_code_edittext.setId(AUTH_CODE_EDITTEXT);
		auth_code_edittext.setSingleLine(true);
		// TYPE_CLASS_NUMBER asks for a numeric keyboard; it shapes the keyboard but is not a
		// filter on pasted text.
		auth_code_edittext.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		
		InputFilter[] AccountFilters2 = new InputFilter[1];
		// setFilters replaces any filters already on the field with this one array, so input stops
		// at 6 characters; a longer paste is cut to its first 6.
		InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(6);
		AccountFilters2[0] = lengthFilter2;
		auth_code_edittext.setFilters(AccountFilters2);
		auth_code_edittext.setHint("短信验证码");
		auth_code_edittext.setTextSize(16);
		auth_code_edittext.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000input_h1"));
		// Padding of 11 above and below sets the field's height, since its height wraps content;
		// the 10-pixel bottom margin then adds space under the row.
		auth_code_edittext.setPadding(5, 11, 0, 11);
		// With ALIGN_PARENT_LEFT and LEFT_OF both set, RelativeLayout sizes the field from the two
		// edges, so it fills the space left of the button less a 5-pixel gap rather than keeping
		// the 200-pixel width.
		para = new LayoutParams(200, LayoutParams.WRAP_CONTENT);
		para.bottomMargin=10;
		para.rightMargin = 5;
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		para.addRule(RelativeLayout.LEFT_OF, AUTH_CODE_BUTTON);
		auth_code_layout.addView(auth_code_edittext, para);
		
		//绑定提示
		TextView orderform_remind_text=new TextView(activity);
		orderform_remind_text.setId(ORDERFORM_REMIND_TEXT);
		orderform_remind_text.setText("您已绑定该信用卡 , 下次可以直接使用");
		orderform_remind_text.setTextColor(Color.rgb(207, 85, 37));
		orderform_remind_text.setTextSize(16);
		orderform_remind_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// GONE takes no space, so while hidden the submit button lays out as if the notice were
		// absent; setting it VISIBLE through ORDERFORM_REMIND_TEXT pushes the button down by the
		// notice's height and margins.
		orderform_remind_text.setVisibility(View.GONE);
		para = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		para.topMargin = 15;
		para.bottomMargin=10;
		para.leftMargin=8;
		para.rightMargin=8;
		para.addRule(RelativeLayout.BELOW, AUTH_CODE_LAYOUT);
		para.addRule(RelativeLayout.CENTER_HORIZONTAL);
		body_layout.addView(orderform_remind_text, para);
		
		ImageButton confirm_pay__button=new ImageButton(activity);
		confirm_pay__button.setId(CONFIRM_PAY__BUTTON);
		confirm_pay__button.setBackgroundColor(Color.TRANSPARENT);
		confirm_pay__button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, Common.dir240_320+"a00000submit"));
		// The transparent background leaves only the bitmap visible; FILL_PARENT width with
		// 8-pixel side margins lines the button up with the table and code row above.
		para = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		para.topMargin = 25;
		para.leftMargin=8;
		para.rightMargin=8;
		// RelativeLayout resolves a BELOW rule whose anchor is GONE by following that anchor's own
		// BELOW rule, so while hidden the button ends up 25 pixels under the code row.
		para.addRule(RelativeLayout.BELOW, ORDERFORM_REMIND_TEXT);
		body_layout.addView(confirm_pay__button, para);
		
		// An empty container given an ID and placed 20 pixels under the submit button; callers can
		// find it by SHOW_LAYOUT and add views to it at runtime.
		RelativeLayout show_layout=new RelativeLayout(activity);
		show_layout.setId(SHOW_LAYOUT);
		para = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);	
		para.topMargin = 20;
		para.addRule(RelativeLayout.BELOW, CONFIRM_PAY__BUTTON);
		body_layout.addView(show_layout, para);
		// Only the root is returned; no references to children are kept, so every later change
		// goes through findViewById with the IDs above.
		return layout;
	}
}
