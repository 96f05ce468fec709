/*
 * Builds the whole credit-card quick-pay screen in code and returns its root view. One method
 * creates every view and gives each anchor view a fixed integer id from the constants at the
 * bottom. It then stacks sibling views with RelativeLayout rules such as BELOW, RIGHT_OF and
 * LEFT_OF that point at those ids. The tree has three parts: a top bar, a ScrollView whose form
 * sections form a single BELOW chain, and a CVV2 keyboard pinned to the bottom. Nothing is stored
 * in fields, so each call yields a new tree, and other code can use the public id constants to
 * locate views in it.
 */
package com.brilavia.ui.layout;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * The class holds no state. The builder reads only its Activity argument, the static ids below and
 * the static screen size in FusionField, so one instance can build any number of screens.
 */
public class CreditCardPayLayout {
	
	/**
	 * 获取信用卡快速支付主界面
	 * @param context
	 * @return layout
	 */
	public RelativeLayout getCreditCardPayLayout(Activity context){
		
		// Root container. Every child is added with RelativeLayout.LayoutParams, and each rule
		// value of -1 equals RelativeLayout.TRUE, which switches on parent-relative rules such as
		// ALIGN_PARENT_TOP or CENTER_VERTICAL.
		RelativeLayout layout = new RelativeLayout(context);
		
		// Backgrounds are looked up by drawable name through MyGetPicture. The names are passed
		// exactly as written, so renaming a drawable means changing every string that uses it.
		layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, "a00000bg"));
		
		TopLayout topLayout = new TopLayout();
		
		RelativeLayout mTopLayout = topLayout.getTopLayout(context);
		// The scroll body is placed with BELOW TOPLAYOUT. Without this id the rule finds no
		// sibling, and the body would start at the top of the root, under the bar.
		mTopLayout.setId(TOPLAYOUT);
		
		LayoutParams topLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		
		layout.addView(mTopLayout, topLayoutParams);
		
		/////////////////////////
		////主body_layout布局////
		/////////////////////////
		ScrollView scroll_body_layout = new ScrollView(context);
		// A ScrollView takes a single direct child, so every form section goes into body_layout,
		// and body_layout is added as that one child near the end.
		scroll_body_layout.setId(SCROLL_BODY_LAYOUT);
		RelativeLayout body_layout = new RelativeLayout(context);
        
        TextView welcome_text = new TextView(context);
        welcome_text.setId(WELCOME_TEXT);
        welcome_text.setTextColor(Color.BLACK);
        welcome_text.setTextSize(16F);
        welcome_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        // The welcome text starts GONE with no text. The account row is anchored BELOW it, and
        // RelativeLayout skips a gone anchor, so while this text is hidden the row sits at the top
        // of the body.
        welcome_text.setVisibility(View.GONE);
        LayoutParams welcomeTextLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        welcomeTextLayoutParams.leftMargin = 12;
        welcomeTextLayoutParams.rightMargin = 8;
        welcomeTextLayoutParams.topMargin = 12;
        welcomeTextLayoutParams.bottomMargin = 6;
        welcomeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        body_layout.addView(welcome_text, welcomeTextLayoutParams);
        
        RelativeLayout linear = new RelativeLayout(context);
        linear.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top1"));
        // This container gets SHOW_SCROLL and serves as the BELOW anchor of the card-number row.
        // Only its inner TextView gets a separate id.
        linear.setId(SHOW_SCROLL);
        TextView show_text = new TextView(context);
        show_text.setId(SHOW_TEXT);
        show_text.setTextColor(Color.rgb(135, 142, 147));
        show_text.setTextSize(16F);
        show_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        show_text.setPadding(8,8,8,8);
        // The label has no text set here. Single-line mode keeps longer text on one line, so the
        // row height stays at one line of 16 sp text plus 8 px padding.
        show_text.setSingleLine(true);
        LayoutParams showTextLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        showTextLayoutParams.leftMargin = 12;
        showTextLayoutParams.rightMargin = 8;
        showTextLayoutParams.topMargin = 12;
        showTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        linear.addView(show_text, showTextLayoutParams);
        
        LayoutParams linearLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.leftMargin = 8;
        linearLayoutParams.rightMargin = 8;
        linearLayoutParams.topMargin = 5;
        linearLayoutParams.addRule(RelativeLayout.BELOW, WELCOME_TEXT);
        body_layout.addView(linear, linearLayoutParams);
        
        //credit card number
        RelativeLayout creditcard_layout = new RelativeLayout(context);
        creditcard_layout.setId(CREDITCARD_LAYOUT);
        creditcard_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top3"));
        LayoutParams creditCardLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        creditCardLayoutParams.leftMargin = 8;
        creditCardLayoutParams.rightMargin = 8;
        creditCardLayoutParams.bottomMargin = 5;
        // The card row hangs below the account container. Each section points its BELOW rule at
        // the section before it, so inserting or removing a section means re-pointing the BELOW
        // rule of the section that follows it.
        creditCardLayoutParams.addRule(RelativeLayout.BELOW, SHOW_SCROLL);
        body_layout.addView(creditcard_layout, creditCardLayoutParams);
        
        // No text is set here either. The view fills the row's width minus 10 px on the left and
        // 22 px on the right, and its height comes from the text size, 8 px padding and 5 px
        // margins.
        TextView creditcard_text = new TextView(context);
        creditcard_text.setId(CREDITCARD_TEXT);
        creditcard_text.setTextSize(16F);
        creditcard_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        creditcard_text.setTextColor(Color.rgb(135, 142, 147));
        creditcard_text.setPadding(8,8,8,8);
        LayoutParams creditCardTextLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        creditCardTextLayoutParams.topMargin = 5;
        creditCardTextLayoutParams.bottomMargin = 5;
        creditCardTextLayoutParams.leftMargin = 10;
        creditCardTextLayoutParams.rightMargin = 22;
        creditcard_layout.addView(creditcard_text, creditCardTextLayoutParams);
        
        // The expiry and CVV2 rows sit in one container, so a single BELOW CREDITCARD_LAYOUT rule
        // places both. Inside it, CVV2 is BELOW the expiry row, because a BELOW rule only resolves
        // against siblings in the same parent.
        RelativeLayout creditCardInfoLayout = new RelativeLayout(context);
        creditCardInfoLayout.setId(CARD_INFO_LAYOUT);
        
        RelativeLayout useful_date_layout = new RelativeLayout(context);
        useful_date_layout.setId(USEFUL_DATE_LAYOUT);
        
        useful_date_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top1"));
        
        TextView useful_date_text = new TextView(context);
        useful_date_text.setId(USEFUL_DATE_TEXT);
        useful_date_text.setText("有效期:");
        useful_date_text.setTextSize(16F);
        useful_date_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        useful_date_text.setTextColor(Color.BLACK);
        LayoutParams useData_TextLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        useData_TextLayoutParams.topMargin = 5;
        useData_TextLayoutParams.bottomMargin = 5;
        useData_TextLayoutParams.leftMargin = 10;
        useData_TextLayoutParams.rightMargin = 12;
        // CENTER_VERTICAL centres the label within the row's height. The label's id is the
        // RIGHT_OF anchor for the input beside it.
        useData_TextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        useful_date_layout.addView(useful_date_text, useData_TextLayoutParams);
        
        // The length filter stops input after four characters, which matches the four-digit MMYY
        // pattern shown in the hint. The number input type is passed along with it to the helper.
        InputFilter[] data_filter = { new InputFilter.LengthFilter(4) };
        String data_hint = "MMYY (例：2014年7月 0714)";
        // CommonUtils.getInputEditText receives the edit-field id and a clear-button id from the
        // constants below and returns a RelativeLayout holding the field. Every input row in this
        // method is built with this same call pattern.
        RelativeLayout useful_date_editview = CommonUtils.getInputEditText(
        		context, data_filter, USEFUL_DATE_EDITVIEW, VALID_DATA_CLEAR_BTN_ID, 
        		InputType.TYPE_CLASS_NUMBER, data_hint, null, null);
        LayoutParams useData_EditLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        useData_EditLayoutParams.topMargin = 5;
        useData_EditLayoutParams.bottomMargin = 5;
        useData_EditLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // RIGHT_OF fixes the field's left edge next to the label. In that case RelativeLayout
        // ignores the horizontal half of CENTER_IN_PARENT, so the rule only centres the field
        // vertically.
        useData_EditLayoutParams.addRule(RelativeLayout.RIGHT_OF, USEFUL_DATE_TEXT);
        useful_date_layout.addView(useful_date_editview, useData_EditLayoutParams);
        
        LayoutParams useData_Layout = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The expiry row has no vertical rule, so it takes the top of the card-info group.
        creditCardInfoLayout.addView(useful_date_layout, useData_Layout);
        
        RelativeLayout CVV2_layout = new RelativeLayout(context);
        CVV2_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top3"));
        TextView CVV2_textview = new TextView(context);
        CVV2_textview.setId(CVV2_TEXTVIEW);
        CVV2_textview.setText("CVV2:");
        CVV2_textview.setTextSize(16F);
        CVV2_textview.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        CVV2_textview.setTextColor(Color.BLACK);
        LayoutParams CVV2_textviewLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        CVV2_textviewLayoutParams.topMargin = 5;
        CVV2_textviewLayoutParams.bottomMargin = 5;
        CVV2_textviewLayoutParams.leftMargin = 10;
        CVV2_textviewLayoutParams.rightMargin = 23;
        CVV2_textviewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        CVV2_textviewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        CVV2_layout.addView(CVV2_textview, CVV2_textviewLayoutParams);
        
        // CVV2 entry is capped at four characters.
        InputFilter[] CVV2_filter = { new InputFilter.LengthFilter(4) };
        // DigitsKeyListener(false, false) accepts digits only, with no sign and no decimal point.
        // It is handed to the helper together with the text-plus-password input type.
        DigitsKeyListener CVV2KeyListener = new DigitsKeyListener(false, false);
        String CVV2_hint = "信用卡背面签名栏后3位数字";
        RelativeLayout CVV2_edittext = CommonUtils.getInputEditText(context, 
        		CVV2_filter, CVV2_EDITTEXT, CVV2_CLEAR_BTN_ID, 
        		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 
        		CVV2_hint, CVV2KeyListener, null);
        
        LayoutParams CVV2_editLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        CVV2_editLayoutParams.topMargin = 5;
        CVV2_editLayoutParams.bottomMargin = 5;
        CVV2_editLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        CVV2_editLayoutParams.addRule(RelativeLayout.RIGHT_OF, CVV2_TEXTVIEW);
        CVV2_layout.addView(CVV2_edittext, CVV2_editLayoutParams);
        
        LayoutParams CVV2_layoutLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Anchoring CVV2 below the expiry row needs USEFUL_DATE_LAYOUT set on that row, which
        // happens when the row is created.
        CVV2_layoutLayoutParams.addRule(RelativeLayout.BELOW, USEFUL_DATE_LAYOUT);
        creditCardInfoLayout.addView(CVV2_layout, CVV2_layoutLayoutParams);
        
        LayoutParams creditCardInfoLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        creditCardInfoLayoutParams.topMargin = 5;
        creditCardInfoLayoutParams.leftMargin = 8;
        creditCardInfoLayoutParams.rightMargin = 8;
        // The card-info group goes under the card-number row with 5 px top spacing and the same 8
        // px side margins used by the other sections.
        creditCardInfoLayoutParams.addRule(RelativeLayout.BELOW, CREDITCARD_LAYOUT);
        body_layout.addView(creditCardInfoLayout, creditCardInfoLayoutParams);
        
        // This group holds the name, ID-number and phone rows, chained by BELOW inside it. Their
        // backgrounds run top1, top2, top3 in that order.
        RelativeLayout person_info_layout = new RelativeLayout(context);
        person_info_layout.setId(PERSON_INFO_LAYOUT);
        
        RelativeLayout name_layout = new RelativeLayout(context);
        name_layout.setId(NAME_LAYOUT);
        name_layout.setPadding(0, 6, 0, 6);
        name_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top1"));
        TextView person_name_text = new TextView(context);
        person_name_text.setId(PERSON_NAME_TEXT);
        person_name_text.setText("姓       名：");
        person_name_text.setTextSize(16F);
        person_name_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        person_name_text.setTextColor(Color.BLACK);
        LayoutParams name_textLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        name_textLayoutParams.topMargin = 5;
        name_textLayoutParams.bottomMargin = 5;
        name_textLayoutParams.leftMargin = 10;
        name_textLayoutParams.rightMargin = 10;
        name_textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        name_layout.addView(person_name_text, name_textLayoutParams);
        
        // The name field is capped at 20 characters. It is passed -1 as its input type, and what
        // that value means is decided inside getInputEditText.
        InputFilter[] name_filter = { new InputFilter.LengthFilter(20) };
        String name_hint = "请输入真实姓名";
        RelativeLayout person_name_edittext = CommonUtils.getInputEditText(context, 
        		name_filter, PERSON_NAME_EDITTEXT, NAME_CLEAR_BTN_ID, 
        		-1, name_hint, null, null);
        LayoutParams name_editLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        name_editLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        name_editLayoutParams.addRule(RelativeLayout.RIGHT_OF, PERSON_NAME_TEXT);
        name_layout.addView(person_name_edittext, name_editLayoutParams);
        
        LayoutParams person_info_layoutLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        person_info_layout.addView(name_layout, person_info_layoutLayoutParams);
        
        RelativeLayout credentialsNumLayout = new RelativeLayout(context);
        credentialsNumLayout.setId(PAPERS_NUMBER_LAYOUT);
        credentialsNumLayout.setPadding(0, 6, 0, 6);
        credentialsNumLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top2"));
        TextView papers_number_text = new TextView(context);
        papers_number_text.setId(PAPERS_NUMBER_TEXT);
        papers_number_text.setText("证件号码：");
        papers_number_text.setTextSize(16F);
        papers_number_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        papers_number_text.setTextColor(Color.BLACK);
        LayoutParams number_textLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        number_textLayoutParams.topMargin = 5;
        number_textLayoutParams.bottomMargin = 5;
        number_textLayoutParams.leftMargin = 10;
        number_textLayoutParams.rightMargin = 8;
        number_textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        number_textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        credentialsNumLayout.addView(papers_number_text, number_textLayoutParams);
        
        // The ID-number field is capped at 18 characters, again with -1 as its input type.
        InputFilter[] number_filter = { new InputFilter.LengthFilter(18) };
        String number_hint = "请输入身份证号";
        RelativeLayout papers_number_edittext = CommonUtils.getInputEditText(context, 
        		number_filter, PAPERS_NUMBER_EDITTEXT, PAPERS_CLEAR_BTN_ID, 
        		-1, number_hint, null, null);
        LayoutParams papers_number_editTextLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        papers_number_editTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        papers_number_editTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, PAPERS_NUMBER_TEXT);
        credentialsNumLayout.addView(papers_number_edittext, papers_number_editTextLayoutParams);
        
        LayoutParams credentialsLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // BELOW NAME_LAYOUT puts the ID-number row directly under the name row inside the
        // person-info group.
        credentialsLayoutParams.addRule(RelativeLayout.BELOW, NAME_LAYOUT);
        person_info_layout.addView(credentialsNumLayout, credentialsLayoutParams);
        
        RelativeLayout phone_number_layout = new RelativeLayout(context);
        phone_number_layout.setId(PHONE_NUMBER_LAYOUT);
        phone_number_layout.setPadding(0, 6, 0, 6);
        phone_number_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, 
        		"a00000input_top3"));
        TextView phone_number_text = new TextView(context);
        phone_number_text.setId(PHONE_NUMBER_TEXT);
        phone_number_text.setText("手机号码：");
        phone_number_text.setTextSize(16F);
        phone_number_text.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        phone_number_text.setTextColor(Color.BLACK);
        LayoutParams phone_number_textLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        phone_number_textLayoutParams.topMargin = 5;
        phone_number_textLayoutParams.bottomMargin = 5;
        phone_number_textLayoutParams.leftMargin = 10;
        phone_number_textLayoutParams.rightMargin = 8;
        phone_number_textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        phone_number_textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        phone_number_layout.addView(phone_number_text, phone_number_textLayoutParams);
        
        // The phone field is capped at 11 characters and uses the number input class.
        InputFilter[] phone_number_filter = { new InputFilter.LengthFilter(11) };
        String telephone_hint = "请输入银行预留的手机号";
        RelativeLayout phone_number_edittext = CommonUtils.getInputEditText(context, 
        		phone_number_filter, PHONE_NUMBER_EDITTEXT, PHONE_NUM_CLEAR_BTN_ID, 
        		InputType.TYPE_CLASS_NUMBER, telephone_hint, null, null);
        LayoutParams phone_number_edittextLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        phone_number_edittextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        phone_number_edittextLayoutParams.addRule(RelativeLayout.RIGHT_OF, PHONE_NUMBER_TEXT);
        phone_number_layout.addView(phone_number_edittext, phone_number_edittextLayoutParams);
        
        LayoutParams phone_number_layoutLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        phone_number_layoutLayoutParams.addRule(RelativeLayout.BELOW, PAPERS_NUMBER_LAYOUT);
        person_info_layout.addView(phone_number_layout, phone_number_layoutLayoutParams);
        
        LayoutParams personInfoLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        personInfoLayoutParams.topMargin = 10;
        personInfoLayoutParams.leftMargin = 8;
        personInfoLayoutParams.rightMargin = 8;
        // The person-info group follows the card-info group, with a 10 px gap rather than the 5 px
        // used above.
        personInfoLayoutParams.addRule(RelativeLayout.BELOW, CARD_INFO_LAYOUT);
        body_layout.addView(person_info_layout, personInfoLayoutParams);
        
        RelativeLayout auth_code_layout = new RelativeLayout(context);
        auth_code_layout.setId(AUTH_CODE_LAYOUT);
        LayoutParams authCodeLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        authCodeLayoutParams.topMargin = 10;
        authCodeLayoutParams.rightMargin = 8;
        authCodeLayoutParams.leftMargin = 10;
        authCodeLayoutParams.addRule(RelativeLayout.BELOW, PERSON_INFO_LAYOUT);
        // This row pairs the SMS-code input with the request button. The input's LEFT_OF rule
        // depends on the button's id within this row.
        body_layout.addView(auth_code_layout, authCodeLayoutParams);
        
        Button sms_obtain = new Button(context);
        sms_obtain.setId(AUTH_CODE_BUTTON);
        sms_obtain.setFocusable(true);
        sms_obtain.setText("获取短信验证码");
        // MySelector.newSelector builds a StateListDrawable from four drawables. Here the normal
        // drawable is passed twice, then null, then the grey drawable. The pay button further down
        // passes only the grey drawable.
        StateListDrawable getSMSBtnDrawable = MySelector.newSelector(
				context,
				MyGetPicture.getDrawablePicture(context, "a00000bottom"),
				MyGetPicture.getDrawablePicture(context, "a00000bottom"),
				null,
				MyGetPicture.getDrawablePicture(context, "a00000bottom_grey"));
        sms_obtain.setBackgroundDrawable(getSMSBtnDrawable);
        sms_obtain.setTextColor(Color.rgb(255, 255, 255));
        sms_obtain.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        
        LayoutParams sms_obtainLayoutParams = new LayoutParams(
        		(int) (FusionField.mScreenWidth * 0.4f + 0.5f), 56);
        // The height rises from 56 px to 72 px when either side is larger than 480x800. For
        // example, 480x800 keeps 56, while 480x854 and 720x1280 both get 72. These raw ints are
        // pixels, not dp.
        if (FusionField.mScreenWidth > 480 || FusionField.mScreenHeight > 800) {
        	sms_obtainLayoutParams = new LayoutParams(
        		(int) (FusionField.mScreenWidth * 0.4f + 0.5f), 72);
		}
        // The margin and rule are set after the branch because the branch replaces the whole
        // params object.
        sms_obtainLayoutParams.topMargin = 16;
        sms_obtainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        auth_code_layout.addView(sms_obtain, sms_obtainLayoutParams);
        
        InputFilter[] auth_code_filter = { new InputFilter.LengthFilter(6) };
        String auth_hint = "请输入短信验证码";
        RelativeLayout authCodeEditText = CommonUtils.getInputEditText(context, 
        		auth_code_filter, AUTH_CODE_EDITTEXT, SMS_CODE_CLEAR_BTN_ID, 
        		InputType.TYPE_CLASS_NUMBER, auth_hint, null, "a00000input_h1");
        // The input applies the same 56/72 px height test and the same 16 px top margin as the
        // button, so the two line up. With MATCH_PARENT width, LEFT_OF makes the input fill the
        // space left of the button.
        LayoutParams authCodeLayoutParams1 = new LayoutParams(
        		LayoutParams.MATCH_PARENT, 56);
        if (FusionField.mScreenWidth > 480 || FusionField.mScreenHeight > 800) {
        	authCodeLayoutParams1 = new LayoutParams(
        		LayoutParams.MATCH_PARENT, 72);
		}
        authCodeLayoutParams1.rightMargin = 10;
        authCodeLayoutParams1.topMargin = 16;
        authCodeLayoutParams1.addRule(RelativeLayout.LEFT_OF, AUTH_CODE_BUTTON);
        auth_code_layout.addView(authCodeEditText, authCodeLayoutParams1);
        
        RelativeLayout bangding_creditcard = new RelativeLayout(context);
        bangding_creditcard.setId(BANGDING_CREDITCARD);
        
        LayoutParams bangdingLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bangdingLayoutParams.topMargin = 10;
        bangdingLayoutParams.leftMargin = 8;
        bangdingLayoutParams.rightMargin = 8;
        // The agreement row sits below the SMS row, with 10 px top spacing and 8 px side margins.
        bangdingLayoutParams.addRule(RelativeLayout.BELOW, AUTH_CODE_LAYOUT);
        body_layout.addView(bangding_creditcard, bangdingLayoutParams);
        
        CheckBox cbx = new CheckBox(context);
        cbx.setId(CHECKBOX);
        cbx.setText("同意");
        cbx.setTextColor(Color.BLACK);
        // The agreement checkbox starts checked.
        cbx.setChecked(true);
        LayoutParams cbxLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cbxLayoutParams.topMargin = 10;
        cbxLayoutParams.leftMargin = 8;
        cbxLayoutParams.rightMargin = 8;
        cbxLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        bangding_creditcard.addView(cbx, cbxLayoutParams);
        
        TextView read_payagreement = new TextView(context);
        read_payagreement.setId(READ_PAYAGREEMENT);
        read_payagreement.setText("《快钱快捷支付协议》");
        read_payagreement.setTextSize(16F);
        read_payagreement.setTextColor(Color.rgb(27, 50, 129));
        // The 15 px vertical padding makes this view taller than its text. RIGHT_OF CHECKBOX keeps
        // the text beside the box.
        read_payagreement.setPadding(9, 15, 9, 15);
        LayoutParams read_payagreementLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        read_payagreementLayoutParams.addRule(RelativeLayout.RIGHT_OF, CHECKBOX);
        read_payagreementLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        bangding_creditcard.addView(read_payagreement, read_payagreementLayoutParams);
        
        Button next_step_button = new Button(context);
        // The pay button gets NEXT_STEP_BUTTON (231), which the hidden area below uses as its
        // BELOW anchor.
        next_step_button.setId(NEXT_STEP_BUTTON);
        // The selector for the pay button receives only the grey drawable, with the other three
        // arguments null.
        StateListDrawable sureToPayBtnDrawable = MySelector.newSelector(context,
				MyGetPicture.getDrawablePicture(context, "a00000bottom_grey"),
				null, null, null);
        next_step_button.setBackgroundDrawable(sureToPayBtnDrawable);
        next_step_button.setText("确定支付");
        next_step_button.setTextColor(Color.WHITE);
        next_step_button.setTextSize(22f);
        next_step_button.setFocusable(true);
        next_step_button.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        next_step_button.setGravity(Gravity.CENTER);
        LayoutParams next_step_buttonLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        next_step_buttonLayoutParams.topMargin = 30;
        next_step_buttonLayoutParams.bottomMargin = 30;
        next_step_buttonLayoutParams.leftMargin = 8;
        next_step_buttonLayoutParams.rightMargin = 8;
        next_step_buttonLayoutParams.addRule(RelativeLayout.BELOW, BANGDING_CREDITCARD);
        body_layout.addView(next_step_button, next_step_buttonLayoutParams);
        
        RelativeLayout show_layout = new RelativeLayout(context);
        show_layout.setId(SHOW_LAYOUT);
        // INVISIBLE differs from GONE in that the view still takes part in layout. Its 20 px top
        // margin below the pay button therefore counts even while it is hidden.
        show_layout.setVisibility(View.INVISIBLE);
        LayoutParams showLayoutLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        showLayoutLayoutParams.topMargin = 20;
        showLayoutLayoutParams.addRule(RelativeLayout.BELOW, NEXT_STEP_BUTTON);
        body_layout.addView(show_layout, showLayoutLayoutParams);
		
        TextView creditcard_null = new TextView(context);
        creditcard_null.setId(CREDITCARD_NULL);
        creditcard_null.setText("NULL");
        // Because this view is GONE, its fixed 250 px height takes no space until it is made
        // visible.
        creditcard_null.setVisibility(View.GONE);
        LayoutParams creditCardNullTextLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, 250);
        creditCardNullTextLayoutParams.addRule(RelativeLayout.BELOW, -1);
        body_layout.addView(creditcard_null, creditCardNullTextLayoutParams);
        
        LayoutParams bodyLayoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The body's 10 px bottom margin is requested through these params when the body becomes
        // the scroll view's only child.
        bodyLayoutParams.bottomMargin = 10;
        
        scroll_body_layout.addView(body_layout, bodyLayoutParams);
        
        LayoutParams body_layoutParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The scroll view fills the root below the top bar, so the form scrolls while the bar
        // stays fixed.
        body_layoutParams.addRule(RelativeLayout.BELOW,TOPLAYOUT);
        
        layout.addView(scroll_body_layout, body_layoutParams);
        
        // The keyboard is added after the scroll view, so it draws above it, pinned to the bottom
        // of the root. This method does not hide it, so its starting visibility is whatever
        // getKeyBoardCVV2Layout gives it.
        KeyBoardCVV2Layout cvv2Layout = new KeyBoardCVV2Layout();
        LinearLayout mKeyboardCVV2Layout = cvv2Layout.getKeyBoardCVV2Layout(context);
        mKeyboardCVV2Layout.setBackgroundColor(Color.BLACK);

        LayoutParams keyboardCVV2Params = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        keyboardCVV2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layout.addView(mKeyboardCVV2Layout, keyboardCVV2Params);
		
		// The caller receives the root with all three parts attached and can look up views by the
		// constants below.
		return layout;
	}
	
	
	/**
	 * These ids feed setId and the layout rules above. RelativeLayout matches rule anchors by id
	 * among siblings, so sibling ids must differ, and every value declared in this class is
	 * distinct.
	 */
	public static final int TOPLAYOUT = 86; ///< 头部的layout-id
	
	public static final int TOPBAR = 87; ///< 头部布局内容的主内容区域
	
	public static final int ACCOUNT_INFO_TEXT = 88; ///< 信息描述区域（关联账户信息）
	
	/**
	 * Anchor of the account row's BELOW rule.
	 */
	public static final int WELCOME_TEXT = 89; ///< 欢迎语
	
	/**
	 * Anchor of the card-number row's BELOW rule.
	 */
	public static final int SHOW_SCROLL = 90; ///< 关联帐户区域
	
	public static final int SHOW_TEXT = 91; ///< 关联帐户文本
	
	public static final int CARD_INFO_TEXT = 92; ///< 信用卡信息描述区域
	
	/**
	 * Anchor of the person-info group's BELOW rule.
	 */
	public static final int CARD_INFO_LAYOUT = 94; ///< 信用卡信息布局
	
	public static final int CREDITCARD_TEXT = 95; ///< 信用卡号码
	
	/**
	 * Anchor of the card-info group's BELOW rule.
	 */
	public static final int CREDITCARD_LAYOUT = 97; ///< 信用卡布局
	
	/**
	 * Anchor of the CVV2 row inside the card-info group.
	 */
	public static final int USEFUL_DATE_LAYOUT = 98; ///< 有效期布局
	
	/**
	 * RIGHT_OF anchor for the expiry input.
	 */
	public static final int USEFUL_DATE_TEXT = 99; ///< 有效期文本
	
	public static final int USEFUL_DATE_EDITVIEW = 100; ///< 有效期输入内容
	
	public static final int CVV2_TEXTVIEW = 102; ///< CVV2文本
	
	public static final int CVV2_EDITTEXT = 103; ///< CVV2输入内容
	
	public static final int BANGDING_CREDITCARD_LAYOUT = 104; ///< 绑定信息描述区域
	
	public static final int BANGDING_CREDITCARD_TEXT = 105; ///< 描述区域图标
	
	/**
	 * Anchor under which the pay button is placed.
	 */
	public static final int BANGDING_CREDITCARD = 106; ///< 绑定信息布局
	
	/**
	 * Anchor of the SMS row's BELOW rule.
	 */
	public static final int PERSON_INFO_LAYOUT = 107; ///< 个人信息描述区域
	
	public static final int PERSON_INFO_TEXT = 108; ///< 个人信息
	
	public static final int NAME_LAYOUT = 109; ///< 姓名文本布局
	
	public static final int PAPERS_NUMBER_LAYOUT = 111; ///< 证件号布局
	
	public static final int PAPERS_LAYOUT = 110; ///< 证件布局
	
	public static final int PHONE_NUMBER_LAYOUT = 112; ///< 手机号布局
	
	public static final int PERSON_NAME_TEXT = 113; ///< 姓名文本
	

	public static final int PAPERS_NAME_EDITTEXT = 117; ///< 姓名输入内容

	public static final int PAPERS_TEXTVIEW = 115; ///< 证件图标
	public static final int PAPERS_TYPE_TEXT = 114; ///< 证件类型文本
	/**
	 * The three person-info inputs use 234, 235 and 236, which keeps them apart from the 1xx ids
	 * of their labels.
	 */
	public static final int PAPERS_NUMBER_EDITTEXT = 235; ///< 证件号码输入
	public static final int PAPERS_NUMBER_TEXT = 116; ///< 证件号码文本
	public static final int PHONE_NUMBER_TEXT = 118; ///< 手机号文本
	public static final int PERSON_NAME_EDITTEXT = 234; ///< 姓名输入内容
	public static final int PHONE_NUMBER_EDITTEXT = 236; ///<手机号码输入内容
	
	/**
	 * The SMS row, its input and its button use 999, 997 and 998. The button id is the input's
	 * LEFT_OF anchor.
	 */
	public static final int AUTH_CODE_LAYOUT = 999; ///< 效验码文本布局
	
	public static final int AUTH_CODE_EDITTEXT = 997; ///< 效验码输入内容
	
	public static final int AUTH_CODE_BUTTON = 998; ///< 获取短信验证码
	
	public static final int BANGDING_CREDITCARD_BUTTON = 122; ///< 绑定信用卡
	
	public static final int NEXT_STEP__BUTTON = 119; ///< 立即付款
	
	/**
	 * The scroll view's id. Its placement uses TOPLAYOUT rather than this value.
	 */
	public static final int SCROLL_BODY_LAYOUT = 230; ///< 下半部的滚动layout-id
	
	public static final int SHOW_LAYOUT = 120; ///< 确定支付按钮下方的隐藏layout-id
	
	/**
	 * The agreement text's RIGHT_OF anchor.
	 */
	public static final int CHECKBOX = 996; ///< 同意协议的勾选框
	
	/**
	 * The six clear-button ids run from 120001 to 120006, and each one goes to exactly one
	 * getInputEditText call: expiry, CVV2, name, ID number, phone and SMS code.
	 */
	public static final int PAPERS_CLEAR_BTN_ID = 120004; ///< id(证件号名码输入区域的清除键)	
	
	public static final int CVV2_CLEAR_BTN_ID = 120002; ///< id(CVV2输入区域的清除键)	
	
	public static final int NAME_CLEAR_BTN_ID = 120003; ///< id(姓名输入区域的清除键)	
	
	public static final int VALID_DATA_CLEAR_BTN_ID = 120001; ///< id(有效期输入区域的清除键)
	
	public static final int CREDITCARD_NUMBER_EDITTEXT = 233; ///< 信用卡号码输入内容
	
	public static final int CREDITCARD_NULL = 121; ///< 空布局
	
	public static final int READ_PAYAGREEMENT = 232; ///< 阅读协议布局
	
	public static final int PHONE_NUM_CLEAR_BTN_ID = 120005;//预留手机号清除键
	
	public static final int SMS_CODE_CLEAR_BTN_ID = 120006;//短信验证码清除键
	
	/**
	 * Set on the pay button and used as the hidden area's BELOW anchor. Changing it means both
	 * places change together.
	 */
	public static final int NEXT_STEP_BUTTON = 231; //确定付款按钮

}
