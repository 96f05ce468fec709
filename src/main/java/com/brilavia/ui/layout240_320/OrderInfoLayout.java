/*
 * Builds the order confirmation screen entirely in code. It stacks the background, TopLayout's top
 * section, a title bar with a picture, and a scrolling panel of label/value rows for merchant,
 * product, price, quantity, total, time and order number. Views that others position against get
 * the ids declared here, because RelativeLayout rules such as BELOW and RIGHT_OF name siblings by
 * id. In the panel, rows and separator lines are chained so each sits below the one before. The
 * value texts get fixed strings here, and their public ids let holders of the returned view find
 * and change them.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

/**
 * Instances hold no fields, so each call to getOrderInfoLayout builds a new, independent view tree
 * that shares only the static id numbers.
 */
public class OrderInfoLayout {
	
	//顶部布局
	public static int TOPLAYOUT = 169;
	
	//顶部吧布局
	public static int TOPBAR = TOPLAYOUT + 1;
	
	//确认订单信息
	public static int ORDERFORM_INFO_TEXT = TOPLAYOUT + 2;
		
	/**
	 * Evaluates to 172 (169 + 3) when the class is initialised; every id here is computed once
	 * from TOPLAYOUT, so reassigning TOPLAYOUT later at run time does not shift it.
	 */
	public static int TEXTVIEW_NUMBER = TOPLAYOUT + 3;
	
	/**
	 * Evaluates to 173 (169 + 4).
	 */
	public static int TEXTVIEW_ALLPRICE = TOPLAYOUT + 4;
	
	/**
	 * Evaluates to 174 (169 + 5).
	 */
	public static int TEXTVIEW_DATE = TOPLAYOUT + 5;
	
	/**
	 * Evaluates to 175 (169 + 6).
	 */
	public static int TEXTVIEW_ORDERID = TOPLAYOUT + 6;
	
	//支付按钮布局
	public static int PAYMONEY_BUTTON = TOPLAYOUT + 7;
	
	//确认订单信息列表布局
	public static int ORDERFORM_INFO_LAYOUT = TOPLAYOUT + 8;
	
	//商户名布局
	public static int BLANK_NAME_LAYOUT = TOPLAYOUT + 9;
	
	//商户名
	public static int BLANK_NAME = TOPLAYOUT + 10;
	
	//商户名内容
	public static int BLANK_NAME_TEXT = TOPLAYOUT + 11;
	
	//标记线
	public static int LINE_01 = TOPLAYOUT + 12;
	
	//商品名
	public static int PRODUCT_NAME = TOPLAYOUT + 13;
	
	//商品名内容
	public static int PRODUCT_NAME_TEXTVIEW = TOPLAYOUT + 14;

	//商品名布局
	public static int PRODUCT_NAME_LAYOUT = TOPLAYOUT + 15;
	
	//标记线
	public static int LINE_02 = TOPLAYOUT + 16;

	//商品价格
	public static int PRODUCT_PRICE = TOPLAYOUT + 17;
	
	//商品价格内容
	public static int PRODUCT_PRICE_TEXT = TOPLAYOUT + 18;
	
	//商品价格布局
	public static int PRODUCT_PRICE_LAYOUT = TOPLAYOUT + 19;
	
	//商品数量布局
	public static int PRODUCT_COUNT_LAYOUT = TOPLAYOUT + 20;
	
	//标记线
	public static int LINE_03 = TOPLAYOUT + 21;
	
	//商品数量
	public static int PRODUCT_COUNT = TOPLAYOUT + 22;
	
	//标记线
	public static int LINE_04 = TOPLAYOUT + 23;
	
	//商品数量内容
	public static int PRODUCT_COUNT_TEXT = TOPLAYOUT + 24;
	
	//总价布局
	public static int TOTAL_PRICE_LAYOUT = TOPLAYOUT + 25;
	
	//总价
	public static int TOTAL_PRICE = TOPLAYOUT + 26;
    
