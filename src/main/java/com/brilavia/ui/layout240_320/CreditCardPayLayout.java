/*
 * Builds the whole credit card payment screen in code and returns its root RelativeLayout, without
 * attaching it to the Activity. getCreditCardPayLayout stacks the parts from the top down: a top
 * layout from TopLayout, a title bar of fixed height, and a vertical ScrollView that fills the
 * rest. It then pins a keypad layout from KeyBoardCVV2Layout to the bottom of the root. The scroll
 * body holds a bank notice, the card fields (number, expiry, CVV2), a bind toggle with an
 * agreement line, the personal fields (name, document type, document number, phone) and a
 * next-step button. Views are placed with RelativeLayout rules that name siblings by the public
 * static int ids, so those ids are the only state shared with code that later looks views up in
 * the returned tree.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.StringClass;

/**
 * A builder with no instance fields, so each call makes a fresh, separate view tree for the
 * Activity it is given.
 */
public class CreditCardPayLayout {

	/**
	 * View ids passed to setId and named by rules such as BELOW and RIGHT_OF. A rule finds its
	 * anchor only among children of the same RelativeLayout, so an id has to be unique only among
	 * siblings that refer to each other. The fields are static and not final, so changing one
	 * changes it for every later build.
	 */
	public static int TOPLAYOUT = 86;
	public static int TOPBAR = 87;
	public static int ACCOUNT_INFO_TEXT = 88;
	public static int WELCOME_TEXT = 89;
	public static int SHOW_SCROLL = 90;
	public static int SHOW_TEXT = 91;
	public static int CARD_INFO_TEXT = 92;
	public static int CARD_INFO_LAYOUT = 94;
	public static int CREDITCARD_TEXT = 95;
	public static int LINE_01 = 96;
	public static int CREDITCARD_LAYOUT = 97;
	public static int USEFUL_DATE_LAYOUT = 98;
	public static int USEFUL_DATE_TEXT = 99;
	public static int USEFUL_DATE_EDITVIEW = 100;
	public static int LINE_02 = 101;
	public static int LINE_03 = 1010;
	public static int LINE_04 = 1011;

	public static int CVV2_TEXTVIEW = 102;
	public static int CVV2_EDITTEXT = 103;

	public static int BANGDING_CREDITCARD_LAYOUT = 104;
	public static int BANGDING_CREDITCARD_TEXT = 105;
	public static int BANGDING_CREDITCARD = 106;

	public static int PERSON_INFO_LAYOUT = 107;
	public static int PERSON_INFO_TEXT = 108;

	public static int NAME_LAYOUT = 109;
	public static int PAPERS_LAYOUT = 110;
	public static int PAPERS_NUMBER_LAYOUT = 111;
	public static int PHONE_NUMBER_LAYOUT = 112;

	public static int PERSON_NAME_TEXT = 113;
	public static int PAPERS_TYPE_TEXT = 114;
	public static int PAPERS_TEXTVIEW = 115;
	public static int PAPERS_NUMBER_TEXT = 116;
	public static int PAPERS_NAME_EDITTEXT = 117;
	public static int PHONE_NUMBER_TEXT = 118;

	public static int NEXT_STEP__BUTTON = 119;

	public static int SHOW_LAYOUT = 120;
	public static int CREDITCARD_NULL = 121;
	public static int BANGDING_CREDITCARD_BUTTON = 122;

	/**
	 * Id of the ScrollView that holds the whole scrollable body.
	 */
	public static int SCROLL_BODY_LAYOUT = 230;
	/**
	 * Id of the next-step ImageButton, which is also the anchor that places show_layout below it.
	 */
	public static int NEXT_STEP_BUTTON = 231;
	public static int READ_PAYAGREEMENT = 232;

	/**
	 * Ids of the card number, name, document number and phone editors; findViewById on the
	 * returned root with these values reaches the entered text.
	 */
	public static int CREDITCARD_NUMBER_EDITTEXT = 233;
	public static int PERSON_NAME_EDITTEXT = 234;
	public static int PAPERS_NUMBER_EDITTEXT = 235;
	public static int PHONE_NUMBER_EDITTEXT = 236;

