/*
 * Builds the whole credit card payment screen in code. A header from TopLayout sits at the top, a
 * scrolling form fills the middle, and a keypad from KeyBoardCVV2Layout is pinned to the bottom.
 * The one method creates every widget fresh on each call and positions them with RelativeLayout
 * rules that point at sibling ids, so the int constants also work as keys for findViewById on the
 * returned tree. Each text field comes from CommonUtils.getInputEditText as a wrapping
 * RelativeLayout, and backgrounds and button selectors come from MyGetPicture and MySelector by
 * image name. From top to bottom, the form stacks card rows, holder details, an SMS code row, an
 * agreement checkbox and a confirm button.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.CommonUtils;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * Has no fields, so each call to getCreditCardPayLayout returns a new tree that shares no state
 * with earlier ones.
 */
public class CreditCardPayLayout {

	/**
	 * View ids for the built tree. Rules below use several of them as anchors (BELOW SHOW_SCROLL,
	 * RIGHT_OF CVV2_TEXTVIEW and others), so an id used as an anchor must not be shared with
	 * another child of the same parent.
	 */
	public static final int TOPLAYOUT = 0x56;
	public static final int TOPBAR = 0x57;
	public static final int WELCOME_TEXT = 0x59;
	public static final int SHOW_SCROLL = 0x5a;
	public static final int SHOW_TEXT = 0x5b;
	public static final int CARD_INFO_TEXT = 0x5c;
	public static final int CARD_INFO_LAYOUT = 0x5e;
	public static final int USEFUL_DATE_TEXT = 0x63;
	public static final int USEFUL_DATE_EDITVIEW = 0x64;

	public static final int CVV2_TEXTVIEW = 0x66;
	public static final int CVV2_EDITTEXT = 0x67;

	public static final int ACCOUNT_INFO_TEXT = 0x58;

	public static final int CREDITCARD_TEXT = 0x5f;
	public static final int CREDITCARD_LAYOUT = 0x61;
	public static final int USEFUL_DATE_LAYOUT = 0x62;

	public static final int PERSON_INFO_LAYOUT = 0x6b;
	public static final int PERSON_INFO_TEXT = 0x6c;

	public static final int NAME_LAYOUT = 0x6d;
	public static final int PERSON_NAME_TEXT = 0x71;
	public static final int PERSON_NAME_EDITTEXT = 0xea;

	public static final int PAPERS_LAYOUT = 0x6e;
	public static final int PAPERS_TYPE_TEXT = 0x72;
	public static final int PAPERS_TEXTVIEW = 0x73;
	public static final int PAPERS_NAME_EDITTEXT = 0x75;
	public static final int PAPERS_NUMBER_TEXT = 0x74;

	public static final int PAPERS_NUMBER_LAYOUT = 0x6f;
	public static final int PAPERS_NUMBER_EDITTEXT = 0xeb;

	public static final int PHONE_NUMBER_LAYOUT = 0x70;
	public static final int PHONE_NUMBER_TEXT = 0x76;
	public static final int PHONE_NUMBER_EDITTEXT = 0xec;

	/**
	 * The confirm button built below takes NEXT_STEP_BUTTON, not this id, and SHOW_LAYOUT is
	 * anchored BELOW that other id.
	 */
	public static final int NEXT_STEP__BUTTON = 0x77;

	public static final int SHOW_LAYOUT = 0x78;

	/**
	 * The checkbox id is the anchor that the agreement text is placed RIGHT_OF, and
	 * AUTH_CODE_BUTTON is the anchor the SMS code field is placed LEFT_OF.
	 */
	public static final int AUTH_CODE_LAYOUT = 0x3e7;
	public static final int AUTH_CODE_BUTTON = 0x3e6;
	public static final int AUTH_CODE_EDITTEXT = 0x3e5;
	public static final int CHECKBOX = 0x3e4;
	public static final int SCROLL_BODY_LAYOUT = 0xe6;
	public static final int NEXT_STEP_BUTTON = 0xe7;
	public static final int READ_PAYAGREEMENT = 0xe8;

