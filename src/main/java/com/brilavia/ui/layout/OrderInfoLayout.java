/*
 * Builds the order confirmation screen in code on each call and returns it as a fresh view tree.
 * The root RelativeLayout stacks three parts: the shared TopLayout header, a title bar and a
 * ScrollView body. Inside the body, a bold heading sits above a card of six label/value rows, with
 * image dividers between the rows. Every position comes from RelativeLayout rules that name the
 * static int ids, so each named id must be set on a sibling in the same parent. All texts are
 * literals, and the views can be reached later through these ids in the returned tree.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

public class OrderInfoLayout {
	/**
	 * View ids used both for setId and as anchors in BELOW and RIGHT_OF rules. They are distinct
	 * within this class, so findViewById on the returned tree maps each id to one view.
	 */
	public static int TOPLAYOUT = 169;
	public static int TOPBAR = 170;
	public static int ORDERFORM_INFO_TEXT = 171;
	public static int TEXTVIEW_NUMBER = 172;
	public static int TEXTVIEW_ALLPRICE = 173;
	public static int TEXTVIEW_DATE = 174;
	public static int TEXTVIEW_ORDERID = 175;
	public static int PAYMONEY_BUTTON = 176;
	
	public static int ORDERFORM_INFO_LAYOUT = 177;
	public static int BLANK_NAME_LAYOUT = 178;
	public static int BLANK_NAME = 179;
	public static int BLANK_NAME_TEXT = 180;
	public static int LINE_01 = 181;
	public static int PRODUCT_NAME = 182;
	public static int PRODUCT_NAME_TEXTVIEW = 183;
	public static int PRODUCT_NAME_LAYOUT = 184;
	public static int LINE_02 = 185;
	public static int PRODUCT_PRICE = 186;
	public static int PRODUCT_PRICE_TEXT = 187;
	public static int PRODUCT_PRICE_LAYOUT = 188;
	public static int PRODUCT_COUNT_LAYOUT = 189;
	public static int LINE_03 = 190;
	public static int PRODUCT_COUNT = 191;
	public static int LINE_04 = 192;
	public static int PRODUCT_COUNT_TEXT = 193;
	public static int TOTAL_PRICE_LAYOUT = 194;
	public static int TOTAL_PRICE = 195;
	public static int LINE_05 = 196;
	public static int DATE_LAYOUT = 197;
	public static int DATE_TEXTVIEW = 198;
	public static int DATE_TEXT = 199;
	public static int LINE_06 = 200;
	public static int STREAM_LAYOUT = 201;
	public static int STREAM = 202;
	public static int STREAM_TEXT = 203;
	/**
	 * This value lies outside the 169 to 203 run of the other ids, so a new id must be checked
	 * against every value here and in the sibling layout classes.
	 */
	public static int TOTAL_PRICE_TEXT = 242;
	
	/**
	 * The class keeps no instance state, so one instance can be reused and every build call is
	 * independent.
	 */
	public OrderInfoLayout(){
		
	}

	/**
	 * The tree is built top-down, and only the root is returned. Nothing is cached, so each call
	 * creates new views. The activity is the Context for every view and is passed to MyGetPicture
	 * for each image lookup.
	 */
	public View getOrderInfoLayout(Activity activity) {
		RelativeLayout orderinfo_layout = new RelativeLayout(activity);	
		
		orderinfo_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000bg"));
		orderinfo_layout.setGravity(0x77);
		// The header comes from TopLayout. Its id must be set here because the title bar's BELOW
		// rule names TOPLAYOUT.
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		topLayout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Pinning the header to the top anchors the vertical chain of header, bar and scroll body.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		orderinfo_layout.addView(topLayout,params);     //加入头部
		
		RelativeLayout topbar = new RelativeLayout(activity);
		topbar.setId(TOPBAR);
		topbar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000titlebg"));
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, 40);
		params.addRule(RelativeLayout.BELOW,TOPLAYOUT);
		orderinfo_layout.addView(topbar,params);
		
		ImageView brilavia_image = new ImageView(activity);
		brilavia_image.setBackgroundColor(0);
		brilavia_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000title_01"));
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With only CENTER_VERTICAL, the image keeps RelativeLayout's default horizontal position
		// at the bar's left edge.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		topbar.addView(brilavia_image, params);
		
		//---主体内容部分------------------------------------------------------
		ScrollView scroll_body_layout = new ScrollView(activity);
		// The scroll body takes the rest of the root below the title bar. If the TOPBAR id were
		// missing, the BELOW rule would have no anchor and the body would overlap the header.
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW,TOPBAR);
		orderinfo_layout.addView(scroll_body_layout,params);
		
		// A ScrollView holds a single direct child, so all body content goes into this one
		// RelativeLayout rather than straight into the scroll view.
		RelativeLayout body_layout = new RelativeLayout(activity);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scroll_body_layout.addView(body_layout,params);
		
		TextView orderform_info_text = new TextView(activity);
		orderform_info_text.setId(ORDERFORM_INFO_TEXT);
		orderform_info_text.setText("确认订单信息");
		orderform_info_text.setTextColor(Color.rgb(94, 97, 112));
		// This text size is in scaled pixels. The margins below it are in raw pixels.
		orderform_info_text.setTextSize(17);
		orderform_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 15;
		params.topMargin = 13;
		params.bottomMargin = 6;
		body_layout.addView(orderform_info_text,params);
		
		// The card that holds the rows. Its height wraps its rows, and it sits under the heading
		// through the ORDERFORM_INFO_TEXT id.
		RelativeLayout orderform_info_layout = new RelativeLayout(activity);
		orderform_info_layout.setId(ORDERFORM_INFO_LAYOUT);
		orderform_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000input_h1"));
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 8;
		params.rightMargin = 8;
		params.bottomMargin = 10;
		params.addRule(RelativeLayout.BELOW,ORDERFORM_INFO_TEXT);
		body_layout.addView(orderform_info_layout,params);
		
		//加入订单信息项
		RelativeLayout blank_name_layout = new RelativeLayout(activity);
		// Every row follows one pattern: a full-width row layout, a bold black label pinned left,
		// a value text RIGHT_OF that label, then a divider placed BELOW the row. The next row goes
		// BELOW that divider. This first row has no BELOW rule, so it sits at the card's top.
		blank_name_layout.setId(BLANK_NAME_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		orderform_info_layout.addView(blank_name_layout, params);
		
		TextView blank_name = new TextView(activity);
		blank_name.setText("商户名");
		blank_name.setId(BLANK_NAME);
		blank_name.setTextSize(16);
		blank_name.setTextColor(Color.BLACK);
		blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		// Because the value text is placed RIGHT_OF the label, this 23-pixel right margin is the
		// gap between label and value.
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name, params);
		
		TextView blank_name_text = new TextView(activity);
		blank_name_text.setText("上海浦东发展银行");
		blank_name_text.setId(BLANK_NAME_TEXT);
		blank_name_text.setTextSize(16);
		// A FILL_PARENT width combined with RIGHT_OF makes the value span from the label's right
		// edge to the row's right edge, so longer text wraps inside that space.
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name_text, params);
		
		//添加分割线
		ImageView line_01 = new ImageView(activity);
		line_01.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_01.setId(LINE_01);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		// Each divider hangs BELOW its row, and the following row hangs BELOW the divider. Adding
		// or removing a row therefore means repointing the next view's BELOW rule. A rule naming
		// an id with no matching sibling is ignored, which puts that view at the card's top.
		params.addRule(RelativeLayout.BELOW, BLANK_NAME_LAYOUT);
		orderform_info_layout.addView(line_01, params);
		
		//加入商品名
		RelativeLayout product_name_layout = new RelativeLayout(activity);
		product_name_layout.setId(PRODUCT_NAME_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// This row chains below the first divider, continuing the row, line, row order.
		params.addRule(RelativeLayout.BELOW, LINE_01);
		orderform_info_layout.addView(product_name_layout, params);
		
		TextView product_name = new TextView(activity);
		product_name.setText("商品名");
		product_name.setId(PRODUCT_NAME);
		product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_name.setTextSize(16);
		product_name.setTextColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name, params);

		TextView product_name_textview = new TextView(activity);
		product_name_textview.setText("HTC手机");
		product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
		product_name_textview.setTextSize(16);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, PRODUCT_NAME);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name_textview, params);
		
		ImageView line_02 = new ImageView(activity);
		line_02.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_02.setId(LINE_02);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.addRule(RelativeLayout.BELOW, PRODUCT_NAME_LAYOUT);
		orderform_info_layout.addView(line_02, params);
		
		//加入商品价格
		RelativeLayout product_price_layout = new RelativeLayout(activity);
		product_price_layout.setId(PRODUCT_PRICE_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, LINE_02);
		orderform_info_layout.addView(product_price_layout, params);
		
		TextView product_price = new TextView(activity);
		// The spaces and tab between the two characters make this label wider than its bare
		// characters. The same padding is used for the count, total and time labels.
		product_price.setText("价  \t 格");
		product_price.setId(PRODUCT_PRICE);
		product_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_price.setTextSize(16);
		product_price.setTextColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		product_price_layout.addView(product_price, params);
		
		TextView product_price_text = new TextView(activity);
		// This price is a literal, and no value is passed into the method. Showing another price
		// needs setText on the view found by PRODUCT_PRICE_TEXT.
		product_price_text.setText("1562元");
		product_price_text.setId(PRODUCT_PRICE_TEXT);
		product_price_text.setTextSize(16);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, PRODUCT_PRICE);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		product_price_layout.addView(product_price_text, params);
		
		ImageView line_03 = new ImageView(activity);
		line_03.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_03.setId(LINE_03);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.addRule(RelativeLayout.BELOW, PRODUCT_PRICE_LAYOUT);
		orderform_info_layout.addView(line_03, params);
		
		//加入数量
		RelativeLayout product_count_layout = new RelativeLayout(activity);
		product_count_layout.setId(PRODUCT_COUNT_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, LINE_03);
		orderform_info_layout.addView(product_count_layout, params);
		
		TextView product_count = new TextView(activity);
		product_count.setText("数  \t 量");
		product_count.setId(PRODUCT_COUNT);
		product_count.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_count.setTextSize(16);
		product_count.setTextColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		product_count_layout.addView(product_count, params);
		
		TextView product_count_text = new TextView(activity);
		// Count, price and total are independent literals. The total is not computed from price
		// times count anywhere in this method, so changing one leaves the others as they were.
		product_count_text.setText("1");
		product_count_text.setId(PRODUCT_COUNT_TEXT);
		product_count_text.setTextSize(16);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, PRODUCT_COUNT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		product_count_layout.addView(product_count_text, params);
		
		ImageView line_04 = new ImageView(activity);
		line_04.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_04.setId(LINE_04);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.addRule(RelativeLayout.BELOW, PRODUCT_COUNT_LAYOUT);
		orderform_info_layout.addView(line_04, params);
		
		//加入总价
		RelativeLayout total_price_layout = new RelativeLayout(activity);
		total_price_layout.setId(TOTAL_PRICE_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, LINE_04);
		orderform_info_layout.addView(total_price_layout, params);
		
		
		TextView total_price = new TextView(activity);
		total_price.setText("总  \t 价");
		total_price.setId(TOTAL_PRICE);
		total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		total_price.setTextSize(16);
		total_price.setTextColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		total_price_layout.addView(total_price, params);
		
		TextView total_price_text = new TextView(activity);
		// This total repeats the price text rather than deriving it, so with a count of 1 the two
		// agree only because both literals match.
		total_price_text.setText("1562元");
		total_price_text.setId(TOTAL_PRICE_TEXT);
		total_price_text.setTextSize(16);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, TOTAL_PRICE);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		total_price_layout.addView(total_price_text, params);
		
		ImageView line_05 = new ImageView(activity);
		line_05.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_05.setId(LINE_05);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.addRule(RelativeLayout.BELOW, TOTAL_PRICE_LAYOUT);
		// This divider is the anchor for the date row's BELOW rule, so its LINE_05 id must stay
		// set.
		orderform_info_layout.addView(line_05, params);	
		
		//加入时间
		RelativeLayout date_layout = new RelativeLayout(activity);
		date_layout.setId(DATE_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, LINE_05);
		// The time row follows the same label/value pattern as the rows above it.
		orderform_info_layout.addView(date_layout, params);
		
		
		TextView date_textview = new TextView(activity);
		date_textview.setText("时  \t 间");
		date_textview.setId(DATE_TEXTVIEW);
		date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		date_textview.setTextSize(16);
		date_textview.setTextColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		date_layout.addView(date_textview, params);
		
		TextView date_text = new TextView(activity);
		// The time value is a fixed literal string, not a formatted current time.
		date_text.setText("20111010");
		date_text.setId(DATE_TEXT);
		date_text.setTextSize(16);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, DATE_TEXTVIEW);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		date_layout.addView(date_text, params);
		
		ImageView line_06 = new ImageView(activity);
		line_06.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000input_line"));
		line_06.setId(LINE_06);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.addRule(RelativeLayout.BELOW, DATE_LAYOUT);
		orderform_info_layout.addView(line_06, params);	
		
		//加入流水号
		RelativeLayout stream_layout = new RelativeLayout(activity);
		// This is the last row and no divider follows it, so the card's wrapped height ends at
		// this row's bottom edge.
		stream_layout.setId(STREAM_LAYOUT);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, LINE_06);
		orderform_info_layout.addView(stream_layout, params);
		
		
		TextView stream = new TextView(activity);
		stream.setText("订单号");
		stream.setId(STREAM);
		stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		stream.setTextSize(16);
		stream.setTextColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.rightMargin = 23;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		stream_layout.addView(stream, params);
		
		TextView stream_text = new TextView(activity);
		stream_text.setText("155448981162");
		stream_text.setId(STREAM_TEXT);
		stream_text.setTextSize(16);
		params = new RelativeLayout.LayoutParams
		(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, STREAM);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		stream_layout.addView(stream_text, params);
		
		
		// Only the root is returned, with its header, bar and scroll body already attached. The
		// inner texts are reached through findViewById with the ids above.
		return orderinfo_layout;
	}

}
