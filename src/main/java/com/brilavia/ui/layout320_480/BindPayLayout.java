/*
 * Builds in code, with no XML, the whole screen for paying with a bound bank card, and returns its
 * root RelativeLayout. getBindPayLayout stacks three parts in that root: a header from TopLayout
 * pinned to the top, a ScrollView placed below the header, and a keyboard from KeyBoardCVV2Layout
 * pinned to the bottom. The ScrollView holds one vertical LinearLayout containing the order
 * summary, the last-used card rows, the CVV2 input, the SMS code row and the pay button. The
 * public int constants are the ids given to those views, so code holding the returned tree can
 * find widgets with findViewById and fill in values; most value TextViews are created with no
 * text. Plain int sizes are pixels and text sizes are sp.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.CommonUtils;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

public class BindPayLayout {

	/**
	 * Id of the header. The scroll view is placed BELOW this id, so top_layout must keep it and
	 * stay a direct child of the root.
	 */
	public static final int TOPLAYOUT = 212;

	// 标题id
	public static final int TITLE = 213;

	// 滚动视图
	public static final int SCROLL = 218;

	// 最近一次绑定
	public static final int NEAR_BIND = 220;

	// 银行图标
	public static final int BANK_ICON = 221;

	// 银行类型
	public static final int BANK_TYPE = 222;

	// cvv2数字
	public static final int CVV2_NUMBER = 223;
	
	// 短信验证码布局
	public static final int SMS_LAYOUT = 224;

	// 短信提示
	public static final int SMS_MESS = 225;

	// 短信获取
	public static final int SMS_OBTAIN = 226;
	
	// 其他账户支付
	public static final int ACCOUNT_PAY = 227;
	
	// 确定支付
	public static final int SURE_PAY = 228;
	
	// 绑定支付无该控件相关数据信息
	public static final int BIND_PAY_NULL = 229;

	// 卡号
	public static final int CARD_NUMBER = 892;

	// 手机号
	public static final int PHONE_NUMBER = 893;
	
	// 订单信息
	public static final int ORDER_MESSAGE = 894;
	
	// cvv2输入框布局
	public static final int CVV2_LAYOUT = 888;
	
	// 商品名称
	public static final int PRODUCT_NAME = 889;
	
	// 验证码清除按钮
	public static final int CVV2_CLEAR_BTN_ID = 140019;
	/**
	 * Passed to CommonUtils.getInputEditText as the clear-button id for the SMS code field, in the
	 * same way CVV2_CLEAR_BTN_ID is passed for the CVV2 field.
	 */
	public static final int SMS_CODE_CLEAR_BTN_ID = 140019;

	// 订单信息部分
	// 布局
	public static final int ORDERFORM_INFO_LAYOUT = 140000;
	/**
	 * The ids from here down name the order summary rows. Each row is a RelativeLayout holding a
	 * bold black label and a grey value TextView placed RIGHT_OF that label.
	 */
	public static final int BLANK_NAME_LAYOUT = 140001;
	/**
	 * Id of the merchant label. BLANK_NAME_TEXT is positioned against it, so both must stay
	 * siblings in the same row.
	 */
	public static final int BLANK_NAME = 140002;
	/**
	 * Value view for the merchant name, left empty here for the caller to fill.
	 */
	public static final int BLANK_NAME_TEXT = 140003;
	public static final int ORDERFORM_INFO_TEXT = 140004;
	public static final int PRODUCT_NAME_LAYOUT = 140006;
	/**
	 * Value view for the product name. Its label uses PRODUCT_NAME from the block above, not an id
	 * from this range.
	 */
	public static final int PRODUCT_NAME_TEXTVIEW = 140005;
	public static final int PRODUCT_PRICE_LAYOUT = 140009;
	public static final int PRODUCT_PRICE_TEXT = 140008;
	public static final int PRODUCT_PRICE = 140007;
	public static final int STREAM_LAYOUT = 140010;
	/**
	 * Label of the order number row. STREAM_TEXT is placed to its right.
	 */
	public static final int STREAM = 140011;
	/**
	 * Order number value view, created with no text.
	 */
	public static final int STREAM_TEXT = 140012;
	public static final int DATE_LAYOUT = 140013;
	/**
	 * Label of the time row. DATE_TEXT is placed to its right.
	 */
	public static final int DATE_TEXTVIEW = 140014;
	/**
	 * Time value view, created with no text.
	 */
	public static final int DATE_TEXT = 140015;
	public static final int TOTAL_PRICE_LAYOUT = 140016;
	/**
	 * Label of the total row. TOTAL_PRICE_TEXT is placed to its right.
	 */
	public static final int TOTAL_PRICE = 140017;
	/**
	 * Total amount value view, created with no text.
	 */
	public static final int TOTAL_PRICE_TEXT = 140018;

	/**
	 * Creates a new view tree on every call, using activity as the Context for every view and for
	 * image loading; nothing is cached, so two calls yield separate widgets carrying the same ids.
	 * Views are added parent first, with the keyboard added last, which puts it above the scroll
	 * view in drawing order wherever the two overlap.
	 */
	public RelativeLayout getBindPayLayout(Activity activity) {
		// 给绑定支付的activity设置背景
		RelativeLayout bind_pay_layout = new RelativeLayout(activity);
		
		// The background comes from MyGetPicture by image name, and this call uses the deprecated
		// setBackgroundDrawable.
		bind_pay_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000bg"));

		// The header's contents come entirely from TopLayout; this method only positions the
		// header.
		TopLayout top_layout_should_pay = new TopLayout();

		RelativeLayout top_layout = top_layout_should_pay
				.getTopLayout(activity);

		// RelativeLayout resolves BELOW and similar rules by sibling id, so this id has to be on
		// the header before layout for the scroll view's rule to find it.
		top_layout.setId(TOPLAYOUT);

		LayoutParams topParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// -1 is the value of RelativeLayout.TRUE, which switches on a verb rule that takes no
		// anchor; the same -1 appears in every rule of this kind below.
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

		// 将相对布局添加到窗口上方
		bind_pay_layout.addView(top_layout, topParams);

		// 设置scroll
		ScrollView scroll_body_layout = new ScrollView(activity);

		// The scroll view gets its own id, but no rule in this method refers to it.
		scroll_body_layout.setId(SCROLL);
		LayoutParams scroll_params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Because the height is WRAP_CONTENT, the scroll view grows with its content up to the
		// space left under the header. The keyboard sits in the same root, so it can cover the
		// lower part of the scroll view.
		scroll_params.addRule(RelativeLayout.BELOW, TOPLAYOUT);

		// 12 px gap between the header and the first scrolled item.
		scroll_body_layout.setPadding(0, 12, 0, 0);

		bind_pay_layout.addView(scroll_body_layout, scroll_params);

		// 给body的部分设置线性布局
		LinearLayout body_layout = new LinearLayout(activity);

		body_layout.setGravity(Gravity.CENTER_HORIZONTAL);
		body_layout.setOrientation(LinearLayout.VERTICAL);
		body_layout.setPadding(10, 0, 10, 0);

		LayoutParams body_params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// A ScrollView accepts only one direct child, so every body widget goes into body_layout
		// rather than into the scroll view.
		scroll_body_layout.addView(body_layout, body_params);

		// 结帐部分
		// 给订单信息设置相对布局
		RelativeLayout order_info_layout = new RelativeLayout(activity);
		// Container for the five summary rows. Its id lets callers reach the whole block at once,
		// for example to hide it.
		order_info_layout.setId(ORDERFORM_INFO_LAYOUT);
		order_info_layout.setBackgroundDrawable(MyGetPicture
				.getDrawablePicture(activity, "images320_480/a00000lbk"));
		// Ten pixels of padding above and below keep the first and last rows off the edges of the
		// background image.
		order_info_layout.setPadding(0, 10, 0, 10);

		// The height is fixed at 180 px. The five 16sp rows plus their 10 px top margins must fit
		// in it, and anything taller is cut off by the container.
		LayoutParams order_info_params = new LayoutParams(
				LayoutParams.MATCH_PARENT, 180);

		order_info_params.topMargin = 14;
		order_info_params.bottomMargin = 10;
		order_info_params.addRule(RelativeLayout.BELOW,
				ORDERFORM_INFO_TEXT);
		// body_layout is a vertical LinearLayout, so each child added to it stacks in the order of
		// these addView calls: summary, prompt, other-card button, last-used card rows, CVV2, SMS
		// and pay button.
		body_layout.addView(order_info_layout, order_info_params);

		// 商户名称布局
		RelativeLayout blank_name_layout = new RelativeLayout(activity);
		// First summary row. It has no position rule, so it sits at the top of order_info_layout,
		// and each later row is chained BELOW the previous row's id.
		blank_name_layout.setId(BLANK_NAME_LAYOUT);

		RelativeLayout.LayoutParams blank_name_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		order_info_layout.addView(blank_name_layout, blank_name_params);

		TextView blank_name = new TextView(activity);
		blank_name.setText("商户名:");
		blank_name.setId(BLANK_NAME);
		blank_name.setTextSize(16);
		blank_name.setTextColor(Color.BLACK);
		// Style 1 is Typeface.BOLD, and every defaultFromStyle(1) in this method has that meaning.
		blank_name.setTypeface(Typeface.defaultFromStyle(1));

		RelativeLayout.LayoutParams name_text_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The right margin sets the gap between the label and its value text.
		name_text_params.leftMargin = 10;
		name_text_params.rightMargin = 23;

		// The label is held to the left edge and centred vertically within its row.
		name_text_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		name_text_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		blank_name_layout.addView(blank_name, name_text_params);

		TextView blank_name_text = new TextView(activity);
		blank_name_text.setId(BLANK_NAME_TEXT);
		// Values use this grey and labels use black, which sets the two apart in each row.
		blank_name_text.setTextColor(Color.rgb(135, 142, 147));
		blank_name_text.setTypeface(Typeface.defaultFromStyle(1));
		blank_name_text.setTextSize(16);

		RelativeLayout.LayoutParams orderform_info_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The value starts at the label's right edge plus the label's right margin, and
		// MATCH_PARENT lets it take the rest of the row's width.
		orderform_info_params.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
		orderform_info_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		blank_name_layout.addView(blank_name_text, orderform_info_params);

		// 商品名称布局
		RelativeLayout product_name_layout = new RelativeLayout(activity);
		product_name_layout.setId(PRODUCT_NAME_LAYOUT);

		RelativeLayout.LayoutParams product_name_layout_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		product_name_layout_params.topMargin = 10;

		// Second row, anchored under the merchant row. The chain runs merchant → product → order
		// number → time → total, and renaming or dropping one row id breaks the position of the
		// row below it.
		product_name_layout_params.addRule(RelativeLayout.BELOW,
				BLANK_NAME_LAYOUT);

		order_info_layout.addView(product_name_layout,
				product_name_layout_params);

		TextView product_name = new TextView(activity);
		product_name.setText("商品名:");
		product_name.setId(PRODUCT_NAME);
		product_name.setTypeface(Typeface.defaultFromStyle(1));
		product_name.setTextSize(16);
		product_name.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams product_name_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		product_name_params.leftMargin = 10;
		product_name_params.rightMargin = 24;

		product_name_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		product_name_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		product_name_layout.addView(product_name, product_name_params);

		TextView product_name_textview = new TextView(activity);
		product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
		product_name_textview.setTextSize(16);
		product_name_textview.setTextColor(Color.rgb(135, 142, 147));
		product_name_textview.setTypeface(Typeface.defaultFromStyle(1));

		RelativeLayout.LayoutParams product_name_text_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Anchored to PRODUCT_NAME, the label in this same row.
		product_name_text_params.addRule(RelativeLayout.RIGHT_OF, PRODUCT_NAME);
		product_name_text_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		product_name_layout.addView(product_name_textview,
				product_name_text_params);

		// 订单号
		RelativeLayout stream_layout = new RelativeLayout(activity);
		stream_layout.setId(STREAM_LAYOUT);

		RelativeLayout.LayoutParams stream_layout_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		stream_layout_params.topMargin = 10;

		// Third row, chained under the product row.
		stream_layout_params.addRule(RelativeLayout.BELOW,
				PRODUCT_NAME_LAYOUT);

		order_info_layout.addView(stream_layout, stream_layout_params);

		TextView stream = new TextView(activity);
		stream.setText("订单号:");
		stream.setId(STREAM);
		stream.setTypeface(Typeface.defaultFromStyle(1));
		stream.setTextSize(16);
		stream.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams stream_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		stream_params.leftMargin = 10;
		stream_params.rightMargin = 24;

		stream_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		stream_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		stream_layout.addView(stream, stream_params);

		TextView stream_text = new TextView(activity);
		stream_text.setId(STREAM_TEXT);
		stream_text.setTextSize(16);
		stream_text.setTextColor(Color.rgb(135, 142, 147));
		stream_text.setTypeface(Typeface.defaultFromStyle(1));

		RelativeLayout.LayoutParams stream_text_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Anchored to the order number label. CENTER_IN_PARENT also centres the value vertically
		// within the row.
		stream_text_params.addRule(RelativeLayout.RIGHT_OF, STREAM);
		stream_text_params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		stream_layout.addView(stream_text, stream_text_params);

		// 订单时间
		RelativeLayout date_layout = new RelativeLayout(activity);
		date_layout.setId(DATE_LAYOUT);

		RelativeLayout.LayoutParams date_layout_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		date_layout_params.topMargin = 10;

		// Fourth row, chained under the order number row.
		date_layout_params.addRule(RelativeLayout.BELOW,
				STREAM_LAYOUT);

		order_info_layout.addView(date_layout, date_layout_params);

		TextView date_textview = new TextView(activity);
		// The spaces widen this two-character label toward the width of the three-character labels
		// above it.
		date_textview.setText("时    间:");
		date_textview.setId(DATE_TEXTVIEW);
		date_textview.setTypeface(Typeface.defaultFromStyle(1));
		date_textview.setTextSize(16);
		date_textview.setTextColor(Color.rgb(135, 142, 147));
		date_textview.setTypeface(Typeface.defaultFromStyle(1));
		// The later setTextColor call is the one that applies, so the label ends up black like the
		// other labels.
		date_textview.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams date_textview_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		date_textview_params.leftMargin = 10;
		date_textview_params.rightMargin = 24;

		date_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		date_textview_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		date_layout.addView(date_textview, date_textview_params);

		// Time value view, created with no text and filled in by the caller through DATE_TEXT.
		TextView date_text = new TextView(activity);
		date_text.setId(DATE_TEXT);
		date_text.setTextSize(16);

		RelativeLayout.LayoutParams date_text_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		date_text.setTextColor(Color.rgb(135, 142, 147));
		date_text.setTypeface(Typeface.defaultFromStyle(1));

		date_text_params.addRule(RelativeLayout.RIGHT_OF, DATE_TEXTVIEW);
		date_text_params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		date_layout.addView(date_text, date_text_params);

		// 付款总值
		RelativeLayout total_price_layout = new RelativeLayout(activity);
		total_price_layout.setId(TOTAL_PRICE_LAYOUT);

		RelativeLayout.LayoutParams total_price_layout_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		total_price_layout_params.topMargin = 10;

		// Last row, chained under the time row. Together with the fixed 180 px container height,
		// this row is the one most likely to be cut off.
		total_price_layout_params.addRule(RelativeLayout.BELOW,
				DATE_LAYOUT);

		order_info_layout.addView(total_price_layout,
				total_price_layout_params);

		TextView total_price = new TextView(activity);
		total_price.setText("总    价:");
		total_price.setId(TOTAL_PRICE);
		total_price.setTypeface(Typeface.defaultFromStyle(1));
		total_price.setTextSize(16);
		total_price.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams total_price_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		total_price_params.leftMargin = 10;
		total_price_params.rightMargin = 24;

		total_price_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		total_price_params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		total_price_layout.addView(total_price, total_price_params);

		TextView total_price_text = new TextView(activity);
		total_price_text.setId(TOTAL_PRICE_TEXT);
		total_price_text.setTextSize(16);
		total_price_text.setTextColor(Color.rgb(135, 142, 147));
		total_price_text.setTypeface(Typeface.defaultFromStyle(1));

		RelativeLayout.LayoutParams total_price_text_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Anchored to the total label in the same row.
		total_price_text_params.addRule(RelativeLayout.RIGHT_OF, TOTAL_PRICE);
		total_price_text_params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		total_price_layout.addView(total_price_text, total_price_text_params);

		// 提示性的String
		TextView near_mess = new TextView(activity);
		near_mess.setText("您最近一次使用的银行卡");
		near_mess.setTextSize(17);
		near_mess.setTextColor(Color.rgb(94, 97, 112));
		// The 10 px left padding and the 6 px side margins indent the prompt text from the edge of
		// the body.
		near_mess.setPadding(10, 0, 0, 7);

		LinearLayout.LayoutParams near_mess_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		near_mess_params.topMargin = 10;
		near_mess_params.leftMargin = 6;
		near_mess_params.rightMargin = 6;

		body_layout.addView(near_mess, near_mess_params);

		// 添加其他银行帐户支付按钮
		Button account_pay = new Button(activity);
		// Buttons in the body are found by their ids, here ACCOUNT_PAY, which is how callers
		// attach click handling.
		account_pay.setId(ACCOUNT_PAY);
		account_pay.setText("选择其他银行卡");
		account_pay.setTextSize(17);
		
		// MySelector.newSelector builds a StateListDrawable from up to four drawables. Two images
		// are given here and the other two slots are null.
		StateListDrawable chooseOtherCardBtnDrawable = MySelector.newSelector(
				activity,
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_h1a"),
				MyGetPicture.getDrawablePicture(activity,"images320_480/a00000input_h1a_sel"), null, null);

		account_pay.setBackgroundDrawable(chooseOtherCardBtnDrawable);
		account_pay.setTextColor(Color.rgb(0, 0, 0));
		account_pay.setTypeface(Typeface.defaultFromStyle(1));
		// 设置padding
		account_pay.setPadding(4, 8, 170, 8);
		LinearLayout.LayoutParams account_pay_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		account_pay_params.topMargin = 6;

		body_layout.addView(account_pay, account_pay_params);

		// 设置最近一次绑定布局
		LinearLayout near_bind = new LinearLayout(activity);
		// Horizontal row showing the last-used card: an icon view, a stretching spacer view and
		// the bank type.
		near_bind.setId(NEAR_BIND);
		near_bind.setOrientation(LinearLayout.HORIZONTAL);
		near_bind.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000input_top1"));
		// Centres every child vertically within the row.
		near_bind.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams near_bind_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		near_bind_params.topMargin = 10;

		body_layout.addView(near_bind, near_bind_params);

		// 设置银行图标、银行类型
		// 图标
		TextView bank_icon = new TextView(activity);
		// Despite holding an icon, this is a TextView, so any image or text must be set on it by
		// the caller through BANK_ICON.
		bank_icon.setId(BANK_ICON);
		bank_icon.setTextSize(16);
		bank_icon.setTextColor(Color.rgb(135, 142, 147));
		bank_icon.setPadding(0, 5, 0, 4);
		LinearLayout.LayoutParams bank_icon_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		bank_icon_params.topMargin = 8;
		bank_icon_params.rightMargin = 10;
		bank_icon_params.leftMargin = 10;
		bank_icon_params.bottomMargin = 8;

		near_bind.addView(bank_icon, bank_icon_params);
		
		// A view with no id and empty text. Its only job is to take the free width of the row.
		TextView bank_ss = new TextView(activity);
		bank_ss.setPadding(0, 5, 0, 4);
		bank_ss.setText("");
		bank_ss.setTextSize(16);
		bank_ss.setTextColor(Color.BLACK);
		
		LinearLayout.LayoutParams bank_ss_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives this view all leftover width in the row. For example, in a 300 px row
		// where the icon and the bank type take 120 px including margins, the spacer gets the
		// remaining 180 px, which pushes the bank type to the right edge.
		bank_ss_params.weight = 1;
		bank_ss_params.topMargin = 8;
		bank_ss_params.rightMargin = 10;
		bank_ss_params.leftMargin = 10;
		bank_ss_params.bottomMargin = 8;
		near_bind.addView(bank_ss, bank_ss_params);

		// 设置银行类型
		TextView bank_type = new TextView(activity);
		bank_type.setId(BANK_TYPE);
		bank_type.setPadding(0, 5, 0, 4);
		bank_type.setTextSize(16);
		bank_type.setTextColor(Color.rgb(135, 142, 147));
		LinearLayout.LayoutParams bank_type_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		bank_type_params.topMargin = 8;
		bank_type_params.bottomMargin = 8;
		// 30 px from the right edge of the row.
		bank_type_params.rightMargin = 30;

		near_bind.addView(bank_type, bank_type_params);

		// 设置卡号布局
		LinearLayout cardNoLayout = new LinearLayout(activity);
		cardNoLayout.setOrientation(LinearLayout.HORIZONTAL);
		cardNoLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000input_top2"));
		cardNoLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams cardNoLayout_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body_layout.addView(cardNoLayout, cardNoLayout_params);

		// 设置卡号名字
		TextView card_name = new TextView(activity);
		card_name.setTextColor(Color.BLACK);
		card_name.setText("卡号:");
		card_name.setTextSize(16);
		card_name.setPadding(0, 5, 0, 4);
		
		LinearLayout.LayoutParams card_name_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		card_name_params.topMargin = 8;
		card_name_params.bottomMargin = 8;
		card_name_params.rightMargin = 10;
		card_name_params.leftMargin = 10;
		
		cardNoLayout.addView(card_name, card_name_params);

		// 设置卡号数字
		TextView card_number = new TextView(activity);
		// Card number value view, created empty, with WRAP_CONTENT width so it sits right after
		// the label.
		card_number.setId(CARD_NUMBER);
		card_number.setPadding(0, 5, 0, 4);
		
		card_number.setTextSize(16);
		card_number.setTextColor(Color.rgb(135, 142, 147));
		
		LinearLayout.LayoutParams card_number_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		card_number_params.topMargin = 8;
		card_number_params.bottomMargin = 8;
		
		cardNoLayout.addView(card_number, card_number_params);

		// 设置手机号码布局
		LinearLayout phoneNoLayout = new LinearLayout(activity);
		phoneNoLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneNoLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000input_top3"));
		phoneNoLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams phoneNoLayout_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body_layout.addView(phoneNoLayout, phoneNoLayout_params);

		// 设置手机号名字
		TextView phone_no = new TextView(activity);
		phone_no.setTextColor(Color.BLACK);
		phone_no.setText("手机号:");
		phone_no.setTextSize(16);
		phone_no.setPadding(0, 5, 0, 4);
		LinearLayout.LayoutParams phone_no_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		phone_no_params.topMargin = 8;
		phone_no_params.bottomMargin = 8;
		phone_no_params.rightMargin = 10;
		phone_no_params.leftMargin = 10;

		phoneNoLayout.addView(phone_no, phone_no_params);

		// 设置手机号码数字
		TextView phone_number = new TextView(activity);
		// Phone number value view, created empty and found through PHONE_NUMBER.
		phone_number.setId(PHONE_NUMBER);
		phone_number.setPadding(0, 5, 0, 4);
		
		phone_number.setTextSize(16);
		phone_number.setTextColor(Color.rgb(135, 142, 147));
		
		LinearLayout.LayoutParams phone_number_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		phone_number_params.topMargin = 8;
		phone_number_params.bottomMargin = 8;

		phoneNoLayout.addView(phone_number, phone_number_params);
		
		// cvv2输入框布局
		LinearLayout cvv2_layout = new LinearLayout(activity);
		// The CVV2 row's id lets callers show or hide the whole input row together.
		cvv2_layout.setId(CVV2_LAYOUT);
		
		cvv2_layout.setOrientation(LinearLayout.HORIZONTAL);
		cvv2_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000input_h1"));
		cvv2_layout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams cvv2_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		cvv2_params.topMargin = 10;

		body_layout.addView(cvv2_layout, cvv2_params);

		// cvv2文本提示框
		TextView cvv2_text = new TextView(activity);

		cvv2_text.setText("CVV2:");
		cvv2_text.setTextSize(16);
		cvv2_text.setTextColor(Color.rgb(0, 0, 0));
		cvv2_text.setTypeface(Typeface.defaultFromStyle(1));
		
		// Lets this label take focus, including in touch mode.
		cvv2_text.setFocusable(true);
		cvv2_text.setFocusableInTouchMode(true);
		
		LinearLayout.LayoutParams cvv2_text_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		cvv2_text_params.leftMargin = 10;
		cvv2_text_params.rightMargin = 10;
		
		// LengthFilter(4) rejects any edit that would make the text longer than four characters.
		InputFilter[] cvv2Filter = new InputFilter[] { new InputFilter.LengthFilter(4) };
		// The label is added before the input, so in the horizontal row it appears to the left of
		// the field.
		cvv2_layout.addView(cvv2_text, cvv2_text_params);
		// 注意这是数字
		DigitsKeyListener cvv2NumListener = new DigitsKeyListener(false,
				false);
		// The input type combines TEXT with the PASSWORD variation, which masks typed characters,
		// while DigitsKeyListener(false, false) accepts only 0–9 with no sign and no decimal
		// point. Both are handed to CommonUtils.getInputEditText along with the 4-character
		// filter, the field and clear-button ids, and the hint. What comes back is a
		// RelativeLayout, so the input itself is found by CVV2_NUMBER and not by this variable.
		RelativeLayout cvv2_edittext = CommonUtils.getInputEditText(
				activity, cvv2Filter, CVV2_NUMBER, CVV2_CLEAR_BTN_ID, InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD, "信用卡背面签名栏后三位数字", cvv2NumListener, null);
		

		LinearLayout.LayoutParams cvv2_edittext_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// MATCH_PARENT width makes the input fill whatever width remains after the label.
		cvv2_layout.addView(cvv2_edittext,cvv2_edittext_params);

		// 短信验证码的提示以及获取按钮
		RelativeLayout sms_layout = new RelativeLayout(activity);
		// A RelativeLayout is used here so the code field can be placed relative to the button by
		// id.
		sms_layout.setId(SMS_LAYOUT);
		
		LayoutParams sms_params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 8 px margin between the SMS row and the pay button below it.
		sms_params.bottomMargin = 8;

		body_layout.addView(sms_layout, sms_params);

		// 先添加获取短信验证码的按钮
		Button sms_obtain = new Button(activity);
		// SMS_OBTAIN must be on the button because the code field's LEFT_OF rule refers to this
		// id.
		sms_obtain.setId(SMS_OBTAIN);
		// 设置控件可获取焦点
		sms_obtain.setFocusable(true);
		sms_obtain.setText("获取短信验证码");
		
		// Four drawables are given to the selector here, the last being a different image from the
		// first two, so this button has more distinct state looks than the pay button.
		StateListDrawable getSMSCodeBtnDrawable = MySelector.newSelector(
				activity,
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom"),
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom"), null, 
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom_grey"));
		
		sms_obtain.setBackgroundDrawable(getSMSCodeBtnDrawable);
		sms_obtain.setTextColor(Color.rgb(255, 255, 255));
		sms_obtain.setTypeface(Typeface.defaultFromStyle(1));
		
		// Fixed 140 × 34 px, which does not scale with text size or screen density.
		RelativeLayout.LayoutParams sms_obtain_params = new RelativeLayout.LayoutParams(140, 34);
		
		// 设置按钮靠右边
		sms_obtain_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		
		// 和短信信息布局同一高度上
		sms_obtain_params.topMargin = 6;
		
		// The button is added before the field that anchors to it. RelativeLayout resolves the
		// rule at layout time, but keeping this order matches the dependency.
		sms_layout.addView(sms_obtain, sms_obtain_params);
		
		// 添加短信验证码的提示信息
		InputFilter[] sms_code_filter = new InputFilter[] { new InputFilter.LengthFilter(6) };
		
		// Limits input to six characters with a numeric input type and no key listener. The final
		// argument is an image name, which the CVV2 call above leaves null.
		RelativeLayout sms_mess = CommonUtils.getInputEditText(
				activity, sms_code_filter, SMS_MESS, SMS_CODE_CLEAR_BTN_ID, InputType.TYPE_CLASS_NUMBER,
				"请输入短信验证码", null, "a00000input_h1");
		
	
		// The width is MATCH_PARENT, but the LEFT_OF rule caps the right edge at the button's
		// left. For example, in a 300 px row the 140 px button occupies 160–300, so the field
		// spans 0 to 150 once the 10 px right margin is taken off.
		RelativeLayout.LayoutParams sms_mess_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// 右边留距离
		sms_mess_params.rightMargin = 10;
		// 和短信获取按钮同一高度上
		sms_mess_params.topMargin = 6;

		// 位于获取验证码按钮左边
		sms_mess_params.addRule(RelativeLayout.LEFT_OF, SMS_OBTAIN);

		// The field's 6 px top margin matches the button's, so both start at the same height.
		sms_layout.addView(sms_mess, sms_mess_params);

		// Final action button, found by SURE_PAY.
		Button sure_pay = new Button(activity);

		sure_pay.setId(SURE_PAY);
		
		// Only one drawable is given and the other three slots are null.
		StateListDrawable sureToPayBtnDrawable = MySelector.newSelector(activity, 
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom_grey"), 
				null, null, null);
		// 背景
		sure_pay.setBackgroundDrawable(sureToPayBtnDrawable);
		sure_pay.setText("确定支付");
		sure_pay.setTextColor(Color.WHITE);
		sure_pay.setTextSize(18);
		sure_pay.setFocusable(true);
		// 字体加粗
		sure_pay.setTypeface(Typeface.defaultFromStyle(1));
		// Centres the label both across and down the 40 px height.
		sure_pay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// 40 px tall. The 20 px top and 30 px bottom margins keep the button away from the SMS row
		// and from the end of the scrolled content.
		LinearLayout.LayoutParams sure_pay_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 40);

		sure_pay_params.topMargin = 20;
		sure_pay_params.bottomMargin = 30;

		body_layout.addView(sure_pay, sure_pay_params);

		// 占位view，默认隐藏

		TextView bind_pay_null = new TextView(activity);
		// Spacer view at the very end of the scrolled content, hidden by default.
		bind_pay_null.setId(BIND_PAY_NULL);
		// While GONE it takes no space. Setting it VISIBLE through BIND_PAY_NULL adds 250 px of
		// blank area after the pay button, which increases how far the content can scroll.
		bind_pay_null.setVisibility(View.GONE);

		LinearLayout.LayoutParams bind_pay_null_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 250);

		body_layout.addView(bind_pay_null, bind_pay_null_params);

		// 设置键盘
		LinearLayout keyboard = new KeyBoardCVV2Layout()
				.getKeyBoardCVV2Layout(activity);

		// An opaque background keeps the scroll content from showing through where the keyboard
		// overlaps it.
		keyboard.setBackgroundColor(Color.BLACK);

		RelativeLayout.LayoutParams keyboard_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Pinned to the bottom of the root, independent of the header and the scroll view.
		keyboard_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		// Added after the scroll view, so the keyboard is drawn on top of it.
		bind_pay_layout.addView(keyboard, keyboard_params);

		// The caller owns the returned tree and finds widgets in it by the id constants above.
		return bind_pay_layout;
	}
}