	public static final int CREDITCARD_NUMBER_EDITTEXT = 0xe9;

	public final static int CREDITCARD_NULL = 0x79;

	public static final int BANGDING_CREDITCARD_LAYOUT = 0x68;
	public static final int BANGDING_CREDITCARD_TEXT = 0x69;
	public static final int BANGDING_CREDITCARD = 0x6a;
	public static final int BANGDING_CREDITCARD_BUTTON = 0x7a;
	/**
	 * Companion ids passed to CommonUtils.getInputEditText next to each field's own id. They lie
	 * in 120001 to 120006, above every hex id in this class (the largest is 0x3e7, which is 999),
	 * so the two sets cannot collide.
	 */
	public static final int NAME_CLEAR_BTN_ID = 120003;
	public static final int SMS_CODE_CLEAR_BTN_ID = 120006;
	public static final int PAPERS_CLEAR_BTN_ID = 120004;
	public static final int PHONE_NUM_CLEAR_BTN_ID = 120005;
	public static final int CVV2_CLEAR_BTN_ID = 120002;
	public static final int VALID_DATA_CLEAR_BTN_ID = 120001;

	/**
	 * Adds three children to the root: the header with ALIGN_PARENT_TOP, the scroll body BELOW
	 * TOPLAYOUT, and the keypad last with ALIGN_PARENT_BOTTOM. Sizes, margins and paddings are raw
	 * pixels, as Android layout params take them, so none of them scale with screen density.
	 */
	public RelativeLayout getCreditCardPayLayout(Activity activity){
		RelativeLayout rl = new RelativeLayout(activity);
		Drawable bgDrawable = MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bg");
		rl.setBackgroundDrawable(bgDrawable);

		// Reassigned to a new LayoutParams before every addView, so rules set for one child never
		// carry over to the next.
		LayoutParams param = null;
		TopLayout tp = new TopLayout();
		RelativeLayout topLayout = tp.getTopLayout(activity);
		// Needed because the scroll body is placed BELOW this id at the end of the method.
		topLayout.setId(TOPLAYOUT);
		param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rl.addView(topLayout,param);

		ScrollView scroll_body_layout = new ScrollView(activity);
		scroll_body_layout.setId(SCROLL_BODY_LAYOUT);

		RelativeLayout body_layout = new RelativeLayout(activity);

		TextView welcome_text = new TextView(activity);
		welcome_text.setId(WELCOME_TEXT);
		welcome_text.setTextColor(Color.BLACK);
		welcome_text.setTextSize(14.0f);
		welcome_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// GONE, so it takes no space and the summary row anchored BELOW it ends up near the top of
		// the body. No text is set here.
		welcome_text.setVisibility(View.GONE);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(12, 12, 8, 6);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		body_layout.addView(welcome_text, param);

		// Summary row, the first block under the welcome text. Its id SHOW_SCROLL is what the card
		// row anchors BELOW.
		RelativeLayout linear = new RelativeLayout(activity);
		// Within each grouped block, the top1, top2 and top3 images go on the first, middle and
		// last rows. Here top1 opens a block that creditcard_layout's top3 closes.
		Drawable show_input_top1 = MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top1");
		linear.setBackgroundDrawable(show_input_top1);
		linear.setId(SHOW_SCROLL);
		TextView show_text = new TextView(activity);
		show_text.setId(SHOW_TEXT);
		show_text.setTextColor(Color.rgb(135, 142, 147));
		show_text.setTextSize(14.0f);
		show_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		show_text.setPadding(8, 0, 8, 8);
		// Keeps the summary to a single line, so long text does not wrap and make the row taller.
		show_text.setSingleLine(true);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(12, 12, 8, 0);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		linear.addView(show_text, param);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 5, 8, 0);
		param.addRule(RelativeLayout.BELOW, WELCOME_TEXT);
		body_layout.addView(linear, param);

