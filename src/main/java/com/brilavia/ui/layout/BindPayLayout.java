/*
 * Builds the bound-card payment screen in code and returns its root view. The root is a
 * RelativeLayout with a top bar, a ScrollView below it holding a vertical column of rows, and a
 * keyboard view pinned to the bottom. The column holds these rows in order: the order-summary
 * block, the recent-card prompt, the choose-other-card button, the saved-card row, the card-number
 * row, the phone row, the CVV2 row, the SMS-code row, the pay button and a hidden spacer. Value
 * views are left empty and tagged with the public id constants so other code can fill and wire
 * them. Sizing of the SMS row reads FusionField's screen size, so that must be set before the
 * build.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * Description : 绑定卡支付页面总布局
 */
public class BindPayLayout {
	/**
	 * View ids set on the views built below. The RelativeLayout rules in getBindPayLayout point at
	 * siblings through these values, so changing one means changing every BELOW, RIGHT_OF or
	 * LEFT_OF rule that names it.
	 */
	public static final int TOPLAYOUT = 212;
	public static final int TITLE = 213;	
	public static final int SCROLL = 218;	
	public static final int NEAR_BIND =220;
	public static final int BANK_ICON =221;
	public static final int BANK_TYPE =222;
	public static final int CVV2_LAYOUT =888;
	/**
	 * Passed to CommonUtils.getInputEditText as the id of the CVV2 input it creates, not set on a
	 * view in this file directly.
	 */
	public static final int CVV2_NUMBER =223;	//CVV2输入框
	public static final int CVV2_CLEAR_BTN_ID =140019;
	public static final int SMS_CODE_CLEAR_BTN_ID =140019;
	public static final int SMS_LAYOUT =224;
	/**
	 * Passed to CommonUtils.getInputEditText as the id of the SMS-code input it creates.
	 */
	public static final int SMS_MESS =225;	//短信验证码输入框
	public static final int SMS_OBTAIN =226;
	public static final int ACCOUNT_PAY =227;
	public static final int SURE_PAY =228;
	public static final int BIND_PAY_NULL =229;
	public static final int CARD_NUMBER =892;	//卡号
	public static final int ORDER_MESSAGE =894;
	public static final int PHONE_NUMBER =893;	//手机号
	public static final int PRODUCT_NAME =889;	//商品名称
	/**
	 * Ids in the 140000 range tag the order-summary block: each row is a RelativeLayout holding a
	 * bold black label and a grey value view to its right.
	 */
	public static final int ORDERFORM_INFO_LAYOUT =140000;
	public static final int BLANK_NAME_LAYOUT =140001;
	public static final int BLANK_NAME =140002;
	public static final int BLANK_NAME_TEXT =140003;
	public static final int ORDERFORM_INFO_TEXT =140004;
	public static final int PRODUCT_NAME_TEXTVIEW =140005;
	public static final int PRODUCT_NAME_LAYOUT =140006;
	public static final int PRODUCT_PRICE =140007;
	public static final int PRODUCT_PRICE_TEXT =140008;
	public static final int PRODUCT_PRICE_LAYOUT =140009;
	public static final int STREAM_LAYOUT =140010;
	public static final int STREAM =140011;
	public static final int STREAM_TEXT =140012;
	public static final int DATE_LAYOUT =140013;
	public static final int DATE_TEXTVIEW =140014;
	public static final int DATE_TEXT =140015;
	public static final int TOTAL_PRICE_LAYOUT =140016;
	public static final int TOTAL_PRICE = 140017;
	public static final int TOTAL_PRICE_TEXT =140018;
	