	//标记线
	public static int LINE_05 = TOPLAYOUT + 27;
	
	//日期
	public static int DATE_LAYOUT = TOPLAYOUT + 28;
	
	//日期
	public static int DATE_TEXTVIEW= TOPLAYOUT + 29;
	
	//日期
	public static int DATE_TEXT= TOPLAYOUT + 30;
	
	//标记线
	public static int LINE_06 = TOPLAYOUT + 31;
	
	//订单号
	public static int STREAM_LAYOUT = TOPLAYOUT + 32;
	
	//订单号
	public static int STREAM = TOPLAYOUT + 33;
	
	//订单号
	public static int STREAM_TEXT = TOPLAYOUT + 34;
	
	//总价
	public static int TOTAL_PRICE_TEXT = TOPLAYOUT + 73;
	
	/**
	 * Creates every view with the given activity as context and returns only the outermost
	 * RelativeLayout; nothing is attached to the activity here. Ids used in this tree run from 169
	 * to 203 plus 242, and these don't overlap the ids of PapersType_02Layout (208 to 211, 243) or
	 * PaperType_Item (244, 245).
	 */
	public View getOrderInfoLayout(Activity acivity)
	{	
		RelativeLayout orderinfo_layout = new RelativeLayout(acivity);
		orderinfo_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(acivity, Common.dir240_320 + "a00000bg"));
		// The screen background comes from MyGetPicture under the Common.dir240_320 prefix; the
		// title bar background and title picture below use the same prefix.
		orderinfo_layout.setGravity(Gravity.FILL);
		
		// The top section is built by TopLayout and only receives its id here; that id must be on
		// it by the time layout runs, because the title bar is placed with BELOW TOPLAYOUT (169).
		RelativeLayout topLayout = new TopLayout().getTopLayout(acivity);
		topLayout.setId(TOPLAYOUT);
		LayoutParams topLayout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topLayout_lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		orderinfo_layout.addView(topLayout, topLayout_lay);
	