	/**
	 * Creates every view with inActivity as its Context and adds each one with its own
	 * LayoutParams. Views are built in the order they appear on screen, but placement comes from
	 * the id rules and not from the order of the addView calls. Margins and fixed heights are
	 * plain pixel values and are not scaled by density, while setTextSize values are in scaled
	 * pixels.
	 */
	public RelativeLayout getCreditCardPayLayout(Activity inActivity) {
		// 定义根布局
		RelativeLayout liner = new RelativeLayout(inActivity);
		Drawable drawable_backgroud = MyGetPicture.getDrawablePicture(
				inActivity, "images240_320/a00000bg");
		// The root's background shows wherever no child covers it.
		liner.setBackgroundDrawable(drawable_backgroud);

		// 加载顶部栏
		RelativeLayout layout_top = new TopLayout().getTopLayout(inActivity);
		layout_top.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams wrap_paramsTOP_LAYOUT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The value -1 is RelativeLayout.TRUE, which verbs without an anchor, such as
		// ALIGN_PARENT_TOP, CENTER_VERTICAL and CENTER_IN_PARENT, expect. Every other -1 passed to
		// addRule below means the same.
		wrap_paramsTOP_LAYOUT.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		liner.addView(layout_top, wrap_paramsTOP_LAYOUT);

		/**
		 * 标题栏
		 */
		RelativeLayout topbar = new RelativeLayout(inActivity);
		// TOPBAR is the anchor the ScrollView uses, so this id has to stay set for the body to
		// start under the title bar.
		topbar.setId(TOPBAR);
		Drawable drawable_topbg = MyGetPicture.getDrawablePicture(inActivity,
				"images240_320/a00000titlebg");
		topbar.setBackgroundDrawable(drawable_topbg);

		ImageView brilavia_image = new ImageView(inActivity);
		brilavia_image.setBackgroundColor(Color.TRANSPARENT);
		brilavia_image.setImageBitmap(MyGetPicture.getBitmapPicture(inActivity,
				"images240_320/a00000title_01"));
		LayoutParams brilavia_imageParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		brilavia_imageParams.leftMargin = 10;
		// Inside the fixed-height bar the image is centered vertically and sits 10 pixels in from
		// the left edge.
		brilavia_imageParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		topbar.addView(brilavia_image, brilavia_imageParams);

		// The bar's height is fixed at 20 pixels whatever the size of the title image.
		LayoutParams wrap_paramsTOPBAR = new LayoutParams(
				LayoutParams.FILL_PARENT, 20);
		// BELOW TOPLAYOUT stacks the bar directly under the top layout that was pinned to the
		// parent's top.
		wrap_paramsTOPBAR.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		liner.addView(topbar, wrap_paramsTOPBAR);

		/**
		 * 信用卡支付
		 */

		ScrollView scroll_body_layout = new ScrollView(inActivity);
		// A ScrollView accepts only one direct child, so every scrollable view goes into
		// body_layout, and body_layout is the child that gets added.
		scroll_body_layout.setId(SCROLL_BODY_LAYOUT);

		RelativeLayout body_layout = new RelativeLayout(inActivity);

		// WELCOME_TEXT
		TextView welcome_text = new TextView(inActivity);
		welcome_text.setId(WELCOME_TEXT);
		welcome_text.setTextColor(Color.rgb(94, 97, 112));
		welcome_text.setTextSize(16);
		welcome_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// No text is set and the view is GONE, so it takes no space; the horizontal notice that is
		// placed BELOW it therefore starts near the top of the body.
		welcome_text.setVisibility(View.GONE);

		LayoutParams wrap_paramsWELCOME_TEXT = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsWELCOME_TEXT.leftMargin = 12;
		wrap_paramsWELCOME_TEXT.rightMargin = 8;
		wrap_paramsWELCOME_TEXT.topMargin = 12;
		wrap_paramsWELCOME_TEXT.bottomMargin = 6;
		wrap_paramsWELCOME_TEXT.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

		body_layout.addView(welcome_text, wrap_paramsWELCOME_TEXT);

		// The notice is one unwrapped line, so it sits in a HorizontalScrollView that lets the
		// user swipe it sideways when it is wider than the screen.
		HorizontalScrollView show_scroll = new HorizontalScrollView(inActivity);
		show_scroll.setId(SHOW_SCROLL);
		// Only the scroll bar is hidden; swiping sideways still scrolls the text.
		show_scroll.setHorizontalScrollBarEnabled(false);

		LinearLayout linear = new LinearLayout(inActivity);
		// 支持银行提示文字
		TextView show_text = new TextView(inActivity);
		show_text.setId(SHOW_TEXT);
		show_text.setText("该商户目前支持的信用卡银行有：工行 、 民生、农行。");
		show_text.setTextColor(Color.rgb(214, 64, 4));
		show_text.setTextSize(16);
		show_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Keeping the notice on one line lets it grow wider than the viewport, and the
		// HorizontalScrollView is what makes that extra width reachable.
		show_text.setSingleLine(true);
		LayoutParams wrap_paramsSHOW_TEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsSHOW_TEXT.leftMargin = 10;
		wrap_paramsSHOW_TEXT.rightMargin = 10;
		wrap_paramsSHOW_TEXT.topMargin = 8;
		wrap_paramsSHOW_TEXT.bottomMargin = 5;
		wrap_paramsSHOW_TEXT.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		linear.addView(show_text, wrap_paramsSHOW_TEXT);

		LayoutParams wrap_paramsSHOW_SCROLL = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		show_scroll.addView(linear, wrap_paramsSHOW_SCROLL);
		LayoutParams wrap_paramsSHOW_SCROLL_ALL = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// These margins keep the scrolling strip 8 pixels in from both sides of the body.
		wrap_paramsSHOW_SCROLL_ALL.leftMargin = 8;
		wrap_paramsSHOW_SCROLL_ALL.rightMargin = 8;
		wrap_paramsSHOW_SCROLL_ALL.topMargin = 5;
		wrap_paramsSHOW_SCROLL_ALL.bottomMargin = 2;
		wrap_paramsSHOW_SCROLL_ALL.addRule(RelativeLayout.BELOW,
				WELCOME_TEXT);
		body_layout.addView(show_scroll, wrap_paramsSHOW_SCROLL_ALL);

		/**
		 * 信用卡信息
		 */
		// CARD_INFO_TEXT
		TextView card_info_text = new TextView(inActivity);
		card_info_text.setId(CARD_INFO_TEXT);
		card_info_text.setText("信用卡信息");
		card_info_text.setTextColor(Color.rgb(94, 97, 112));
		card_info_text.setTextSize(17);
		card_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		LayoutParams wrap_paramsCARD_INFO_TEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsCARD_INFO_TEXT.leftMargin = 10;
		wrap_paramsCARD_INFO_TEXT.topMargin = 5;
		wrap_paramsCARD_INFO_TEXT.bottomMargin = 5;
		// The heading sits below the notice strip, and the card panel below is anchored to this
		// heading.
		wrap_paramsCARD_INFO_TEXT.addRule(RelativeLayout.BELOW, SHOW_SCROLL);
		body_layout.addView(card_info_text, wrap_paramsCARD_INFO_TEXT);

		// CARD_INFO_LAYOUT
		/**
		 * 信用卡信息栏
		 */

		RelativeLayout card_info_layout = new RelativeLayout(inActivity);
		// Inside this panel the rows are chained with BELOW: the card row has no vertical rule and
		// sits at the top, then line_01, the expiry row, line_02 and the CVV2 row.
		card_info_layout.setId(CARD_INFO_LAYOUT);
		Drawable drawable_card_info_layout = MyGetPicture.getDrawablePicture(
				inActivity, "images240_320/a00000input_top1");
		// This background spans the whole panel, while the CVV2 row sets its own background on top
		// of it.
		card_info_layout.setBackgroundDrawable(drawable_card_info_layout);

		// 信用卡

		RelativeLayout creditcard_layout = new RelativeLayout(inActivity);
		creditcard_layout.setId(CREDITCARD_LAYOUT);

		TextView creditcard_text = new TextView(inActivity);
		creditcard_text.setId(CREDITCARD_TEXT);
		creditcard_text.setText("信用卡");
		creditcard_text.setTextSize(16);
		creditcard_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		creditcard_text.setTextColor(Color.BLACK);
		// These two calls let this label take focus even in touch mode, so focus can rest on it
		// instead of on one of the editors.
		creditcard_text.setFocusable(true);
		creditcard_text.setFocusableInTouchMode(true);
		LayoutParams wrap_paramsCREDITCARD_TEXT = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsCREDITCARD_TEXT.topMargin = 10;
		wrap_paramsCREDITCARD_TEXT.leftMargin = 6;
		wrap_paramsCREDITCARD_TEXT.rightMargin = 3;
		// With a vertical center the label lines up with the editor's text in the same row.
		wrap_paramsCREDITCARD_TEXT.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		creditcard_layout.addView(creditcard_text, wrap_paramsCREDITCARD_TEXT);

		EditText creditcard_number_edittext = new EditText(inActivity);
		creditcard_number_edittext.setId(CREDITCARD_NUMBER_EDITTEXT);
		creditcard_number_edittext.setHint("卡号");
		creditcard_number_edittext.setTextSize(16);
		creditcard_number_edittext.setBackgroundColor(Color.TRANSPARENT);
		creditcard_number_edittext.setSingleLine(true);
		// At most 19 characters are kept; a 16-digit card number fits, and a 20th keystroke is
		// dropped by the filter.
		creditcard_number_edittext
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
		// TYPE_CLASS_NUMBER without the signed or decimal flags asks for a digits-only numeric
		// keyboard.
		creditcard_number_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		LayoutParams wrap_paramsCREDITCARD_NUMBER_EDITTEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// RIGHT_OF sets the editor's left edge just after the label, so CENTER_IN_PARENT only
		// centers it vertically in the row. The same pair of rules places every editor below.
		wrap_paramsCREDITCARD_NUMBER_EDITTEXT.addRule(
				RelativeLayout.CENTER_IN_PARENT, -1);
		wrap_paramsCREDITCARD_NUMBER_EDITTEXT.addRule(
				RelativeLayout.RIGHT_OF, CREDITCARD_TEXT);
		creditcard_layout.addView(creditcard_number_edittext,
				wrap_paramsCREDITCARD_NUMBER_EDITTEXT);
		// No position rule is given, so the card row takes the panel's top-left corner, and the
		// rows below chain from it.
		LayoutParams creditcard_layoutparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		card_info_layout.addView(creditcard_layout, creditcard_layoutparams);

		// LINE_01 分割线
		ImageView line_01 = new ImageView(inActivity);
		line_01.setId(LINE_01);
		line_01.setImageBitmap(MyGetPicture.getBitmapPicture(inActivity,
				"a00000input_line"));

		LayoutParams wrap_params_LINE_01 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The divider hangs under the card row; the expiry row uses LINE_01 as its own anchor.
		wrap_params_LINE_01.addRule(RelativeLayout.BELOW, CREDITCARD_LAYOUT);
		card_info_layout.addView(line_01, wrap_params_LINE_01);

		// 有效期
		RelativeLayout useful_date_layout = new RelativeLayout(inActivity);
		useful_date_layout.setId(USEFUL_DATE_LAYOUT);

		TextView useful_date_text = new TextView(inActivity);
		useful_date_text.setId(USEFUL_DATE_TEXT);
		useful_date_text.setText("有效期");
		useful_date_text.setTextSize(16);
		useful_date_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		useful_date_text.setTextColor(Color.BLACK);
		LayoutParams wrap_paramsUSEFUL_DATE_TEXT = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsUSEFUL_DATE_TEXT.topMargin = 5;
		wrap_paramsUSEFUL_DATE_TEXT.leftMargin = 5;
		wrap_paramsUSEFUL_DATE_TEXT.rightMargin = 3;
		wrap_paramsUSEFUL_DATE_TEXT.addRule(RelativeLayout.CENTER_VERTICAL,
				-1);
		useful_date_layout.addView(useful_date_text,
				wrap_paramsUSEFUL_DATE_TEXT);

		EditText useful_date_editview = new EditText(inActivity);
		useful_date_editview.setId(USEFUL_DATE_EDITVIEW);
		// The hint shows the expected MMYY form: July 2014 is typed as 0714, four digits.
		useful_date_editview.setHint("MMYY  例：2014年7月 0714");
		useful_date_editview.setTextSize(14);
		useful_date_editview.setBackgroundColor(Color.TRANSPARENT);
		useful_date_editview.setSingleLine(true);
		
		// The four-character limit matches MMYY exactly, so a fifth digit after 0714 is dropped.
		useful_date_editview
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		useful_date_editview.setInputType(InputType.TYPE_CLASS_NUMBER);
		LayoutParams wrap_paramsUSEFUL_DATE_EDITVIEW_ALL = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsUSEFUL_DATE_EDITVIEW_ALL.addRule(
				RelativeLayout.CENTER_IN_PARENT, -1);
		wrap_paramsUSEFUL_DATE_EDITVIEW_ALL.addRule(
				RelativeLayout.RIGHT_OF, USEFUL_DATE_TEXT);
		useful_date_layout.addView(useful_date_editview,
				wrap_paramsUSEFUL_DATE_EDITVIEW_ALL);

		LayoutParams USEFUL_DATE_LAYOUT_params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Anchored to the first divider, which keeps the expiry row under the card row.
		USEFUL_DATE_LAYOUT_params.addRule(RelativeLayout.BELOW, LINE_01);
		card_info_layout.addView(useful_date_layout, USEFUL_DATE_LAYOUT_params);

		// CVV2
		// LINE_02 分割线
		ImageView line_02 = new ImageView(inActivity);
		line_02.setId(LINE_02);
		line_02.setImageBitmap(MyGetPicture.getBitmapPicture(inActivity,
				"a00000input_line"));

		LayoutParams wrap_params_LINE_02 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The second divider goes under the expiry row and then serves as the CVV2 row's anchor.
		wrap_params_LINE_02.addRule(RelativeLayout.BELOW, USEFUL_DATE_LAYOUT);
		card_info_layout.addView(line_02, wrap_params_LINE_02);

		// The CVV2 row gets its id further down, after its label has been added.
		RelativeLayout CVV2_layout = new RelativeLayout(inActivity);

		TextView CVV2_textview = new TextView(inActivity);
		CVV2_textview.setId(CVV2_TEXTVIEW);
		CVV2_textview.setText("CVV2");
		CVV2_textview.setTextSize(16);
		CVV2_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		CVV2_textview.setTextColor(Color.BLACK);
		LayoutParams wrap_paramsCVV2_TEXTVIEW = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsCVV2_TEXTVIEW.topMargin = 5;
		wrap_paramsCVV2_TEXTVIEW.bottomMargin = 10;
		wrap_paramsCVV2_TEXTVIEW.leftMargin = 8;
		wrap_paramsCVV2_TEXTVIEW.rightMargin = 8;
		wrap_paramsCVV2_TEXTVIEW.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		// The CVV2 label is pinned to the row's left edge and centered vertically, with 8 pixels
		// of space on each side.
		wrap_paramsCVV2_TEXTVIEW.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		CVV2_layout.addView(CVV2_textview, wrap_paramsCVV2_TEXTVIEW);

		// The id value given here is the same one given later to the bind row, but the two views
		// sit in different parents, so each BELOW rule finds the sibling in its own parent.
		CVV2_layout.setId(BANGDING_CREDITCARD);
		Drawable drawable_cvv2 = MyGetPicture.getDrawablePicture(inActivity,
				"images240_320/a00000input_top3");
		// The row's own background is drawn over the panel background that was set from
		// input_top1.
		CVV2_layout.setBackgroundDrawable(drawable_cvv2);

		EditText CVV2_edittext = new EditText(inActivity);
		CVV2_edittext.setId(CVV2_EDITTEXT);
		CVV2_edittext.setHint("信用卡背面签名栏后3~4位数字");
		CVV2_edittext.setTextSize(13);
		CVV2_edittext.setBackgroundColor(Color.TRANSPARENT);
		CVV2_edittext.setSingleLine(true);
		CVV2_edittext
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		// The password variation shows dots in place of the typed characters.
		CVV2_edittext
				.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // textPassword
		// The DigitsKeyListener accepts only 0 to 9, with no sign and no decimal point, and
		// together with the four-character filter this allows 3 or 4 digits such as 123 or 1234
		// and drops a fifth.
		CVV2_edittext.setKeyListener(new DigitsKeyListener(false, false));

		LayoutParams wrap_paramsCVV2_EDITTEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsCVV2_EDITTEXT.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		wrap_paramsCVV2_EDITTEXT.addRule(RelativeLayout.RIGHT_OF,
				CVV2_TEXTVIEW);
		CVV2_layout.addView(CVV2_edittext, wrap_paramsCVV2_EDITTEXT);

		LayoutParams bangding_creditcard_paramsALL = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The CVV2 row is the last link in the chain and hangs under the second divider.
		bangding_creditcard_paramsALL.addRule(RelativeLayout.BELOW, LINE_02);

		card_info_layout.addView(CVV2_layout, bangding_creditcard_paramsALL);

		/**
		 * card_info_layout
		 */
		LayoutParams card_info_layout_params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		card_info_layout_params.leftMargin = 8;
		card_info_layout_params.rightMargin = 8;
		// The panel's width wraps its widest row, and it is placed under the heading with 8 pixels
		// of margin on each side.
		card_info_layout_params.addRule(RelativeLayout.BELOW, CARD_INFO_TEXT);
		body_layout.addView(card_info_layout, card_info_layout_params);

		/**
		 * 绑定信用卡，阅读快捷支付协议
		 */
		RelativeLayout bangding_creditcard_layout = new RelativeLayout(
				inActivity);
		// This wrapper holds two views, the bind row and the agreement line under it, and is
		// placed as one unit under the card panel.
		bangding_creditcard_layout.setId(BANGDING_CREDITCARD_LAYOUT);

		RelativeLayout bangding_creditcard = new RelativeLayout(inActivity);
		Drawable drawable_bangding_creditcard = MyGetPicture
				.getDrawablePicture(inActivity,
						"images240_320/a00000input_top1");
		// READ_PAYAGREEMENT is anchored to this id inside the same wrapper.
		bangding_creditcard.setId(BANGDING_CREDITCARD);
		bangding_creditcard.setBackgroundDrawable(drawable_bangding_creditcard);

		TextView bangding_creditcard_text = new TextView(inActivity);
		bangding_creditcard_text.setText("绑定该信用卡号");
		bangding_creditcard_text.setId(BANGDING_CREDITCARD_TEXT);
		bangding_creditcard_text.setTextSize(16);
		bangding_creditcard_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		bangding_creditcard_text.setTextColor(Color.BLACK);
		LayoutParams wrap_paramsBANGDING_CREDITCARD_TEXT = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsBANGDING_CREDITCARD_TEXT.leftMargin = 10;
		wrap_paramsBANGDING_CREDITCARD_TEXT.addRule(
				RelativeLayout.CENTER_VERTICAL, -1);
		// The label is pinned left and the toggle is pinned right, so the two sit at opposite ends
		// of the full-width row.
		wrap_paramsBANGDING_CREDITCARD_TEXT.addRule(
				RelativeLayout.ALIGN_PARENT_LEFT, -1);
		bangding_creditcard.addView(bangding_creditcard_text,
				wrap_paramsBANGDING_CREDITCARD_TEXT);

		ToggleButton bangding_creditcard_button = new ToggleButton(
				inActivity);
		bangding_creditcard_button.setId(BANGDING_CREDITCARD_BUTTON);
		bangding_creditcard_button.setText("绑定");
		bangding_creditcard_button.setTextOn("绑定");
		bangding_creditcard_button.setTextOff("不绑定");
		// A checked ToggleButton shows its textOn label, so the row opens in the bind state, and
		// each tap switches between the two labels.
		bangding_creditcard_button.setChecked(true);

		LayoutParams bangding_creditcard_buttonparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bangding_creditcard_buttonparams.topMargin = 5;
		bangding_creditcard_buttonparams.rightMargin = 5;
		// Calling addRule with only a verb sets it to TRUE, so these two rules do the same as the
		// -1 form used elsewhere.
		bangding_creditcard_buttonparams.addRule(RelativeLayout.CENTER_VERTICAL);
		bangding_creditcard_buttonparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bangding_creditcard.addView(bangding_creditcard_button,
				bangding_creditcard_buttonparams);

		LayoutParams BANGDING_CREDITCARD_LAYOUTparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		bangding_creditcard_layout.addView(bangding_creditcard,
				BANGDING_CREDITCARD_LAYOUTparams);

		/**
		 * 阅读协议
		 */
		TextView read_payagreement = new TextView(inActivity);
		read_payagreement.setId(READ_PAYAGREEMENT);
		read_payagreement.setText("阅读快捷支付协议");
		read_payagreement.setTextSize(16);
		read_payagreement.setTextColor(Color.rgb(27, 50, 129));
		read_payagreement.setBackgroundDrawable(MyGetPicture
				.getDrawablePicture(inActivity, "images240_320/a00000input_top3"));

		// The view fills the width and Gravity.RIGHT pushes its text to the right edge, inside 9
		// pixels of side padding.
		read_payagreement.setGravity(Gravity.RIGHT);
		read_payagreement.setPadding(9, 5, 9, 5);

		LayoutParams wrap_paramsREAD_PAYAGREEMENT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// BELOW fixes the top edge under the bind row, so CENTER_IN_PARENT has no effect on this
		// view's vertical position.
		wrap_paramsREAD_PAYAGREEMENT.addRule(RelativeLayout.BELOW,
				BANGDING_CREDITCARD);
		wrap_paramsREAD_PAYAGREEMENT.addRule(
				RelativeLayout.CENTER_IN_PARENT, -1);
		bangding_creditcard_layout.addView(read_payagreement,
				wrap_paramsREAD_PAYAGREEMENT);

		LayoutParams bangding_creditcard_ALLparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The wrapper fills the width less 8 pixels each side and keeps a 5-pixel gap under the
		// card panel.
		bangding_creditcard_ALLparams.topMargin = 5;
		bangding_creditcard_ALLparams.leftMargin = 8;
		bangding_creditcard_ALLparams.rightMargin = 8;
		bangding_creditcard_ALLparams.addRule(RelativeLayout.BELOW,
				CARD_INFO_LAYOUT);
		body_layout.addView(bangding_creditcard_layout,
				bangding_creditcard_ALLparams);

		/**
		 * 个人信息
		 * 
		 */
		// PERSON_INFO_TEXT
		TextView person_info_text = new TextView(inActivity);
		person_info_text.setId(PERSON_INFO_TEXT);
		// The heading text comes from StringClass and is not written out in this file.
		person_info_text.setText(StringClass.person_info);
		person_info_text.setTextColor(Color.rgb(94, 97, 112));
		person_info_text.setTextSize(17);
		person_info_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		LayoutParams wrap_paramsPERSON_INFO_TEXT = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsPERSON_INFO_TEXT.topMargin = 10;
		wrap_paramsPERSON_INFO_TEXT.bottomMargin = 5;
		wrap_paramsPERSON_INFO_TEXT.leftMargin = 10;
		// Anchored to the whole bind wrapper, so the heading also sits below the agreement line.
		wrap_paramsPERSON_INFO_TEXT.addRule(RelativeLayout.BELOW,
				BANGDING_CREDITCARD_LAYOUT);
		body_layout.addView(person_info_text, wrap_paramsPERSON_INFO_TEXT);

		// PERSON_INFO_LAYOUT
		/**
		 * 个人信息框
		 */
		RelativeLayout person_info_layout = new RelativeLayout(inActivity);
		// Four rows are stacked in this box with BELOW: the name row, the document type row, the
		// document number row and the phone row. Each row sets its own background image.
		person_info_layout.setId(PERSON_INFO_LAYOUT);

		// NAME_LAYOUT 姓名
		RelativeLayout name_layout = new RelativeLayout(inActivity);
		name_layout.setId(NAME_LAYOUT);
		Drawable drawable_name_layout = MyGetPicture.getDrawablePicture(
				inActivity, "images240_320/a00000input_top1");
		name_layout.setBackgroundDrawable(drawable_name_layout);

		TextView person_name_text = new TextView(inActivity);
		person_name_text.setId(PERSON_NAME_TEXT);
		// Spaces and a tab are used to pad this short label so it takes more width.
		person_name_text.setText("姓  \t     名");
		person_name_text.setTextSize(16);
		person_name_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		person_name_text.setTextColor(Color.BLACK);
		LayoutParams wrap_paramsPERSON_NAME_TEXT = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsPERSON_NAME_TEXT.topMargin = 5;
		wrap_paramsPERSON_NAME_TEXT.bottomMargin = 5;
		wrap_paramsPERSON_NAME_TEXT.leftMargin = 5;
		wrap_paramsPERSON_NAME_TEXT.rightMargin = 10;
		wrap_paramsPERSON_NAME_TEXT.addRule(RelativeLayout.CENTER_VERTICAL,
				-1);
		name_layout.addView(person_name_text, wrap_paramsPERSON_NAME_TEXT);

		EditText person_name_edittext = new EditText(inActivity);
		person_name_edittext.setId(PERSON_NAME_EDITTEXT);
		person_name_edittext.setHint("请输入真实姓名");
		person_name_edittext.setTextSize(16);
		person_name_edittext.setSingleLine(true);
		person_name_edittext.setBackgroundColor(Color.TRANSPARENT);
		// Up to 20 characters with no input type set, so the default text keyboard is used and any
		// characters are kept.
		person_name_edittext
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		LayoutParams wrap_paramsPERSON_NAME_EDITTEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsPERSON_NAME_EDITTEXT.addRule(
				RelativeLayout.CENTER_IN_PARENT, -1);
		

		wrap_paramsPERSON_NAME_EDITTEXT.addRule(
				RelativeLayout.RIGHT_OF, PERSON_NAME_TEXT);
		name_layout.addView(person_name_edittext,
				wrap_paramsPERSON_NAME_EDITTEXT);

		LayoutParams wrap_paramsNAME = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		person_info_layout.addView(name_layout, wrap_paramsNAME);

		// PAPERS_LAYOUT 证件
		RelativeLayout papers_layout = new RelativeLayout(inActivity);
		papers_layout.setId(PAPERS_LAYOUT);
		Drawable drawable_papers_layout = MyGetPicture.getDrawablePicture(
				inActivity, "images240_320/a00000input_top2a");
		papers_layout.setBackgroundDrawable(drawable_papers_layout);

		TextView papers_type_text = new TextView(inActivity);
		papers_type_text.setId(PAPERS_TYPE_TEXT);
		papers_type_text.setText(StringClass.papers_type);
		papers_type_text.setTextSize(16);

		papers_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		papers_type_text.setTextColor(Color.BLACK);
		LayoutParams wrap_papers_type_text = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_papers_type_text.topMargin = 5;
		wrap_papers_type_text.bottomMargin = 5;
		wrap_papers_type_text.leftMargin = 5;
		// The 35-pixel right margin leaves a gap between the document type label and anything
		// placed to its right.
		wrap_papers_type_text.rightMargin = 35;
		wrap_papers_type_text.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		wrap_papers_type_text.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		papers_layout.addView(papers_type_text, wrap_papers_type_text);

		// The document type is shown as fixed, non-editable text; no listener is attached to it
		// here.
		TextView papers_textview = new TextView(inActivity);
		papers_textview.setId(PAPERS_TEXTVIEW);
		papers_textview.setText("身份证");
		papers_textview.setTextSize(16);
		papers_textview.setTextColor(Color.rgb(27, 50, 129));
		papers_textview.setBackgroundColor(Color.TRANSPARENT);

		LayoutParams wrap_papers_textview = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_papers_textview.rightMargin = 40;
		// ALIGN_PARENT_RIGHT sets the right edge, so CENTER_IN_PARENT only centers the text
		// vertically, 40 pixels in from the row's right side.
		wrap_papers_textview.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		wrap_papers_textview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		papers_layout.addView(papers_textview, wrap_papers_textview);

		LayoutParams wrap_params_PAPERS_LAYOUT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The document type row hangs under the name row inside the personal info box.
		wrap_params_PAPERS_LAYOUT.addRule(RelativeLayout.BELOW, NAME_LAYOUT);
		person_info_layout
				.addView(papers_layout, wrap_params_PAPERS_LAYOUT);

		// PAPERS_NUMBER_LAYOUT 证件号码
		RelativeLayout papers_number_layout = new RelativeLayout(inActivity);
		papers_number_layout.setId(PAPERS_NUMBER_LAYOUT);
		Drawable drawable_papers_number_layout = MyGetPicture
				.getDrawablePicture(inActivity,
						"images240_320/a00000input_top2");
		papers_number_layout
				.setBackgroundDrawable(drawable_papers_number_layout);

		TextView papers_number_text = new TextView(inActivity);
		papers_number_text.setId(PAPERS_NUMBER_TEXT);
		papers_number_text.setText("证件号码：");
		papers_number_text.setTextSize(16);
		papers_number_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		papers_number_text.setTextColor(Color.BLACK);
		LayoutParams wrap_papers_number_text = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_papers_number_text.topMargin = 5;
		wrap_papers_number_text.bottomMargin = 5;
		wrap_papers_number_text.leftMargin = 5;
		wrap_papers_number_text.rightMargin = 10;
		wrap_papers_number_text.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		wrap_papers_number_text.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		papers_number_layout.addView(papers_number_text,
				wrap_papers_number_text);

		EditText papers_number_edittext = new EditText(inActivity);
		papers_number_edittext.setId(PAPERS_NUMBER_EDITTEXT);
		papers_number_edittext.setHint("证件号码");
		papers_number_edittext.setTextSize(16);
		papers_number_edittext.setSingleLine(true);
		papers_number_edittext.setBackgroundColor(Color.TRANSPARENT);
		// Up to 30 characters; no input type is set, so letters are accepted as well as digits.
		papers_number_edittext
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });

		LayoutParams wrap_paramsPAPERS_NUMBER_EDITTEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsPAPERS_NUMBER_EDITTEXT.addRule(
				RelativeLayout.CENTER_IN_PARENT, -1);
		wrap_paramsPAPERS_NUMBER_EDITTEXT.addRule(
				RelativeLayout.RIGHT_OF, PAPERS_NUMBER_TEXT);
		papers_number_layout.addView(papers_number_edittext,
				wrap_paramsPAPERS_NUMBER_EDITTEXT);

		LayoutParams papers_number_layout_params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The document number row is anchored to the document type row.
		papers_number_layout_params.addRule(RelativeLayout.BELOW,
				PAPERS_LAYOUT);
		person_info_layout.addView(papers_number_layout,
				papers_number_layout_params);

		// PHONE_NUMBER_LAYOUT 手机号
		RelativeLayout phone_number_layout = new RelativeLayout(inActivity);
		phone_number_layout.setId(PHONE_NUMBER_LAYOUT);

		Drawable drawable_phone_number_layout = MyGetPicture
				.getDrawablePicture(inActivity,
						"images240_320/a00000input_top3");
		phone_number_layout
				.setBackgroundDrawable(drawable_phone_number_layout);

		TextView phone_number_text = new TextView(inActivity);
		phone_number_text.setId(PHONE_NUMBER_TEXT);
		phone_number_text.setText("手机号码");
		phone_number_text.setTextSize(16);
		phone_number_text
				.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		phone_number_text.setTextColor(Color.BLACK);
		LayoutParams wrap_phone_number_text = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrap_phone_number_text.topMargin = 5;
		wrap_phone_number_text.bottomMargin = 5;
		wrap_phone_number_text.leftMargin = 5;
		wrap_phone_number_text.rightMargin = 10;
		wrap_phone_number_text.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		wrap_phone_number_text.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		phone_number_layout.addView(phone_number_text, wrap_phone_number_text);

		EditText phone_number_edittext = new EditText(inActivity);
		phone_number_edittext.setId(PHONE_NUMBER_EDITTEXT);
		phone_number_edittext.setHint("输入您信用卡的对应手机号");
		phone_number_edittext.setTextSize(14);
		phone_number_edittext.setSingleLine(true);
		phone_number_edittext.setBackgroundColor(Color.TRANSPARENT);
		// A numeric keyboard is requested, and with the 11-character filter below, an 11-digit
		// number fits and a 12th digit is dropped.
		phone_number_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);

		phone_number_edittext
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		LayoutParams wrap_paramsPHONE_NUMBER_EDITTEXT = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		wrap_paramsPHONE_NUMBER_EDITTEXT.addRule(
				RelativeLayout.CENTER_IN_PARENT, -1);
		wrap_paramsPHONE_NUMBER_EDITTEXT.addRule(
				RelativeLayout.RIGHT_OF, PHONE_NUMBER_TEXT);
		phone_number_layout.addView(phone_number_edittext,
				wrap_paramsPHONE_NUMBER_EDITTEXT);

		LayoutParams phone_number_layout_params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The phone row closes the chain under the document number row.
		phone_number_layout_params.addRule(RelativeLayout.BELOW,
				PAPERS_NUMBER_LAYOUT);
		person_info_layout.addView(phone_number_layout,
				phone_number_layout_params);

		/**
		 * person_info_layout
		 */
		LayoutParams person_info_layout_params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		person_info_layout_params.leftMargin = 8;
		person_info_layout_params.rightMargin = 8;
		// The box fills the width less 8 pixels each side and sits under the personal info
		// heading.
		person_info_layout_params.addRule(RelativeLayout.BELOW,
				PERSON_INFO_TEXT);
		body_layout.addView(person_info_layout, person_info_layout_params);

		/**
		 * 下一步 结算支付
		 */
		ImageButton next_step__button = new ImageButton(inActivity);
		// The button takes NEXT_STEP_BUTTON, which is the id that show_layout names in its BELOW
		// rule.
		next_step__button.setId(NEXT_STEP_BUTTON);
		// The transparent background leaves only the image bitmap visible.
		next_step__button.setBackgroundColor(Color.TRANSPARENT);
		next_step__button.setImageBitmap(MyGetPicture.getBitmapPicture(
				inActivity, "images240_320/a00000next"));

		LayoutParams wrap_paramsNEXT_STEP__BUTTON = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// A 30-pixel gap above separates the button from the personal info box.
		wrap_paramsNEXT_STEP__BUTTON.topMargin = 30;
		wrap_paramsNEXT_STEP__BUTTON.bottomMargin = 10;
		wrap_paramsNEXT_STEP__BUTTON.leftMargin = 8;
		wrap_paramsNEXT_STEP__BUTTON.rightMargin = 8;
		wrap_paramsNEXT_STEP__BUTTON.addRule(RelativeLayout.BELOW,
				PERSON_INFO_LAYOUT);

		body_layout.addView(next_step__button, wrap_paramsNEXT_STEP__BUTTON);

		RelativeLayout show_layout = new RelativeLayout(inActivity);
		show_layout.setId(SHOW_LAYOUT);
		// This layout is INVISIBLE rather than GONE and has no children, so it draws nothing but
		// its 20-pixel top margin still adds to the body's height and to how far the body can
		// scroll.
		show_layout.setVisibility(View.INVISIBLE);

		LayoutParams show_layout_params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		show_layout_params.topMargin = 20;
		show_layout_params.addRule(RelativeLayout.BELOW, NEXT_STEP_BUTTON);
		body_layout.addView(show_layout, show_layout_params);

		TextView creditcard_null = new TextView(inActivity);
		creditcard_null.setId(CREDITCARD_NULL);
		creditcard_null.setText("NULL");
		// The view is GONE, so its 250-pixel height takes up no space until its visibility is
		// changed.
		creditcard_null.setVisibility(View.GONE);
		LayoutParams wrap_paramsCREDITCARD_NULL = new LayoutParams(
				LayoutParams.FILL_PARENT, 250);
		wrap_paramsCREDITCARD_NULL.addRule(RelativeLayout.BELOW, -1);
		body_layout.addView(creditcard_null, wrap_paramsCREDITCARD_NULL);

		LayoutParams wrap_paramsBODY = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The 10-pixel bottom margin leaves space under the last body view inside the ScrollView.
		wrap_paramsBODY.bottomMargin = 10;
		scroll_body_layout.addView(body_layout, wrap_paramsBODY);

		LayoutParams scroll_body_layout_params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The ScrollView fills everything under the title bar down to the bottom of the root.
		scroll_body_layout_params.addRule(RelativeLayout.BELOW, TOPBAR);
		liner.addView(scroll_body_layout, scroll_body_layout_params);

		// 加载键盘
		LinearLayout keyboard = new KeyBoardCVV2Layout()
				.getKeyBoardCVV2Layout(inActivity);

		// The keypad's height is fixed at 140 pixels and it is pinned to the root's bottom. It is
		// added after the ScrollView, so it is drawn over that view's lower 140 pixels instead of
		// shrinking it.
		LayoutParams KEYLAYOUT_params = new LayoutParams(
				LayoutParams.FILL_PARENT, 140);
		KEYLAYOUT_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		liner.addView(keyboard, KEYLAYOUT_params);

		// The returned root is not yet attached to anything, so the caller still has to show it,
		// for example with setContentView.
		return liner;
	}

}