	//获取绑卡支付布局
	public RelativeLayout getBindPayLayout(Activity mActivity){
			// Builds a new view tree on every call and keeps no reference to it, so each caller
			// owns the returned layout. Work runs top-down: root, top bar, scroll area, order
			// block, card rows, CVV2 and SMS rows, pay button, spacer, then the keyboard overlay.
			// All margins, paddings and the fixed heights are raw pixel values, not dp, so they do
			// not scale with screen density.
			RelativeLayout mWapLayout =new RelativeLayout(mActivity);
			mWapLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(mActivity, "a00000bg"));
			TopLayout topLayout = new TopLayout();
			// The top bar gets TOPLAYOUT as its id before it is added, because the scroll view's
			// BELOW rule refers to that id.
			RelativeLayout mTopLayout = topLayout.getTopLayout(mActivity);
			mTopLayout.setId(TOPLAYOUT);
			//创建LayoutParams
			RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    // -1 is the value RelativeLayout uses for TRUE, so this pins the top bar to the
		    // parent's top edge; the same form is used for ALIGN_PARENT_RIGHT and
		    // ALIGN_PARENT_BOTTOM later.
		    TopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		    //加载  top params:
		    mWapLayout.addView(mTopLayout,TopParams);
			//创建中央布局
			ScrollView scroll_body_layout = new ScrollView(mActivity);
			scroll_body_layout.setId(SCROLL);
			RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The scroll area sits under the top bar and is only as tall as its content, so a
			// short form leaves the root background visible below it.
			scrollParams.addRule(RelativeLayout.BELOW, TOPLAYOUT);
			// A 12-pixel top padding separates the scrolling content from the top bar.
			scroll_body_layout.setPadding(0, 12, 0, 0);
			mWapLayout.addView(scroll_body_layout, scrollParams);
			