		RelativeLayout toubar = new RelativeLayout(acivity);
		// TOPBAR (170) is the anchor for the scroll area below, so this id cannot be dropped
		// without re-pointing that rule.
		toubar.setId(TOPBAR);
		toubar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(acivity, Common.dir240_320 + "a00000titlebg"));
		LayoutParams toubar_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		toubar_lay.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		orderinfo_layout.addView(toubar,toubar_lay);
		
		ImageView brilavia_image = new ImageView(acivity);
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
		brilavia_image.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, Common.dir240_320 + "a00000title_01"));
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
	    // The picture sits 10 px in from the bar's left edge and is vertically centred; the bar's
	    // WRAP_CONTENT height takes this picture into account.
	    LayoutParams image_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    image_lay.leftMargin = 10;
	    image_lay.addRule(RelativeLayout.CENTER_VERTICAL);
	    toubar.addView(brilavia_image, image_lay);
	    
		// Fills all space under the title bar; a ScrollView holds only one direct child, so every
		// row goes into body_layout rather than straight into the ScrollView.
		ScrollView scroll_body_layout = new ScrollView(acivity);
		LayoutParams orderinfobody_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		orderinfobody_lay.addRule(RelativeLayout.BELOW, TOPBAR);
		orderinfo_layout.addView(scroll_body_layout, orderinfobody_lay);
		
		RelativeLayout body_layout = new RelativeLayout(acivity);
		// A ScrollView measures its child without a height limit, so this FILL_PARENT height
		// doesn't stop the panel from growing taller than the screen and scrolling.
		LayoutParams body_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		     scroll_body_layout.addView(body_layout, body_lay);

		//确认订单信息
		TextView orderform_info_text = new TextView(acivity);
		// With no position rule the heading sits at the top-left of body_layout; its id is needed
		// because the info panel is placed BELOW it.
		orderform_info_text.setId(ORDERFORM_INFO_TEXT);
		    orderform_info_text.setText("确认订单信息");
		    orderform_info_text.setTextColor(Color.rgb(94, 97, 112));
		    orderform_info_text.setTextSize(18);
		    orderform_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	    LayoutParams orderform_info_text_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        orderform_info_text_lay.leftMargin = 10;
	        orderform_info_text_lay.topMargin = 5;
	        orderform_info_text_lay.bottomMargin = 5;
		    body_layout.addView(orderform_info_text, orderform_info_text_lay);
		
		//确认订单信息层
		RelativeLayout orderform_info_layout = new RelativeLayout(acivity);
		// All rows and separator lines are direct children of this panel, since BELOW rules only
		// resolve against siblings; its WRAP_CONTENT height ends at the last row, plus a 10 px
		// bottom margin.
		orderform_info_layout.setId(ORDERFORM_INFO_LAYOUT);
		orderform_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(acivity, "a00000input_h1"));
		LayoutParams orderform_info_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		orderform_info_layout_lay.leftMargin = 8;
		orderform_info_layout_lay.rightMargin = 8;
		orderform_info_layout_lay.bottomMargin = 10;
		orderform_info_layout_lay.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_TEXT);
		body_layout.addView(orderform_info_layout, orderform_info_layout_lay);
		
			//商户名称层
			RelativeLayout blank_name_layout = new RelativeLayout(acivity);
			// First row: having no BELOW rule, it takes the top of the panel, and LINE_01 is
			// positioned below it through this id.
			blank_name_layout.setId(BLANK_NAME_LAYOUT);
			LayoutParams blank_name_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			orderform_info_layout.addView(blank_name_layout, blank_name_layout_lay);
			
			//商户名称
		    TextView blank_name = new TextView(acivity);
		    	 blank_name.setText("商户名");
		   		 blank_name.setId(BLANK_NAME);
		   		 blank_name.setTextSize(16);
		   		 blank_name.setTextColor(Color.BLACK);
			     blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			 // These margins repeat on every label: 5 px above and below set the row height around
			 // the text, 10 px from the panel's left edge, and 23 px of space before the value,
			 // which is laid out RIGHT_OF the label.
			 LayoutParams pro_name_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     pro_name_lay.topMargin = 5;
			     pro_name_lay.bottomMargin = 5;
			     pro_name_lay.leftMargin = 10;
			     pro_name_lay.rightMargin = 23;
			     pro_name_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     pro_name_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     blank_name_layout.addView(blank_name,pro_name_lay);

		    //商户名称显示内容
			TextView blank_name_text = new TextView(acivity);
		    	 blank_name_text.setText("上海浦东发展银行");
		    	 // The value starts where the label's right margin ends and fills the rest of the
		    	 // row; its fixed text can be replaced by finding BLANK_NAME_TEXT (180).
		    	 blank_name_text.setId(BLANK_NAME_TEXT);
		    	 blank_name_text.setTextSize(16);
		     LayoutParams blank_name_text_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			     blank_name_text_lay.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
			     blank_name_text_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     blank_name_layout.addView(blank_name_text,blank_name_text_lay);
			
			//标记线
			ImageView line_01 = new ImageView(acivity);
			    line_01.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, "a00000input_line"));
			    // Each separator sits BELOW the row above and lends its id to the row below;
			    // removing one means re-pointing the next row's BELOW rule at the previous row, or
			    // the two rows overlap at the panel's top.
			    line_01.setId(LINE_01);
			LayoutParams line_08_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    line_08_lay.addRule(RelativeLayout.BELOW, BLANK_NAME_LAYOUT);
			    orderform_info_layout.addView(line_01, line_08_lay);	
			    
		   //商品名称层
		   RelativeLayout product_name_layout = new RelativeLayout(acivity);
		   product_name_layout.setId(PRODUCT_NAME_LAYOUT);
		   LayoutParams product_name_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			      // Second row, hung below LINE_01, which is 181 (169 + 12).
			      product_name_layout_lay.addRule(RelativeLayout.BELOW, LINE_01);
			      orderform_info_layout.addView(product_name_layout, product_name_layout_lay);
			      
			//商品名称标签
		    TextView product_name = new TextView(acivity);
		    	 product_name.setText("商品名");
		   		 product_name.setId(PRODUCT_NAME);
			     product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		   		 product_name.setTextSize(16);
		   		 product_name.setTextColor(Color.BLACK);
			 LayoutParams product_1_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     product_1_lay.topMargin = 5;
			     product_1_lay.bottomMargin = 5;
			     product_1_lay.leftMargin = 10;
			     product_1_lay.rightMargin = 23;
			     product_1_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     product_1_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     product_name_layout.addView(product_name,product_1_lay);
		    	 
		     //商品名称
			TextView product_name_textview = new TextView(acivity);
		    	 product_name_textview.setText("HTC手机");
		    	 product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
		    	 product_name_textview.setTextSize(16);
		     LayoutParams product_name_textview_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			     // The value's horizontal start depends on this label's id, so the label must keep
			     // PRODUCT_NAME (182).
			     product_name_textview_lay.addRule(RelativeLayout.RIGHT_OF, PRODUCT_NAME);
			     product_name_textview_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     product_name_layout.addView(product_name_textview,product_name_textview_lay);
			
			//标记线
			ImageView line_02 = new ImageView(acivity);
			    line_02.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, "a00000input_line"));
			    line_02.setId(LINE_02);
			LayoutParams line_02_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    // PRODUCT_NAME_LAYOUT is 184 (169 + 15).
			    line_02_lay.addRule(RelativeLayout.BELOW, PRODUCT_NAME_LAYOUT);
			    orderform_info_layout.addView(line_02, line_02_lay);

		   //商品价格布局层
		   RelativeLayout product_price_layout = new RelativeLayout(acivity);
		   product_price_layout.setId(PRODUCT_PRICE_LAYOUT);
		   LayoutParams product_price_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			      product_price_layout_lay.addRule(RelativeLayout.BELOW, LINE_02);
			      orderform_info_layout.addView(product_price_layout, product_price_layout_lay);
			      
			//商品价格标签
		    TextView product_price = new TextView(acivity);
		    	 // Spaces and a tab separate the two characters, widening the label; each value
		    	 // still starts right after its own label, so values in different rows line up
		    	 // only as far as the label widths match.
		    	 product_price.setText("价  \t 格");
		   		 product_price.setId(PRODUCT_PRICE);
			     product_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		   		 product_price.setTextSize(16);
		   		 product_price.setTextColor(Color.BLACK);
			 LayoutParams pro_pri_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     pro_pri_lay.topMargin = 5;
			     pro_pri_lay.bottomMargin = 5;
			     pro_pri_lay.leftMargin = 10;
			     pro_pri_lay.rightMargin = 23;
			     pro_pri_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     pro_pri_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     product_price_layout.addView(product_price,pro_pri_lay);

		   	//商品的价格显示内容
			TextView product_price_text = new TextView(acivity);
			// Fixed text; PRODUCT_PRICE_TEXT (187) is the id to update it through.
			product_price_text.setText("1562元");
			product_price_text.setId(PRODUCT_PRICE_TEXT);
			product_price_text.setTextSize(16);
			LayoutParams product_price_text_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    product_price_text_lay.addRule(RelativeLayout.RIGHT_OF, PRODUCT_PRICE);
		    product_price_text_lay.addRule(RelativeLayout.CENTER_VERTICAL);
		    product_price_layout.addView(product_price_text,product_price_text_lay);
			
			//标记线
			ImageView line_03 = new ImageView(acivity);
			    line_03.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, "a00000input_line"));
			    line_03.setId(LINE_03);
			LayoutParams line_03_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    line_03_lay.addRule(RelativeLayout.BELOW, PRODUCT_PRICE_LAYOUT);
			    orderform_info_layout.addView(line_03, line_03_lay);
			    
		   //商品数量层
		   RelativeLayout product_count_layout = new RelativeLayout(acivity);
		   product_count_layout.setId(PRODUCT_COUNT_LAYOUT);
		   LayoutParams product_count_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			      // Quantity row, below LINE_03 (190).
			      product_count_layout_lay.addRule(RelativeLayout.BELOW, LINE_03);
			      orderform_info_layout.addView(product_count_layout, product_count_layout_lay);
			      
			//商品数量标签
		    TextView product_count = new TextView(acivity);
		    	 product_count.setText("数  \t 量");
		   		 product_count.setId(PRODUCT_COUNT);
			     product_count.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		   		 product_count.setTextSize(16);
		   		 product_count.setTextColor(Color.BLACK);
			 LayoutParams pro_cou_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     pro_cou_lay.topMargin = 5;
			     pro_cou_lay.bottomMargin = 5;
			     pro_cou_lay.leftMargin = 10;
			     pro_cou_lay.rightMargin = 23;
			     pro_cou_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     pro_cou_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     product_count_layout.addView(product_count,pro_cou_lay);

		   	//商品的数量显示内容
			TextView product_price_count = new TextView(acivity);
			product_price_count.setText("1");
			product_price_count.setId(PRODUCT_COUNT_TEXT);
			product_price_count.setTextSize(16);
			LayoutParams product_count_text_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			product_count_text_lay.addRule(RelativeLayout.RIGHT_OF, PRODUCT_COUNT);
			product_count_text_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			product_count_layout.addView(product_price_count,product_count_text_lay);
			
			//标记线
			ImageView line_04 = new ImageView(acivity);
			    line_04.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, "a00000input_line"));
			    line_04.setId(LINE_04);
			LayoutParams line_04_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    line_04_lay.addRule(RelativeLayout.BELOW, PRODUCT_COUNT_LAYOUT);
			    orderform_info_layout.addView(line_04, line_04_lay);
		   
		   //总价布局
		   RelativeLayout total_price_layout = new RelativeLayout(acivity);
		   total_price_layout.setId(TOTAL_PRICE_LAYOUT);
		   LayoutParams total_price_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			      // Total row, below LINE_04 (192).
			      total_price_layout_lay.addRule(RelativeLayout.BELOW, LINE_04);
			      orderform_info_layout.addView(total_price_layout, total_price_layout_lay);
			      
			//总价标签
		    TextView total_price = new TextView(acivity);
		    	 total_price.setText("总  \t 价");
		   		 total_price.setId(TOTAL_PRICE);
			     total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		   		 total_price.setTextSize(16);
		   		 total_price.setTextColor(Color.BLACK);
		   		     
			     
			 LayoutParams tata_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     tata_lay.topMargin = 5;
			     tata_lay.bottomMargin = 5;
			     tata_lay.leftMargin = 10;
			     tata_lay.rightMargin = 23;
			     tata_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     tata_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     total_price_layout.addView(total_price,tata_lay);

		   	//商品的总价显示内容
			TextView total_price_text = new TextView(acivity);
			total_price_text.setText("1562元");
			// TOTAL_PRICE_TEXT is 242 (169 + 73), outside the 169 to 203 run of the other ids in
			// this tree.
			total_price_text.setId(TOTAL_PRICE_TEXT);
			total_price_text.setTextSize(16);
			LayoutParams total_price_text_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			total_price_text_lay.addRule(RelativeLayout.RIGHT_OF, TOTAL_PRICE);
			// RIGHT_OF already fixes the left edge and FILL_PARENT the width, so CENTER_IN_PARENT
			// in effect only centres vertically, as CENTER_VERTICAL does in the rows above.
			total_price_text_lay.addRule(RelativeLayout.CENTER_IN_PARENT);
			total_price_layout.addView(total_price_text,total_price_text_lay);
			
			//标记线
			ImageView line_05 = new ImageView(acivity);
			    line_05.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, "a00000input_line"));
			    line_05.setId(LINE_05);
			LayoutParams line_05_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    line_05_lay.addRule(RelativeLayout.BELOW, TOTAL_PRICE_LAYOUT);
			    orderform_info_layout.addView(line_05, line_05_lay);
			    
		   //时间布局
		   RelativeLayout date_layout = new RelativeLayout(acivity);
		   date_layout.setId(DATE_LAYOUT);
		   LayoutParams date_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			      // Time row, below LINE_05 (196).
			      date_layout_lay.addRule(RelativeLayout.BELOW, LINE_05);
			      orderform_info_layout.addView(date_layout, date_layout_lay);
			      
			//时间标签
		    TextView date = new TextView(acivity);
		    	 date.setText("时  \t 间");
		   		 date.setId(DATE_TEXTVIEW);
			     date.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		   		 date.setTextSize(16);
		   		 date.setTextColor(Color.BLACK);
		   		     
			     
			 LayoutParams date_menu_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     date_menu_lay.topMargin = 5;
			     date_menu_lay.bottomMargin = 5;
			     date_menu_lay.leftMargin = 10;
			     date_menu_lay.rightMargin = 23;
			     date_menu_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     date_menu_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     date_layout.addView(date,date_menu_lay);

		   	//时间显示内容
			TextView data_text = new TextView(acivity);
			   // Fixed text; DATE_TEXT (199) is the id to replace it through.
			   data_text.setText("20111010");
			   data_text.setId(DATE_TEXT);
			   data_text.setTextSize(16);
			LayoutParams menu_text_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			   menu_text_lay.addRule(RelativeLayout.RIGHT_OF, DATE_TEXTVIEW);
			   // Same centring as the total value: only the vertical part takes effect.
			   menu_text_lay.addRule(RelativeLayout.CENTER_IN_PARENT);
			   date_layout.addView(data_text, menu_text_lay);
			   
		   //标记线
		   ImageView line_06 = new ImageView(acivity);
			    line_06.setImageBitmap(MyGetPicture.getBitmapPicture(acivity, "a00000input_line"));
			    line_06.setId(LINE_06);
			LayoutParams line_06_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    line_06_lay.addRule(RelativeLayout.BELOW, DATE_LAYOUT);
			    orderform_info_layout.addView(line_06, line_06_lay);
			    
			//流水布局
		   RelativeLayout stream_layout = new RelativeLayout(acivity);
		   stream_layout.setId(STREAM_LAYOUT);
			   LayoutParams stream_layout_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			    // Last row, below LINE_06 (200); nothing is placed under it, so the panel's height
			    // ends here.
			    stream_layout_lay.addRule(RelativeLayout.BELOW, LINE_06);
			      orderform_info_layout.addView(stream_layout, stream_layout_lay);
		      
		    TextView stream = new TextView(acivity);
		    	 stream.setText("订单号");
		    	 stream.setId(STREAM);
			     stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		   		 stream.setTextSize(16);
		   		 stream.setTextColor(Color.BLACK);
			 LayoutParams stream_lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     stream_lay.topMargin = 5;
			     stream_lay.bottomMargin = 5;
			     stream_lay.leftMargin = 10;
			     stream_lay.rightMargin = 23;
			     stream_lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			     stream_lay.addRule(RelativeLayout.CENTER_VERTICAL);
			     stream_layout.addView(stream,stream_lay);
		    
		   	//流水显示内容
			TextView stream_text = new TextView(acivity);
			// Fixed text; STREAM_TEXT (203) is the id to replace it through.
			stream_text.setText("155448981162");
			stream_text.setId(STREAM_TEXT);
			stream_text.setTextSize(16);
			LayoutParams stream_text_lay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			stream_text_lay.addRule(RelativeLayout.RIGHT_OF, STREAM);
			stream_text_lay.addRule(RelativeLayout.CENTER_IN_PARENT);
			stream_layout.addView(stream_text, stream_text_lay);
			
			
		
		// Only the root is returned; inner views are reached afterwards through the ids above, for
		// example findViewById(STREAM_TEXT), that is 203, on this root.
		return orderinfo_layout;
	}


}
