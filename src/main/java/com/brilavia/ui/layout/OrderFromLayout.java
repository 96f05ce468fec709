/*
 * Builds, entirely in code, an order screen with a top bar from TopLayout above a scrolling body.
 * The body holds a framed block of label/value rows (merchant, product, order number, time, total
 * price), a bank-choice field, a card-number input and a confirm button. The int constants serve
 * both as view IDs and as anchors for RelativeLayout BELOW and RIGHT_OF rules, so each row is
 * placed by naming the ID of the sibling above or beside it. Callers get only the root view back
 * and reach the value TextViews and inputs through these same public IDs. The value TextViews get
 * no text here, so anything shown in them has to be set after the tree is built.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

public class OrderFromLayout {
	/**
	 * These values are passed to setId and used as RelativeLayout anchor targets. A rule naming an
	 * ID only resolves against a sibling in the same RelativeLayout, so changing a value means
	 * changing every rule that names it.
	 */
	public static final int TOPLAYOUT = 123;
	public static final int TOPBAR = 124;
	public static final int ORDERFORM_INFO_TEXT = 125;
	public static final int TEXTVIEW_NUMBER = 126;
	public static final int TEXTVIEW_ALLPRICE = 127;
	public static final int TEXTVIEW_DATE = 128;
	public static final int TEXTVIEW_ORDERID = 129;
	public static final int PAYMONEY_BUTTON = 130;
	//订单信息
	public static final int ORDERFORM_INFO_LAYOUT = 131;
	public static final int BLANK_NAME_LAYOUT = 132;
	public static final int BLANK_NAME = 133;
	public static final int BLANK_NAME_TEXT = 134;
	public static final int PRODUCT_NAME_LAYOUT = 138;
	public static final int PRODUCT_NAME_TEXTVIEW = 137;
	public static final int PRODUCT_NAME = 136;
	public static final int PRODUCT_PRICE = 140;
	public static final int PRODUCT_PRICE_TEXT = 141;
	public static final int PRODUCT_PRICE_LAYOUT = 142;
	public static final int PRODUCT_COUNT_LAYOUT = 143;
	public static final int PRODUCT_COUNT = 145;
	public static final int PRODUCT_COUNT_TEXT = 147;
	public static final int STREAM_LAYOUT = 155;
	public static final int STREAM_TEXT = 157;
	public static final int STREAM = 156;
	public static final int DATE_LAYOUT = 151;
	public static final int DATE_TEXTVIEW = 152;
	public static final int DATE_TEXT = 153;
	public static final int TOTAL_PRICE_LAYOUT = 148;
	public static final int TOTAL_PRICE_TEXT = 241;
	public static final int TOTAL_PRICE = 149;
	public static final int ISBINDING = 240;
	//使用银行卡布局信息
	public static final int USECARD_INFO_LAYOUT = 158;
	public static final int USECARD_INFO_TEXT = 160;
	public static final int CARD_INFO_LAYOUT =159;
	public static final int BANK_CARD_NUMBER = 162;
	public static final int BANK_ICON = 161;
	// 验证码区域
	public static final int AUTH_CODE_LAYOUT=163;
	public static final int ORDERFORM_REMIND_TEXT = 166;
	public static final int AUTH_CODE_BUTTON = 164;
	/**
	 * This ID lies far outside the 123–241 range of the others and is handed to
	 * CommonUtils.getInputEditText together with AUTH_CODE_EDITTEXT, so it has to stay distinct
	 * from every other ID in this tree.
	 */
	public static final int CLEAR_BTN_ID = 700000;
	public static final int AUTH_CODE_EDITTEXT = 165;
	public static final int NEXT_BTN_ID = 167;
	public static final int SHOW_LAYOUT = 168;
	/**
	 * Creates a fresh view tree on each call, using the given Activity as the Context of every
	 * view and for drawable lookups. Nothing is attached to the activity here, so the caller
	 * installs the returned root itself.
	 */
	public View getOrderFromLayout(Activity activity) {
		RelativeLayout orderFormLlayout = new RelativeLayout(activity);
		orderFormLlayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "a00000bg"));
		// 0x77 is the value of Gravity.FILL, which is FILL_VERTICAL (0x70) combined with
		// FILL_HORIZONTAL (0x07).
		orderFormLlayout.setGravity(0x77);
		// 产生顶部布局
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		// The ScrollView below anchors to this ID with a BELOW rule; without it the scroll area
		// would not be placed under the bar.
		topLayout.setId(TOPLAYOUT);
		// In these LayoutParams constructors -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the top
		// bar spans the full width at its natural height.
		RelativeLayout.LayoutParams topLayoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		// Rule 10 is RelativeLayout.ALIGN_PARENT_TOP, which pins the bar to the top of the root.
		topLayoutLpa.addRule(10);
		orderFormLlayout.addView(topLayout, topLayoutLpa);

		// 罩上一层，可滚动
		ScrollView scroll_body_layout = new ScrollView(activity);
		RelativeLayout.LayoutParams scroll_body_layout_Lpa = new RelativeLayout.LayoutParams(
				-1, -1);
		// The ScrollView fills the rest of the root below the bar, so only the body scrolls while
		// the top bar stays in place.
		scroll_body_layout_Lpa.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		orderFormLlayout.addView(scroll_body_layout,
				scroll_body_layout_Lpa);

		// 主体布体布局
		RelativeLayout body_layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams body_layout_Lpa = new RelativeLayout.LayoutParams(
				-1, -1);
		// A ScrollView accepts a single direct child, so every section below goes into body_layout
		// rather than into the ScrollView; a second addView on the ScrollView would throw
		// IllegalStateException.
		scroll_body_layout.addView(body_layout, body_layout_Lpa);

		// 订单信息主体布局
		RelativeLayout order_info_layout = new RelativeLayout(activity);
		order_info_layout.setId(ORDERFORM_INFO_LAYOUT);
		order_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "a00000lbk"));// 设置背景图片
		RelativeLayout.LayoutParams order_info_layoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		// LayoutParams margins are raw pixels, so these spacings, like all the margins and
		// paddings below, do not scale with screen density.
		order_info_layoutLpa.topMargin = 13;
		order_info_layoutLpa.leftMargin = 10;
		order_info_layoutLpa.rightMargin = 10;
		order_info_layoutLpa.bottomMargin = 10;
		order_info_layoutLpa.addRule(RelativeLayout.BELOW,ORDERFORM_INFO_TEXT);
		body_layout.addView(order_info_layout, order_info_layoutLpa);//订单信息布局

		// 商户名布局
		RelativeLayout blank_name_layout = new RelativeLayout(activity);
		blank_name_layout.setId(BLANK_NAME_LAYOUT);
		RelativeLayout.LayoutParams blank_name_layoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		order_info_layout.addView(blank_name_layout, blank_name_layoutLpa);// 商户名布局

		// 商户名
		TextView blank_name = new TextView(activity);
		blank_name.setText("商户名:");
		blank_name.setId(BLANK_NAME);
		// With one argument, setTextSize uses scaled pixels, so the 16 follows the user's
		// font-size setting, unlike the pixel margins.
		blank_name.setTextSize(16);
		blank_name.setTextColor(Color.BLACK);
		blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		RelativeLayout.LayoutParams blank_nameLpa = new RelativeLayout.LayoutParams(
				-2, -2);
		// The row layout wraps its content, so these 18-pixel top and bottom label margins set
		// each row's height.
		blank_nameLpa.topMargin = 18;
		blank_nameLpa.bottomMargin = 18;
		blank_nameLpa.leftMargin = 10;
		blank_nameLpa.rightMargin = 23;
		blank_nameLpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		blank_nameLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name, blank_nameLpa);// 商户名

		// 商户名Textview
		TextView blank_name_text = new TextView(activity);
		blank_name_text.setId(BLANK_NAME_TEXT);
		blank_name_text.setTextColor(Color.rgb(135, 142, 147));
		blank_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		blank_name_text.setTextSize(16);
		RelativeLayout.LayoutParams blank_name_textLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		blank_name_textLpa.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
		blank_name_textLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		blank_name_layout.addView(blank_name_text, blank_name_textLpa);// 商户名TextView

		// 商品名布局
		RelativeLayout product_name_layout = new RelativeLayout(activity);
		product_name_layout.setId(PRODUCT_NAME_LAYOUT);
		RelativeLayout.LayoutParams product_name_layoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		// Rows are chained: product below merchant, order number below product, time below order
		// number, total below time. Each BELOW names the previous row's layout ID, so removing or
		// renumbering a row breaks the placement of the row after it.
		product_name_layoutLpa.addRule(RelativeLayout.BELOW,BLANK_NAME_LAYOUT);
		order_info_layout.addView(product_name_layout, product_name_layoutLpa);// 商品名布局

		// 商品名
		TextView product_name = new TextView(activity);
		product_name.setText("商品名:");
		product_name.setId(PRODUCT_NAME);
		product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		product_name.setTextSize(16);
		product_name.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams product_nameLpa = new RelativeLayout.LayoutParams(
				-2, -2);
		product_nameLpa.topMargin = 18;
		product_nameLpa.bottomMargin = 18;
		product_nameLpa.leftMargin = 10;
		product_nameLpa.rightMargin = 23;
		product_nameLpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		product_nameLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name, product_nameLpa);// 商品名

		// 商品名TextView
		TextView product_name_textview = new TextView(activity);
		product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
		product_name_textview.setTextSize(16);
		product_name_textview.setTextColor(Color.rgb(135, 142, 147));
		product_name_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams product_name_textviewLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		product_name_textviewLpa.addRule(RelativeLayout.RIGHT_OF,PRODUCT_NAME);

		product_name_textviewLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		product_name_layout.addView(product_name_textview,
				product_name_textviewLpa);// 商品名TextView

		// 流水
		RelativeLayout stream_layout = new RelativeLayout(activity);
		stream_layout.setId(STREAM_LAYOUT);
		RelativeLayout.LayoutParams stream_layoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		stream_layoutLpa.addRule(RelativeLayout.BELOW,PRODUCT_NAME_LAYOUT);
		order_info_layout.addView(stream_layout, stream_layoutLpa);// 流水布局

		// 流水TextView
		TextView stream = new TextView(activity);
		stream.setText("订单号:");
		stream.setId(STREAM);
		stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		stream.setTextSize(16);
		stream.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams orderLpa = new RelativeLayout.LayoutParams(
				-2, -2);
		orderLpa.topMargin = 18;
		orderLpa.bottomMargin = 18;
		orderLpa.leftMargin = 10;
		orderLpa.rightMargin = 23;
		orderLpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		orderLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		stream_layout.addView(stream, orderLpa);// 订单号

		TextView stream_text = new TextView(activity);
		stream_text.setId(STREAM_TEXT);
		stream_text.setTextSize(16);
		stream_text.setTextColor(Color.rgb(135, 142, 147));
		stream_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams stream_textLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		stream_textLpa.addRule(RelativeLayout.RIGHT_OF,STREAM);
		stream_textLpa.addRule(RelativeLayout.CENTER_IN_PARENT);
		stream_layout.addView(stream_text, stream_textLpa);// 流水

		// 时间
		RelativeLayout date_layout = new RelativeLayout(activity);
		date_layout.setId(DATE_LAYOUT);
		RelativeLayout.LayoutParams date_layoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		date_layoutLpa.addRule(RelativeLayout.BELOW,STREAM_LAYOUT);
		order_info_layout.addView(date_layout, date_layoutLpa);// 时间布局

		// 时间
		TextView date_textview = new TextView(activity);
		date_textview.setText("时    间:");
		date_textview.setId(DATE_TEXTVIEW);
		date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		date_textview.setTextSize(16);
		date_textview.setTextColor(Color.rgb(135, 142, 147));
		// Colour and typeface are each set twice on this label; the later calls take effect, so it
		// renders black and bold like the other labels.
		date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		date_textview.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams date_textviewLpa = new RelativeLayout.LayoutParams(
				-2, -2);
		date_textviewLpa.topMargin = 18;
		date_textviewLpa.bottomMargin = 18;
		date_textviewLpa.leftMargin = 10;
		date_textviewLpa.rightMargin = 23;
		date_textviewLpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		date_textviewLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		date_layout.addView(date_textview, date_textviewLpa);// 时间

		TextView date_text = new TextView(activity);
		date_text.setId(DATE_TEXT);
		date_text.setTextSize(16);
		RelativeLayout.LayoutParams date_textLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		date_text.setTextColor(Color.rgb(135, 142, 147));
		date_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		date_textLpa.addRule(RelativeLayout.RIGHT_OF,DATE_TEXTVIEW);
		date_textLpa.addRule(RelativeLayout.CENTER_IN_PARENT);
		date_layout.addView(date_text, date_textLpa);// 时间TextView

		// 总价
		RelativeLayout total_price_layout = new RelativeLayout(activity);
		total_price_layout.setId(TOTAL_PRICE_LAYOUT);
		RelativeLayout.LayoutParams total_price_layoutLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		total_price_layoutLpa.addRule(RelativeLayout.BELOW,DATE_LAYOUT);
		order_info_layout.addView(total_price_layout, total_price_layoutLpa);

		TextView total_price = new TextView(activity);
		total_price.setText("总    价:");
		total_price.setId(TOTAL_PRICE);
		total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		total_price.setTextSize(16);
		total_price.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams total_priceLpa = new RelativeLayout.LayoutParams(
				-2, -2);
		total_priceLpa.topMargin = 18;
		total_priceLpa.bottomMargin = 18;
		total_priceLpa.leftMargin = 10;
		total_priceLpa.rightMargin = 23;
		total_priceLpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		total_priceLpa.addRule(RelativeLayout.CENTER_VERTICAL);
		total_price_layout.addView(total_price, total_priceLpa);// 总价

		TextView total_price_text = new TextView(activity);
		total_price_text.setId(TOTAL_PRICE_TEXT);
		total_price_text.setTextSize(16);
		total_price_text.setTextColor(Color.rgb(135, 142, 147));
		total_price_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams total_price_textLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		total_price_textLpa.addRule(RelativeLayout.RIGHT_OF,TOTAL_PRICE);
		total_price_textLpa.addRule(RelativeLayout.CENTER_IN_PARENT);
		total_price_layout.addView(total_price_text, total_price_textLpa);// 总价TextView

		// This container holds the bank section: card_info_layout with the prompt text, then the
		// bank-choice field placed below it inside this same container.
		RelativeLayout usecard_info_layout = new RelativeLayout(activity);
		usecard_info_layout.setId(USECARD_INFO_LAYOUT);
		RelativeLayout.LayoutParams usecard_info_layoutlLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		usecard_info_layoutlLpa.leftMargin=8;
		usecard_info_layoutlLpa.rightMargin=8;
		usecard_info_layoutlLpa.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_LAYOUT);
		body_layout.addView(usecard_info_layout, usecard_info_layoutlLpa);// 使用银行卡布局

		RelativeLayout card_info_layout = new RelativeLayout(activity);
		card_info_layout.setId(CARD_INFO_LAYOUT);
		RelativeLayout.LayoutParams card_info_layoutlLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		card_info_layoutlLpa.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_LAYOUT);

		usecard_info_layout.addView(card_info_layout, card_info_layoutlLpa);

		TextView usecard_info_text = new TextView(activity);
		usecard_info_text.setText("请选择银行并填写银行卡号");
		usecard_info_text.setId(USECARD_INFO_TEXT);
		usecard_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		usecard_info_text.setTextSize(17);
		usecard_info_text.setTextColor(Color.BLACK);
		usecard_info_text.setPadding(10, 8, 0, 8);

		RelativeLayout.LayoutParams usecard_info_textlLpa = new RelativeLayout.LayoutParams(
				-2, -2);
		usecard_info_textlLpa.topMargin = 5;
		usecard_info_textlLpa.bottomMargin = 5;
		usecard_info_textlLpa.leftMargin = 10;
		usecard_info_textlLpa.addRule(RelativeLayout.CENTER_VERTICAL);

		card_info_layout.addView(usecard_info_text, usecard_info_textlLpa);

		// 银行卡号布局
		RelativeLayout usercard_number_layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams usercard_number_layoutlLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		// This BELOW resolves because card_info_layout, which carries CARD_INFO_LAYOUT, is a
		// sibling inside usecard_info_layout.
		usercard_number_layoutlLpa.addRule(RelativeLayout.BELOW, CARD_INFO_LAYOUT);
		usecard_info_layout.addView(usercard_number_layout, usercard_number_layoutlLpa);

		// 请选择银行
		final TextView chooseBankBtn = new TextView(activity);
		chooseBankBtn.setId(BANK_CARD_NUMBER);
		chooseBankBtn.setText("请选择银行");
		StateListDrawable newSelector3 = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity, FusionField.mResPath
						+ "a00000input_top1a"),
				MyGetPicture.getDrawablePicture(activity, FusionField.mResPath
						+ "a00000input_top1a_sel"), null, null);
		chooseBankBtn.setBackgroundDrawable(newSelector3);
		chooseBankBtn.setTextSize(16);
		chooseBankBtn.setTextColor(Color.BLACK);
		chooseBankBtn.setPadding(10, 8, 0, 8);
		RelativeLayout.LayoutParams usercard_number_textlLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		usercard_number_textlLpa.addRule(RelativeLayout.CENTER_VERTICAL);

		usercard_number_layout.addView(chooseBankBtn, usercard_number_textlLpa);

		// 验证码布局
		RelativeLayout auth_code_layout = new RelativeLayout(activity);
		auth_code_layout.setId(AUTH_CODE_LAYOUT);
		RelativeLayout.LayoutParams auth_code_layoutlLpa = new RelativeLayout.LayoutParams(
				-1, -2);
		auth_code_layoutlLpa.addRule(RelativeLayout.BELOW,USECARD_INFO_LAYOUT);
		body_layout.addView(auth_code_layout, auth_code_layoutlLpa);

		// LengthFilter(19) caps the field at 19 characters; typed or pasted text beyond that is
		// cut to fit.
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(19) };
		// getInputEditText returns a ready container built from the IDs, filter array, hint and
		// background name passed in. It is added as is, and the edit text inside it is reached by
		// AUTH_CODE_EDITTEXT.
		RelativeLayout inputCardNumLayout = CommonUtils.getInputEditText(
				activity, filters, AUTH_CODE_EDITTEXT, CLEAR_BTN_ID,
				2, "请填写银行卡号", null,
				"a00000input_top3");
		RelativeLayout.LayoutParams leftMarginInputCardNumLp = new RelativeLayout.LayoutParams(
				-1, -2);
		leftMarginInputCardNumLp.leftMargin = 8;
		leftMarginInputCardNumLp.rightMargin = 8;

		auth_code_layout.addView(inputCardNumLayout, leftMarginInputCardNumLp);

		// 提交按钮
		final Button nextBtn = new Button(activity);
		nextBtn.setId(NEXT_BTN_ID);

		// The same bottom drawable fills the first two selector slots and a grey variant fills the
		// fourth, with null in the third.
		StateListDrawable newSelector = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity, "a00000bottom"),
				MyGetPicture.getDrawablePicture(activity, "a00000bottom"), null,
				MyGetPicture.getDrawablePicture(activity, "a00000bottom_grey"));
		nextBtn.setBackgroundDrawable(newSelector);
		nextBtn.setText("确    定");
		nextBtn.setTextColor(Color.WHITE);
		nextBtn.setFocusable(true);
		nextBtn.setTextSize(22);
		nextBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		nextBtn.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams nextBtnLpa = new RelativeLayout.LayoutParams(-1, -2);
		// The 80-pixel top margin sets the button well apart from the card-number section above
		// it, which it is anchored to through AUTH_CODE_LAYOUT.
		nextBtnLpa.topMargin=80;
		nextBtnLpa.leftMargin = 8;
		nextBtnLpa.rightMargin = 8;
		// The button sits directly under the card-number section; if AUTH_CODE_LAYOUT were not set
		// on that section, the button would lose its anchor.
		nextBtnLpa.addRule(RelativeLayout.BELOW,AUTH_CODE_LAYOUT);
		body_layout.addView(nextBtn, nextBtnLpa);// 提交按钮

		// Only the root is returned. Inner views are found by calling findViewById with the ID
		// constants, either on this returned view or on the activity once the root is attached.
		return orderFormLlayout;
	}

}