			// A ScrollView takes one child, so every row below goes into this vertical
			// LinearLayout, and each row's order of addView calls is its order on screen.
			LinearLayout body_layout = new LinearLayout(mActivity);
			body_layout.setGravity(Gravity.CENTER_HORIZONTAL);
			body_layout.setOrientation(LinearLayout.VERTICAL);
			body_layout.setPadding(10, 0, 10, 0);
			// The RelativeLayout.LayoutParams given here acts only as a width and height pair for
			// the ScrollView's child.
			RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			scroll_body_layout.addView(body_layout, bodyParams);
			//创建订单信息布局-----start-----			
			RelativeLayout order_info_layout =new RelativeLayout(mActivity);
			// The order block is the first row of the column, holding five label/value rows
			// chained with BELOW rules.
			order_info_layout.setId(ORDERFORM_INFO_LAYOUT);
			order_info_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(mActivity, "a00000lbk"));
			RelativeLayout.LayoutParams orderform_infoParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			orderform_infoParams.topMargin=13;
			orderform_infoParams.bottomMargin=10;
			// Its parent is a LinearLayout, so the order in which rows are added sets the block's
			// place, not this rule.
			orderform_infoParams.addRule(RelativeLayout.BELOW, ORDERFORM_INFO_TEXT);
			body_layout.addView(order_info_layout, orderform_infoParams);
			
			// Merchant row: a RelativeLayout that later rows stack under through
			// BLANK_NAME_LAYOUT.
			RelativeLayout blank_name_layout = new RelativeLayout(mActivity);
			blank_name_layout.setId(BLANK_NAME_LAYOUT);
			RelativeLayout.LayoutParams blank_name_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			order_info_layout.addView(blank_name_layout, blank_name_layoutParams);
			
			TextView blank_name = new TextView(mActivity);
			blank_name.setText("商户名:");
			blank_name.setId(BLANK_NAME);
			blank_name.setTextSize(16);
			blank_name.setTextColor(Color.BLACK);
			blank_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			RelativeLayout.LayoutParams blank_nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 18-pixel top and bottom margins on the label set the row's height, since the row
			// wraps its content; the same margins repeat for each order-block label.
			blank_nameParams.topMargin=18;
			blank_nameParams.bottomMargin=18;
			blank_nameParams.leftMargin=10;
			// A 23-pixel right margin leaves a gap before the value view, which is placed RIGHT_OF
			// this label.
			blank_nameParams.rightMargin=23;
			blank_nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			blank_nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
			blank_name_layout.addView(blank_name, blank_nameParams);
			
			// Empty value view for the merchant name, found by BLANK_NAME_TEXT; grey bold text
			// sets it apart from the black label.
			TextView blank_name_text = new TextView(mActivity);
			blank_name_text.setId(BLANK_NAME_TEXT);
			blank_name_text.setTextColor(Color.rgb(135, 142, 147));
			blank_name_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			blank_name_text.setTextSize(16);
			RelativeLayout.LayoutParams blank_name_textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// RIGHT_OF needs the label's id, which is why BLANK_NAME is set on the label before
			// this rule is used.
			blank_name_textParams.addRule(RelativeLayout.RIGHT_OF, BLANK_NAME);
			blank_name_textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			blank_name_layout.addView(blank_name_text, blank_name_textParams);
			
			
			RelativeLayout product_name_layout = new RelativeLayout(mActivity);
			product_name_layout.setId(PRODUCT_NAME_LAYOUT);
			RelativeLayout.LayoutParams product_name_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// Stacks the product row under the merchant row; each later row uses BELOW on the id
			// of the row above, giving merchant, product, order number, time, total.
			product_name_layoutParams.addRule(RelativeLayout.BELOW, BLANK_NAME_LAYOUT);
			order_info_layout.addView(product_name_layout, product_name_layoutParams);
			
			TextView product_name = new TextView(mActivity);
			product_name.setText("商品名:");
			product_name.setId(PRODUCT_NAME);
			product_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			product_name.setTextSize(16);
			product_name.setTextColor(Color.BLACK);
			RelativeLayout.LayoutParams product_nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			product_nameParams.topMargin=18;
			product_nameParams.bottomMargin=18;
			product_nameParams.leftMargin=10;
			product_nameParams.rightMargin=23;
			product_nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			product_nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
			product_name_layout.addView(product_name, product_nameParams);
			
			// Empty value view for the product name, looked up by PRODUCT_NAME_TEXTVIEW.
			TextView product_name_textview = new TextView(mActivity);
			product_name_textview.setId(PRODUCT_NAME_TEXTVIEW);
			product_name_textview.setTextSize(16);
			product_name_textview.setTextColor(Color.rgb(135, 142, 147));
			product_name_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			RelativeLayout.LayoutParams product_name_textviewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			product_name_textviewParams.addRule(RelativeLayout.RIGHT_OF, PRODUCT_NAME);
			product_name_textviewParams.addRule(RelativeLayout.CENTER_VERTICAL);
			product_name_layout.addView(product_name_textview, product_name_textviewParams);
			
			
			// Order-number row, stacked under the product row.
			RelativeLayout stream_layout = new RelativeLayout(mActivity);
			stream_layout.setId(STREAM_LAYOUT);
			RelativeLayout.LayoutParams stream_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			stream_layoutParams.addRule(RelativeLayout.BELOW, PRODUCT_NAME_LAYOUT);
			order_info_layout.addView(stream_layout, stream_layoutParams);
			
			TextView stream = new TextView(mActivity);
			stream.setText("订单号:");
			stream.setId(STREAM);
			stream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			stream.setTextSize(16);
			stream.setTextColor(Color.BLACK);
			RelativeLayout.LayoutParams streamParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			streamParams.topMargin=18;
			streamParams.bottomMargin=18;
			streamParams.leftMargin=10;
			streamParams.rightMargin=23;
			streamParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			streamParams.addRule(RelativeLayout.CENTER_VERTICAL);
			stream_layout.addView(stream, streamParams);
			
			TextView stream_text = new TextView(mActivity);
			stream_text.setId(STREAM_TEXT);
			stream_text.setTextSize(16);
			stream_text.setTextColor(Color.rgb(135, 142, 147));
			stream_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			RelativeLayout.LayoutParams stream_textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			stream_textParams.addRule(RelativeLayout.RIGHT_OF, STREAM);
			// This value view is centered in its row with CENTER_IN_PARENT, while the merchant and
			// product values use only CENTER_VERTICAL.
			stream_textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			stream_layout.addView(stream_text, stream_textParams);
			
			
			
			// Time row, stacked under the order-number row.
			RelativeLayout date_layout = new RelativeLayout(mActivity);
			date_layout.setId(DATE_LAYOUT);
			RelativeLayout.LayoutParams date_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			date_layoutParams.addRule(RelativeLayout.BELOW, STREAM_LAYOUT);
			order_info_layout.addView(date_layout, date_layoutParams);
			
			TextView date_textview = new TextView(mActivity);
			date_textview.setText("时    间:");
			date_textview.setId(DATE_TEXTVIEW);
			date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			date_textview.setTextSize(16);
			date_textview.setTextColor(Color.rgb(135, 142, 147));
			date_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			// Of the two text colors set on this label, the later call wins, so the label shows
			// black like the other labels.
			date_textview.setTextColor(Color.BLACK);
			RelativeLayout.LayoutParams date_textviewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			date_textviewParams.topMargin=18;
			date_textviewParams.bottomMargin=18;
			date_textviewParams.leftMargin=10;
			date_textviewParams.rightMargin=23;
			date_textviewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			date_textviewParams.addRule(RelativeLayout.CENTER_VERTICAL);
			date_layout.addView(date_textview, date_textviewParams);
			
			// Empty value view for the time, found by DATE_TEXT and placed RIGHT_OF the time
			// label.
			TextView date_text = new TextView(mActivity);
			date_text.setId(DATE_TEXT);
			date_text.setTextSize(16);
			RelativeLayout.LayoutParams date_textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			date_text.setTextColor(Color.rgb(135, 142, 147));
			date_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			date_textParams.addRule(RelativeLayout.RIGHT_OF, DATE_TEXTVIEW);
			date_textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			date_layout.addView(date_text, date_textParams);
			
			
			
			// Total-price row, the last in the order block, stacked under the time row.
			RelativeLayout total_price_layout = new RelativeLayout(mActivity);
			total_price_layout.setId(TOTAL_PRICE_LAYOUT);
			RelativeLayout.LayoutParams total_price_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			total_price_layoutParams.addRule(RelativeLayout.BELOW, DATE_LAYOUT);
			order_info_layout.addView(total_price_layout, total_price_layoutParams);
			
			TextView total_price = new TextView(mActivity);
			total_price.setText("总    价:");
			total_price.setId(TOTAL_PRICE);
			total_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			total_price.setTextSize(16);
			total_price.setTextColor(Color.BLACK);
			RelativeLayout.LayoutParams total_priceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			total_priceParams.topMargin=18;
			total_priceParams.bottomMargin=18;
			total_priceParams.leftMargin=10;
			total_priceParams.rightMargin=23;
			total_priceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			total_priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
			total_price_layout.addView(total_price, total_priceParams);
			
			// Empty value view for the total, looked up by TOTAL_PRICE_TEXT.
			TextView total_price_text = new TextView(mActivity);
			total_price_text.setId(TOTAL_PRICE_TEXT);
			total_price_text.setTextSize(16);
			total_price_text.setTextColor(Color.rgb(135, 142, 147));
			total_price_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			RelativeLayout.LayoutParams total_price_textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			total_price_textParams.addRule(RelativeLayout.RIGHT_OF, TOTAL_PRICE);
			total_price_textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			total_price_layout.addView(total_price_text, total_price_textParams);
			
			
			//-----------创建订单信息布局-----------end-----
			//提示信息
			TextView near_mess = new TextView(mActivity);
		    // Static prompt above the saved-card row; its 10-pixel left padding and 6-pixel side
		    // margins indent it from the rows below.
		    near_mess.setText("您最近一次使用的银行卡");
		    near_mess.setTextSize(17);
		    near_mess.setTextColor(Color.rgb(94, 97, 112));
		    near_mess.setPadding(10, 0, 0, 7);
		    LinearLayout.LayoutParams near_messParams = new
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    near_messParams.topMargin=15;
		    near_messParams.leftMargin=6;
		    near_messParams.rightMargin=6;
		    body_layout.addView(near_mess, near_messParams);
		    
		    //选择其他银行卡按钮
		    Button account_pay = new Button(mActivity);
		    // The choose-other-card button is a full-width row, reached by ACCOUNT_PAY for click
		    // handling.
		    account_pay.setId(ACCOUNT_PAY);
		    account_pay.setText("选择其他银行卡");
		    account_pay.setTextSize(17);
		    
		    // MySelector.newSelector builds a StateListDrawable from the two drawables, so the
		    // button's background changes with its state; which state uses which slot is set by
		    // MySelector.
		    StateListDrawable chooseOtherCardBtnDrawable = MySelector.newSelector(mActivity, 
		    		MyGetPicture.getDrawablePicture(mActivity, "a00000input_h1a"), 
		    		MyGetPicture.getDrawablePicture(mActivity, "a00000input_h1a_sel"), null, null);
		    account_pay.setBackgroundDrawable(chooseOtherCardBtnDrawable);
		    account_pay.setTextColor(Color.rgb(0, 0, 0));
		    account_pay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		    // The 170-pixel right padding narrows the area the button text is centered in, so the
		    // label sits left of the button's center.
		    account_pay.setPadding(0, 8, 170, 8);
		    LinearLayout.LayoutParams account_payParams = new
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    account_payParams.topMargin=15;
		    body_layout.addView(account_pay, account_payParams);
		    
		    //常用绑卡信息布局
		    LinearLayout near_bind = new LinearLayout(mActivity);
		    // Horizontal row for the saved card: icon, bank name and card type, vertically
		    // centered, with NEAR_BIND as its id.
		    near_bind.setId(NEAR_BIND);
		    near_bind.setOrientation(LinearLayout.HORIZONTAL);
		    near_bind.setBackgroundDrawable(MyGetPicture.getDrawablePicture(mActivity, "a00000input_top1"));
		    near_bind.setGravity(Gravity.CENTER_VERTICAL);
		    LinearLayout.LayoutParams near_bindParams = new
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    near_bindParams.topMargin=15;
		    body_layout.addView(near_bind, near_bindParams);
		    
		    //常用银行图标
		    TextView bank_icon = new TextView(mActivity);
		    // A TextView with an id but no text or image set here, used as the bank-icon slot.
		    bank_icon.setId(BANK_ICON);
		    bank_icon.setTextSize(16);
		    bank_icon.setTextColor(Color.rgb(135, 142, 147));
		    bank_icon.setPadding(0, 5, 0, 4);
	        LinearLayout.LayoutParams bank_iconParams = new
	        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        bank_iconParams.topMargin=8;
	        bank_iconParams.rightMargin=10;
	        bank_iconParams.leftMargin=10;
	        bank_iconParams.bottomMargin=8;
	        near_bind.addView(bank_icon, bank_iconParams);
		    
	        //银行名称和卡号
	        TextView bank_ss = new TextView(mActivity);
	        bank_ss.setPadding(0, 5, 0, 4);
	        bank_ss.setText("");
	        bank_ss.setTextSize(16);
	        bank_ss.setTextColor(Color.BLACK);
	        LinearLayout.LayoutParams bank_ssParams = new
	        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        // Weight 1 makes this view take all spare width in the row, pushing the card-type view
	        // to the right end; the view has no id, so it is reached only through the row.
	        bank_ssParams.weight = 1;
	        bank_ssParams.topMargin=8;
	        bank_ssParams.rightMargin=10;
	        bank_ssParams.leftMargin=10;
	        bank_ssParams.bottomMargin=8;
	        near_bind.addView(bank_ss, bank_ssParams);
	        
	        //常用绑卡类型 
	        TextView bank_type = new TextView(mActivity);
	        // Card-type view with 30 pixels of right margin, so its text stays clear of the row's
	        // right edge.
	        bank_type.setId(BANK_TYPE);
	        bank_type.setPadding(0, 5, 0, 4);
	        bank_type.setTextSize(16);
	        bank_type.setTextColor(Color.rgb(135, 142, 147));
	        LinearLayout.LayoutParams bank_typeParams = new
	        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        bank_typeParams.topMargin=8;
	        bank_typeParams.bottomMargin=8;
	        bank_typeParams.rightMargin=30;
	        near_bind.addView(bank_type, bank_typeParams);
	        
	        //-----------卡号-----------
	        LinearLayout cardNoLayout = new LinearLayout(mActivity);
	        // Card-number row: a fixed black label followed by a grey value view found by
	        // CARD_NUMBER.
	        cardNoLayout.setOrientation(LinearLayout.HORIZONTAL);
			cardNoLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(mActivity, "a00000input_top2"));
			cardNoLayout.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams cardNoLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			body_layout.addView(cardNoLayout, cardNoLayoutParams);			
				TextView card_name = new TextView(mActivity);
				card_name.setTextColor(Color.BLACK);
				card_name.setText("卡号:");
				card_name.setTextSize(16);
				card_name.setPadding(0, 5, 0, 4);
		        LinearLayout.LayoutParams card_nameParams = new
		        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        card_nameParams.topMargin=8;
		        card_nameParams.bottomMargin=8;
		        card_nameParams.rightMargin=10;
		        card_nameParams.leftMargin=10;
		        cardNoLayout.addView(card_name, card_nameParams);
		        
		        // Left empty here; the number is filled through CARD_NUMBER.
		        TextView card_number = new TextView(mActivity);
		        card_number.setId(CARD_NUMBER);
		        card_number.setPadding(0, 5, 0, 4);
		        card_number.setTextSize(16);
		        card_number.setTextColor(Color.rgb(135, 142, 147));
		        LinearLayout.LayoutParams card_numberParams = new
		        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        card_numberParams.topMargin=8;
		        card_numberParams.bottomMargin=8;
		        cardNoLayout.addView(card_number, card_numberParams);
	        
	        //-----------手机-----------
		        LinearLayout phoneNoLayout = new LinearLayout(mActivity);
		        // Phone row, built the same way as the card-number row, with its value found by
		        // PHONE_NUMBER.
		        phoneNoLayout.setOrientation(LinearLayout.HORIZONTAL);
				phoneNoLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(mActivity, "a00000input_top3"));
				phoneNoLayout.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams phoneNoLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				body_layout.addView(phoneNoLayout, phoneNoLayoutParams);			
					TextView phone_no = new TextView(mActivity);
					phone_no.setTextColor(Color.BLACK);
					phone_no.setText("手机号:");
					phone_no.setTextSize(16);
					phone_no.setPadding(0, 5, 0, 4);
			        LinearLayout.LayoutParams phone_noParams = new
			        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        phone_noParams.topMargin=8;
			        phone_noParams.bottomMargin=8;
			        phone_noParams.rightMargin=10;
			        phone_noParams.leftMargin=10;
			        phoneNoLayout.addView(phone_no, phone_noParams);
			        
			        TextView phone_number = new TextView(mActivity);
			        phone_number.setId(PHONE_NUMBER);
			        phone_number.setPadding(0, 5, 0, 4);
			        phone_number.setTextSize(16);
			        phone_number.setTextColor(Color.rgb(135, 142, 147));
			        LinearLayout.LayoutParams phone_numberParams = new
			        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        phone_numberParams.topMargin=8;
			        phone_numberParams.bottomMargin=8;
			        phoneNoLayout.addView(phone_number, phone_numberParams);
		    
		    
		    //CVV2 输入布局
		    LinearLayout cvv2_layout = new LinearLayout(mActivity);
		    // CVV2 row: a bold label followed by an input group that fills the rest of the width.
		    cvv2_layout.setId(CVV2_LAYOUT);
		    cvv2_layout.setOrientation(LinearLayout.HORIZONTAL);	
		    cvv2_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(mActivity, "a00000input_h1"));
		    
		    cvv2_layout.setGravity(Gravity.CENTER_VERTICAL);
		    LinearLayout.LayoutParams cvv2_layoutParams = new
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    cvv2_layoutParams.topMargin=15;
		    cvv2_layoutParams.bottomMargin=8;
		    body_layout.addView(cvv2_layout, cvv2_layoutParams);
		    
		    //CVV2名称  
		    TextView cvv2_text = new TextView(mActivity);
		    cvv2_text.setText("CVV2:");
		    cvv2_text.setTextSize(16);
		    cvv2_text.setTextColor(Color.rgb(0, 0, 0));
		    cvv2_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			// Setting the label focusable in touch mode lets it hold focus, so it comes ahead of
			// the input box that follows it in the same row.
			cvv2_text.setFocusable(true);
			cvv2_text.setFocusableInTouchMode(true);
		    LinearLayout.LayoutParams accountParams = new 
		    LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    accountParams.leftMargin=10;
		    accountParams.rightMargin=10;
		    cvv2_layout.addView(cvv2_text, accountParams);
		    
		    //CVV2输入框
		    RelativeLayout cvv2_edittext = CommonUtils.getInputEditText(mActivity, new InputFilter[]{new InputFilter.LengthFilter(4)},
		    		CVV2_NUMBER, CVV2_CLEAR_BTN_ID,129,"信用卡背面签名栏后三位数字",new DigitsKeyListener(false,false),null);
		    // The input group above comes from CommonUtils.getInputEditText, with CVV2_NUMBER for
		    // the input and CVV2_CLEAR_BTN_ID for its clear button. LengthFilter(4) caps entry at
		    // 4 characters, and DigitsKeyListener(false, false) accepts only 0 to 9, with no sign
		    // and no decimal point.
		    LinearLayout.LayoutParams account_editParams = new 
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    cvv2_layout.addView(cvv2_edittext, account_editParams);
		    
		    //短信验证布局
		    RelativeLayout sms_layout = new RelativeLayout(mActivity);
		    // SMS row as a RelativeLayout so the input can be laid out LEFT_OF the get-code
		    // button.
		    sms_layout.setId(SMS_LAYOUT);
		    RelativeLayout.LayoutParams smsParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			smsParams.topMargin = 25;
			smsParams.bottomMargin=8;
			// Its RelativeLayout.LayoutParams supplies width, height and the 25 and 8 pixel
			// margins to the LinearLayout parent; RelativeLayout rules on it would have no effect
			// there.
			body_layout.addView(sms_layout, smsParams);
			//获取短信验证按钮
			Button sms_obtain = new Button(mActivity);
			sms_obtain.setId(SMS_OBTAIN);
			sms_obtain.setFocusable(true);
			sms_obtain.setText("获取短信验证码");
		    
		    // The same drawable fills the first two selector slots and a grey variant fills the
		    // last, so the button changes look only in the state mapped to that last slot.
		    StateListDrawable getSMSCodeBtnDrawable = MySelector.newSelector(mActivity, 
		    		MyGetPicture.getDrawablePicture(mActivity, "a00000bottom"), 
		    		MyGetPicture.getDrawablePicture(mActivity, "a00000bottom"),null, MyGetPicture.getDrawablePicture(mActivity, "a00000bottom_grey")); 
		    
			sms_obtain.setBackgroundDrawable(getSMSCodeBtnDrawable); 
			
			sms_obtain.setTextColor(Color.rgb(255, 255, 255));
			sms_obtain.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			// Width is 40% of the screen width rounded to the nearest pixel by adding 0.5 before
			// the int cast: for 480 pixels, 192.0 + 0.5 gives 192; for 720, 288.0 + 0.5 gives 288.
			// The height starts at 56 pixels.
			RelativeLayout.LayoutParams sms_obtainParams = new RelativeLayout.LayoutParams(
					(int)(((float)FusionField.mScreenWidth*0.4F)+0.5F),56);
			// If the width is over 480 or the height is over 800, the params are rebuilt with a
			// 72-pixel height. A 480 by 800 screen keeps 56, while 720 by 1280 or 480 by 854 gets
			// 72. The rebuild happens before any margin or rule is set, so nothing is lost.
			if(FusionField.mScreenWidth > 480 || FusionField.mScreenHeight > 800)
				sms_obtainParams = new RelativeLayout.LayoutParams(
						(int)(((float)FusionField.mScreenWidth*0.4F)+0.5F),72);
			sms_obtainParams.topMargin = 16;
			// The button is pinned to the row's right edge, and the input takes the space to its
			// left.
			sms_obtainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			sms_layout.addView(sms_obtain, sms_obtainParams);
			
			//短信验证输入框
			RelativeLayout sms_mess = CommonUtils.getInputEditText(mActivity, new InputFilter[]{new InputFilter.LengthFilter(6)},
		    		SMS_MESS, SMS_CODE_CLEAR_BTN_ID, 2, "请输入短信验证码", null,"a00000input_h1");
			// The SMS input uses the same 56 or 72 pixel height test as the button, so the two
			// line up; a change to one test should be matched in the other.
			RelativeLayout.LayoutParams sms_messParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 56);
			if(FusionField.mScreenWidth > 480 || FusionField.mScreenHeight > 800)
				sms_messParams = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT,72);
			// Together with LEFT_OF the get-code button, FILL_PARENT width stretches the input
			// from the row's left edge up to 15 pixels before the button.
			sms_messParams.rightMargin = 15;
			sms_messParams.topMargin = 16;
			sms_messParams.addRule(RelativeLayout.LEFT_OF,SMS_OBTAIN);
			sms_layout.addView(sms_mess, sms_messParams);
		    
			//确定支付按钮
			Button sure_pay = new Button(mActivity);
			// Pay button, reached by SURE_PAY. Its 40 and 50 pixel margins set it apart from the
			// SMS row and the end of the column.
			sure_pay.setId(SURE_PAY);
			sure_pay.setText("确定支付");
			sure_pay.setTextColor(Color.WHITE);
			sure_pay.setTextSize(22);
			sure_pay.setFocusable(true);

			sure_pay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			sure_pay.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams sure_payParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			sure_payParams.topMargin=40;
			sure_payParams.bottomMargin=50;
			body_layout.addView(sure_pay, sure_payParams);
			
			//空 字符串
			TextView bind_pay_null = new TextView(mActivity);
			// Spacer 250 pixels high, kept GONE so it takes no space. If the spacer is shown, the
			// scroll content grows by 250 pixels at its end.
			bind_pay_null.setId(BIND_PAY_NULL);
			bind_pay_null.setVisibility(android.view.View.GONE);
			LinearLayout.LayoutParams bind_pay_nullParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 250);
			body_layout.addView(bind_pay_null, bind_pay_nullParams);
			//增加键盘布局
			LinearLayout keyboard = new KeyBoardCVV2Layout().getKeyBoardCVV2Layout(mActivity);
			// The keyboard is added last to the root, so it draws above the scroll view, and it is
			// pinned to the bottom edge at full width.
			keyboard.setBackgroundColor(Color.BLACK);
		    RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
		    mWapLayout.addView(keyboard, keyboardParams);
			// The caller gets the whole tree and finds the views it needs through the public id
			// constants.
			return mWapLayout;
	}	
}