		RelativeLayout creditcard_layout = new RelativeLayout(activity);
		creditcard_layout.setId(CREDITCARD_LAYOUT);
		Drawable creditcard_layout_input_top3 = MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top3");
		creditcard_layout.setBackgroundDrawable(creditcard_layout_input_top3);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 0, 8, 5);
		param.addRule(RelativeLayout.BELOW, SHOW_SCROLL);
		body_layout.addView(creditcard_layout, param);
		// No text and no position rule are set, so this text sits at the row's top left inside its
		// margins.
		TextView creditcard_text = new TextView(activity);
		creditcard_text.setId(CREDITCARD_TEXT);
		creditcard_text.setTextSize(14.0f);
		creditcard_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		creditcard_text.setTextColor(Color.rgb(135, 142, 147));
		creditcard_text.setPadding(8, 8, 8, 8);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 5, 22, 5);
		creditcard_layout.addView(creditcard_text, param);

		// Container for the expiry and CVV2 rows. It is attached to the body only after both rows
		// are added, BELOW CREDITCARD_LAYOUT.
		RelativeLayout creditCardInfoLayout = new RelativeLayout(activity);
		creditCardInfoLayout.setId(CARD_INFO_LAYOUT);

		RelativeLayout useful_date_layout = new RelativeLayout(activity);
		useful_date_layout.setId(USEFUL_DATE_LAYOUT);
		Drawable useful_date_layout_input_top1 = MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top1");
		useful_date_layout.setBackgroundDrawable(useful_date_layout_input_top1);
		TextView useful_date_text = new TextView(activity);
		useful_date_text.setId(USEFUL_DATE_TEXT);
		useful_date_text.setText("有效期:");
		useful_date_text.setTextSize(14.0f);
		useful_date_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		useful_date_text.setTextColor(Color.BLACK);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 0, 10, 0);
		param.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		useful_date_layout.addView(useful_date_text, param);
		// Expiry field. The length filter stops input at four characters to fit the MMYY hint, for
		// example July 2014 entered as 0714, and TYPE_CLASS_NUMBER asks for a numeric keyboard.
		// The returned wrapper, not a bare EditText, is what gets positioned.
		RelativeLayout useful_date_editview = CommonUtils.getInputEditText(
				activity, 
				new InputFilter[]{new InputFilter.LengthFilter(4)}, 
				USEFUL_DATE_EDITVIEW, 
				VALID_DATA_CLEAR_BTN_ID, 
				InputType.TYPE_CLASS_NUMBER, 
				"MMYY (例：2014年7月 0714)", 
				null , 
				null);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF starts the field just after the label, and CENTER_IN_PARENT keeps it vertically
		// centred in the row with the label.
		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		param.addRule(RelativeLayout.RIGHT_OF,
				USEFUL_DATE_TEXT);
		useful_date_layout.addView(useful_date_editview, param);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// No BELOW rule: the expiry row is placed at the top of the card info group.
		creditCardInfoLayout.addView(useful_date_layout, param);

		RelativeLayout CVV2_layout = new RelativeLayout(activity);
		Drawable CVV2_layout_input_top3 = MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top3");
		CVV2_layout.setBackgroundDrawable(CVV2_layout_input_top3);
		TextView CVV2_textview = new TextView(activity);
		CVV2_textview.setId(CVV2_TEXTVIEW);
		CVV2_textview.setText("CVV2:");
		CVV2_textview.setTextSize(14.0f);
		CVV2_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		CVV2_textview.setTextColor(Color.BLACK);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 0, 10, 0);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		param.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		CVV2_layout.addView(CVV2_textview, param);
		
		// CVV2 field. DigitsKeyListener(false, false) accepts only the digits 0 to 9, with no sign
		// or decimal point, and the filter stops input after four characters. The hint asks for
		// the three digits after the signature strip.
		RelativeLayout CVV2_edittext = CommonUtils.getInputEditText(
				activity, 
				new InputFilter[]{new InputFilter.LengthFilter(4)},
				CVV2_EDITTEXT, 
				CVV2_CLEAR_BTN_ID, 
				129, 
				"信用卡背面签名栏后3位数字", 
				new DigitsKeyListener(false, false), 
				null);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Because the width is FILL_PARENT and the rule is RIGHT_OF the label, the field takes the
		// rest of the row's width after the label.
		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		param.addRule(RelativeLayout.RIGHT_OF,
				CVV2_TEXTVIEW);
		CVV2_layout.addView(CVV2_edittext, param);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Stacks the CVV2 row under the expiry row inside the card info group.
		param.addRule(RelativeLayout.BELOW, USEFUL_DATE_LAYOUT);
		creditCardInfoLayout.addView(CVV2_layout, param);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 5, 8, 0);
		param.addRule(RelativeLayout.BELOW, CREDITCARD_LAYOUT);
		body_layout.addView(creditCardInfoLayout, param);

		// Holds the name, ID number and phone rows. They are chained by BELOW rules on NAME_LAYOUT
		// and then PAPERS_NUMBER_LAYOUT, and each row gets 6px padding above and below.
		RelativeLayout person_info_layout = new RelativeLayout(activity);
		person_info_layout.setId(PERSON_INFO_LAYOUT);

		RelativeLayout name_layout = new RelativeLayout(activity);
		name_layout.setId(NAME_LAYOUT);
		name_layout.setPadding(0, 6, 0, 6);
		Drawable name_layout_input_top1 = MyGetPicture.getDrawablePicture(activity, "images320_480/a00000input_top1");
		name_layout.setBackgroundDrawable(name_layout_input_top1);
		TextView person_name_text = new TextView(activity);
		person_name_text.setId(PERSON_NAME_TEXT);
		person_name_text.setText("姓       名：");
		person_name_text.setTextSize(14.0f);
		person_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		person_name_text.setTextColor(Color.BLACK);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 0, 10, 0);
		param.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		name_layout.addView(person_name_text, param);
		
		// Name field, capped at 20 characters, with no key listener passed.
		RelativeLayout person_name_edittext = CommonUtils.getInputEditText(
				activity, 
				new InputFilter[]{new InputFilter.LengthFilter(20)}, 
				PERSON_NAME_EDITTEXT, 
				NAME_CLEAR_BTN_ID, 
				-1,
				"请输入真实姓名", 
				null, 
				null);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		param.addRule(RelativeLayout.RIGHT_OF,
				PERSON_NAME_TEXT);
		name_layout.addView(person_name_edittext, param);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		person_info_layout.addView(name_layout, param);

		RelativeLayout papers_number_layout = new RelativeLayout(activity);
		papers_number_layout.setId(PAPERS_NUMBER_LAYOUT);
		papers_number_layout.setPadding(0, 6, 0, 6);
		Drawable papers_number_layout_input_top2 = MyGetPicture.getDrawablePicture(activity, 
				"images320_480/a00000input_top2");
		papers_number_layout.setBackgroundDrawable(papers_number_layout_input_top2);
		TextView papers_number_text = new TextView(activity);
		papers_number_text.setId(PAPERS_NUMBER_TEXT);
		papers_number_text.setText("证件号码：");
		papers_number_text.setTextSize(14.0f);
		papers_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		papers_number_text.setTextColor(Color.BLACK);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 0, 10, 0);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		papers_number_layout.addView(papers_number_text, param);
		
		// ID number field, capped at 18 characters, with no key listener passed.
		RelativeLayout papers_number_edittext = CommonUtils.getInputEditText(
				activity, 
				new InputFilter[]{new InputFilter.LengthFilter(18)}, 
				PAPERS_NUMBER_EDITTEXT, 
				PAPERS_CLEAR_BTN_ID, 
				-1,
				"请输入身份证号", 
				null, 
				null);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		param.addRule(RelativeLayout.RIGHT_OF,
				PAPERS_NUMBER_TEXT);
		papers_number_layout.addView(papers_number_edittext, param);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, NAME_LAYOUT);
		person_info_layout.addView(papers_number_layout, param);

		RelativeLayout phone_number_layout = new RelativeLayout(activity);
		phone_number_layout.setId(PHONE_NUMBER_LAYOUT);
		phone_number_layout.setPadding(0, 6, 0, 6);
		Drawable phone_number_layout_input_top3 = MyGetPicture.getDrawablePicture(activity,
				"images320_480/a00000input_top3");
		phone_number_layout.setBackgroundDrawable(phone_number_layout_input_top3);
		TextView phone_number_text = new TextView(activity);
		phone_number_text.setId(PHONE_NUMBER_TEXT);
		phone_number_text.setText("手机号码：");
		phone_number_text.setTextSize(14.0f);
		phone_number_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		phone_number_text.setTextColor(Color.BLACK);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 0, 10, 0);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		phone_number_layout.addView(phone_number_text, param);
		
		// Phone field with a numeric keyboard, capped at 11 characters, for the number the hint
		// says the bank holds.
		RelativeLayout phone_number_edittext = CommonUtils.getInputEditText(
				activity, 
				new InputFilter[]{new InputFilter.LengthFilter(11)}, 
				PHONE_NUMBER_EDITTEXT, 
				PHONE_NUM_CLEAR_BTN_ID, 
				InputType.TYPE_CLASS_NUMBER,
				"请输入银行预留的手机号", 
				null, 
				null);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		param.addRule(RelativeLayout.RIGHT_OF,
				PHONE_NUMBER_TEXT);
		phone_number_layout.addView(phone_number_edittext, param);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, PAPERS_NUMBER_LAYOUT);
		person_info_layout.addView(phone_number_layout, param);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 10, 8, 0);
		// Placed 10px below the card info group, which itself sits below the card row, keeping the
		// form's top-down order.
		param.addRule(RelativeLayout.BELOW, CARD_INFO_LAYOUT);
		body_layout.addView(person_info_layout, param);

		// SMS code row. The button is ALIGN_PARENT_RIGHT at a fixed 140 by 34 px, and the code
		// field is LEFT_OF it, so the field's position follows the button's width.
		RelativeLayout auth_code_layout = new RelativeLayout(activity);
		auth_code_layout.setId(AUTH_CODE_LAYOUT);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 6, 8, 0);
		param.addRule(RelativeLayout.BELOW, PERSON_INFO_LAYOUT);
		body_layout.addView(auth_code_layout, param);
		
		Button sms_obtain = new Button(activity);
		sms_obtain.setId(AUTH_CODE_BUTTON);
		sms_obtain.setFocusable(true);
		sms_obtain.setText("获取短信验证码");
		
		// The selector gets the bottom image in its first two slots, null in the third and the
		// grey image in the last. MySelector decides which view states those slots map to.
		StateListDrawable get_sms_btn_drawable = MySelector.newSelector(
				activity,
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom"),
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom"),
				null,
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom_grey")
			);
		sms_obtain.setBackgroundDrawable(get_sms_btn_drawable);
		sms_obtain.setTextColor(Color.rgb(255, 255, 255));
		sms_obtain.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		param = new RelativeLayout.LayoutParams(140, 34);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		auth_code_layout.addView(sms_obtain, param);
		// SMS code field, capped at 6 characters. It is the only field that passes an image name
		// as the last argument instead of null.
		RelativeLayout auth_code_edittext = CommonUtils.getInputEditText(
				activity, 
				new InputFilter[]{new InputFilter.LengthFilter(6)},
				AUTH_CODE_EDITTEXT, 
				SMS_CODE_CLEAR_BTN_ID, 
				InputType.TYPE_CLASS_NUMBER, 
				"请输入短信验证码", 
				null, 
				"a00000input_h1");
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 0, 10, 0);
		// The field's right edge sits 10px before the button's left edge.
		param.addRule(RelativeLayout.LEFT_OF, AUTH_CODE_BUTTON);
		auth_code_layout.addView(auth_code_edittext, param);

		// Agreement row: a checkbox with the agreement title placed RIGHT_OF it, both vertically
		// centred, placed 10px below the SMS code row.
		RelativeLayout bangding_creditcard = new RelativeLayout(activity);
		bangding_creditcard.setId(BANGDING_CREDITCARD);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 10, 8, 0);
		param.addRule(RelativeLayout.BELOW, AUTH_CODE_LAYOUT);
		body_layout.addView(bangding_creditcard, param);
		CheckBox cbx = new CheckBox(activity);
		cbx.setId(CHECKBOX);
		cbx.setText("同意");
		cbx.setTextColor(Color.BLACK);
		// Starts ticked when the screen is built.
		cbx.setChecked(true);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(8, 10, 8, 0);
		param.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		bangding_creditcard.addView(cbx, param);
		TextView read_payagreement = new TextView(activity);
		read_payagreement.setId(READ_PAYAGREEMENT);
		read_payagreement.setText("《快钱快捷支付协议》");
		read_payagreement.setTextSize(16.0f);
		read_payagreement.setTextColor(Color.rgb(27, 50, 129));
		// The padding enlarges the text view's bounds, so its touch area is bigger than the text
		// itself.
		read_payagreement.setPadding(9, 15, 9, 15);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.RIGHT_OF, CHECKBOX);
		param.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		bangding_creditcard.addView(read_payagreement, param);

		Button next_step_button = new Button(activity);
		next_step_button.setId(NEXT_STEP_BUTTON);
		// Only the first selector slot gets an image, the grey one; the other three slots are
		// null.
		StateListDrawable sure_to_pay_btn_drawable = MySelector.newSelector(
				activity,
				MyGetPicture.getDrawablePicture(activity, "images320_480/a00000bottom_grey"),
				null,
				null,
				null
			);
		next_step_button.setBackgroundDrawable(sure_to_pay_btn_drawable);
		next_step_button.setText("确定支付");
		next_step_button.setTextColor(Color.WHITE);
		next_step_button.setFocusable(true);
		next_step_button.setTextSize(18.0f);
		next_step_button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		next_step_button.setGravity(Gravity.CENTER);
		// Full width at a fixed 40px height, with 20px above and below.
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 40);
		param.setMargins(8, 20, 8, 20);
		param.addRule(RelativeLayout.BELOW, BANGDING_CREDITCARD);
		body_layout.addView(next_step_button, param);

		RelativeLayout show_layout = new RelativeLayout(activity);
		show_layout.setId(SHOW_LAYOUT);
		// INVISIBLE rather than GONE, so it keeps its space 20px below the confirm button even
		// while hidden.
		show_layout.setVisibility(View.INVISIBLE);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 20, 0, 0);
		param.addRule(RelativeLayout.BELOW, NEXT_STEP_BUTTON);
		body_layout.addView(show_layout, param);

		TextView creditcard_null = new TextView(activity);
		creditcard_null.setId(CREDITCARD_NULL);
		creditcard_null.setText("NULL");
		// GONE, so this 250px-tall placeholder adds no height to the scroll content unless its
		// visibility is changed.
		creditcard_null.setVisibility(View.GONE);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 250);
		param.addRule(RelativeLayout.BELOW, -1);
		body_layout.addView(creditcard_null, param);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		param.setMargins(0, 0, 0, 10);
		// ScrollView accepts only one direct child, so every row above is built inside body_layout
		// and added here as one unit.
		scroll_body_layout.addView(body_layout, param);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// Fills all the space below the header. It has no ABOVE rule for the keypad, so the keypad
		// overlaps its lower part.
		param.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		rl.addView(scroll_body_layout, param);

		// Added last, so the keypad is drawn over the scroll body where they overlap, on a black
		// background that hides the form behind it.
		LinearLayout key_board_cvv2_layout = new KeyBoardCVV2Layout()
				.getKeyBoardCVV2Layout(activity);
		key_board_cvv2_layout.setBackgroundColor(Color.BLACK);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		rl.addView(key_board_cvv2_layout, param);
		return rl;
	}

}
