/*
 * Builds the bound-card payment screen as a RelativeLayout and returns it. The shared header sits
 * at the top, a title bar sits below it, and a ScrollView fills the rest. The ScrollView holds one
 * vertical column with these rows: order details (merchant, total), the chosen card (icon and
 * masked number), a CVV2 field, an SMS code field with its request button, a switch-to-account
 * button, a submit image button and an invisible spacer. A CVV2 keypad from KeyBoardCVV2Layout is
 * pinned to the bottom at 140 pixels high. The shown texts are only starting values; callers find
 * the views through the public static ids to replace them and attach handlers.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

/**
 * ClassName: BindPayLayout <br/>
 * Function: 绑定卡支付界面布局<br/>
 */
public class BindPayLayout {

	/**
	 * The ids are static but not final, so reassigning one changes the ids given to views in every
	 * layout built afterwards. The RelativeLayout rules below also read these fields at build
	 * time.
	 */
	public static int TOPLAYOUT = 212;
	public static int TITLE = 213;
	public static int BANK_NAME = 214;
	public static int ORDER_ALLPRICE = 215;
	public static int SCROLL = 218;
	public static int ORDER_MESS = 219;
	public static int NEAR_BIND = 220;
	public static int BANK_ICON = 221;
	public static int BANK_NUMBER = 222;
	public static int CVV2_NUMBER = 223;
	public static int SMS_LAYOUT = 224;
	public static int SMS_MESS = 225;
	public static int SMS_OBTAIN = 226;
	public static int ACCOUNT_PAY = 227;
	public static int SURE_PAY = 228;
	public static int BIND_PAY_NULL = 229;

	/**
	 * Each call builds a fresh tree and loads every image again; no view is shared between calls.
	 */
	public RelativeLayout getBindPayLayout(Activity activity) {

		RelativeLayout layout = new RelativeLayout(activity);

		Drawable bank = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000bg");
		layout.setBackgroundDrawable(bank);

		// 公用标头布局
		TopLayout toplayout = new TopLayout();
		RelativeLayout top_layout = toplayout.getTopLayout(activity);
		// The id must be set before the title's BELOW rule is used, because that rule finds its
		// anchor by this number.
		top_layout.setId(TOPLAYOUT);

		RelativeLayout.LayoutParams titleLayout_Params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which switches on this parent-alignment rule.
		titleLayout_Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		layout.addView(top_layout, titleLayout_Params);

		// 我的支付方式布局层
		LinearLayout title = new LinearLayout(activity);
		title.setId(TITLE);
		title.setGravity(Gravity.CENTER_VERTICAL);
		Drawable titlebg = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000titlebg");
		title.setBackgroundDrawable(titlebg);

		// 我的支付方式布局层在父布局中的参数
		RelativeLayout.LayoutParams titleLayout_Params1 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayout_Params1.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		layout.addView(title, titleLayout_Params1);

		ImageView titlepic = new ImageView(activity);
		Bitmap titlepicture = MyGetPicture.getBitmapPicture(activity, "images240_320/a00000title_01");
		titlepic.setImageBitmap(titlepicture);

		LinearLayout.LayoutParams titlepic_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlepic_params.leftMargin = 10;

		title.addView(titlepic, titlepic_params);

		// 所需滚动条布局
		ScrollView scroll_body_layout = new ScrollView(activity);
		scroll_body_layout.setId(SCROLL);

		RelativeLayout.LayoutParams titleLayout_Params2 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Only a BELOW rule bounds the scroll area. Nothing keeps it above the keypad, and the
		// keypad, added last, is drawn over any part of the scroll area that falls in the bottom
		// 140 pixels.
		titleLayout_Params2.addRule(RelativeLayout.BELOW, TITLE);
		layout.addView(scroll_body_layout, titleLayout_Params2);

		// The single child of the ScrollView. Every row of the form is added to this column in
		// order, top to bottom.
		LinearLayout order_mess_layout = new LinearLayout(activity);
		order_mess_layout.setGravity(Gravity.CENTER_HORIZONTAL);
		order_mess_layout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams title_layoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scroll_body_layout.addView(order_mess_layout, title_layoutparams);


		// 您的订单信息
		TextView order_mess = new TextView(activity);
		order_mess.setId(ORDER_MESS);
		order_mess.setText("您的订单信息");
		order_mess.setTextSize(17);
		order_mess.setTextColor(Color.rgb(94, 97, 112));
		order_mess.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		order_mess.setPadding(10, 5, 0, 5);
		Drawable title_bg2 = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_top1a");
		order_mess.setBackgroundDrawable(title_bg2);

		LinearLayout.LayoutParams order_mess_layoutparams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		order_mess_layoutparams.topMargin=10;
		order_mess_layoutparams.leftMargin=6;
		order_mess_layoutparams.rightMargin=6;

		order_mess_layout.addView(order_mess, order_mess_layoutparams);

		// 商户名
		LinearLayout companyLayout = new LinearLayout(activity);
		Drawable company_bg = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_top2");
		companyLayout.setBackgroundDrawable(company_bg);
		companyLayout.setGravity(Gravity.CENTER_VERTICAL);
		// 商户之类布局参数
		LinearLayout.LayoutParams shopname_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		shopname_params.leftMargin=6;
		shopname_params.rightMargin=6;		

		order_mess_layout.addView(companyLayout, shopname_params);

		// 商户名称
		TextView companyName_text = new TextView(activity);
		companyName_text.setText("商户名");
		companyName_text.setTextSize(16);
		companyName_text.setTextColor(Color.rgb(0, 0, 0));
		companyName_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		LinearLayout.LayoutParams companyName_textparams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		companyName_textparams.topMargin=5;
		companyName_textparams.bottomMargin=5;
		companyName_textparams.leftMargin=10;
		companyName_textparams.rightMargin=10;

		companyLayout.addView(companyName_text, companyName_textparams);

		// 商户名
		TextView companyName = new TextView(activity);
		// The merchant value text carries the BANK_NAME id, so the caller can find it and set the
		// merchant shown.
		companyName.setId(BANK_NAME);
		companyName.setText("上海浦东发展银行");
		companyName.setTextSize(16);
		companyName.setTextColor(Color.rgb(135, 142, 147));
		companyName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		LinearLayout.LayoutParams companyName_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		companyLayout.addView(companyName, companyName_params);

		// 下单总价
		LinearLayout totalLayout = new LinearLayout(activity);
		Drawable totle_bg = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_top3");
		totalLayout.setBackgroundDrawable(totle_bg);
		totalLayout.setGravity(Gravity.CENTER_VERTICAL);
		// 下单总价布局参数
		LinearLayout.LayoutParams totalLayoutparams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		totalLayoutparams.leftMargin=6;
		totalLayoutparams.rightMargin=6;
		totalLayoutparams.bottomMargin=5;

		order_mess_layout.addView(totalLayout, totalLayoutparams);

		// 订单总价
		TextView total_text = new TextView(activity);
		total_text.setText("总    价");
		total_text.setTextSize(16);
		total_text.setTextColor(Color.rgb(0, 0, 0));
		total_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		total_text.setPadding(0, 5, 0, 5);
		LinearLayout.LayoutParams total_textparams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		total_textparams.leftMargin=10;
		total_textparams.rightMargin=10;

		totalLayout.addView(total_text, total_textparams);

		// 订单总价的数字展示
		TextView total = new TextView(activity);
		// Found by ORDER_ALLPRICE so the caller can write the real order total over this text.
		total.setId(ORDER_ALLPRICE);
		total.setText("1562元");
		total.setTextSize(16);
		total.setTextColor(Color.rgb(135, 142, 147));
		total.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		LinearLayout.LayoutParams total_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		totalLayout.addView(total, total_params);

		// 您的信用卡信息
		TextView near_mess = new TextView(activity);
		near_mess.setText("您的信用卡信息");
		near_mess.setTextSize(17);
		near_mess.setTextColor(Color.rgb(94, 97, 112));
		near_mess.setPadding(10, 5, 0, 5);
		Drawable near = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_top1");
		near_mess.setBackgroundDrawable(near);

		LinearLayout.LayoutParams near_mess_layoutparams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		near_mess_layoutparams.leftMargin=6;
		near_mess_layoutparams.rightMargin=6;

		order_mess_layout.addView(near_mess, near_mess_layoutparams);

		// 您的信用卡信息中的卡图片
		LinearLayout near_bind = new LinearLayout(activity);
		near_bind.setId(NEAR_BIND);
		near_bind.setOrientation(LinearLayout.HORIZONTAL);
		Drawable nearbg_bank = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_top3a");
		near_bind.setBackgroundDrawable(nearbg_bank);
		near_bind.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams near_bind_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		near_bind_params.leftMargin=6;
		near_bind_params.rightMargin=6;
		near_bind_params.bottomMargin=5;

		order_mess_layout.addView(near_bind, near_bind_params);

		// 展示的卡图片
		ImageView bank_icon = new ImageView(activity);
		bank_icon.setId(BANK_ICON);
		bank_icon.setBackgroundColor(0x00000000);
		Bitmap icon_bank = MyGetPicture.getBitmapPicture(activity, "images240_320/a00000bank_all");
		bank_icon.setImageBitmap(icon_bank);
		bank_icon.setPadding(0, 5, 0, 5);

		LinearLayout.LayoutParams bank_icon_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bank_icon_params.rightMargin=10;
		bank_icon_params.leftMargin=10;

		near_bind.addView(bank_icon, bank_icon_params);

		// 展示的卡展示文本的上下文
		TextView bank_number = new TextView(activity);
		bank_number.setId(BANK_NUMBER);
		bank_number.setPadding(0, 5, 0, 5);
		// Only the starting text; the caller sets the masked number shown for the selected card
		// through BANK_NUMBER.
		bank_number.setText("3536-****-****-4575");
		bank_number.setTextSize(16);
		bank_number.setTextColor(Color.rgb(27, 50, 129));
		LinearLayout.LayoutParams bank_number_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		near_bind.addView(bank_number, bank_number_params);

		// CV2数字

		LinearLayout cvv2_layout = new LinearLayout(activity);
		cvv2_layout.setOrientation(LinearLayout.HORIZONTAL);
		Drawable cvvbg = MyGetPicture.getDrawablePicture(activity, "images240_320/a00000input_h1");
		cvv2_layout.setBackgroundDrawable(cvvbg);
		cvv2_layout.setGravity(Gravity.CENTER_VERTICAL);
		// CV2数字
		LinearLayout.LayoutParams cvv2_layout_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		cvv2_layout_params.leftMargin=6;
		cvv2_layout_params.rightMargin=6;
		cvv2_layout_params.bottomMargin=5;

		order_mess_layout.addView(cvv2_layout, cvv2_layout_params);

		// CV2
		TextView cvv2_text = new TextView(activity);
		cvv2_text.setText("CVV2");
		cvv2_text.setTextSize(16);
		cvv2_text.setTextColor(Color.rgb(0, 0, 0));
		cvv2_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Making the label focusable in touch mode lets focus rest on it instead of on the CVV2
		// field that follows.
		cvv2_text.setFocusable(true);
		cvv2_text.setFocusableInTouchMode(true);
		LinearLayout.LayoutParams cvv2_text_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cvv2_text_params.leftMargin=10;
		cvv2_text_params.rightMargin=10;

		cvv2_layout.addView(cvv2_text, cvv2_text_params);

		// CV2数字
		EditText cvv2_number = new EditText(activity);
		cvv2_number.setId(CVV2_NUMBER);
		cvv2_number.setHint("信用卡背面签名栏后三位数字");
		cvv2_number.setSingleLine(true);
		cvv2_number.setTextSize(16);
		cvv2_number.setInputType(0x81);
		// DigitsKeyListener(false, false) accepts digits only, with no sign and no decimal point.
		// The LengthFilter then caps the entry at 4 characters.
		cvv2_number.setKeyListener(new DigitsKeyListener(false, false));
		cvv2_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4), });
		// A transparent background lets the row's input_h1 drawable show behind the text.
		cvv2_number.setBackgroundColor(0x00000000);

		LinearLayout.LayoutParams cvv2_number_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		cvv2_layout.addView(cvv2_number, cvv2_number_params);

		LinearLayout sms_layout = new LinearLayout(activity);
		sms_layout.setId(SMS_LAYOUT);
		sms_layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams sms_mess_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		sms_mess_params.leftMargin=6;
		sms_mess_params.rightMargin=6;
		sms_mess_params.bottomMargin=5;

		order_mess_layout.addView(sms_layout, sms_mess_params);

		// 验证码输入框
		EditText sms_mess = new EditText(activity);
		sms_mess.setId(SMS_MESS);
		sms_mess.setHint("短信验证码");
		sms_mess.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images240_320/a00000input_h1"));
		sms_mess.setSingleLine(true);
		sms_mess.setPadding(5, 11, 0, 11);
		// The length filter stops input after 6 characters.
		sms_mess.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		sms_mess.setInputType(2);
		// The field asks for 200 pixels and has weight 1, while the button beside it has a fixed
		// width of 100. LinearLayout adds any leftover width to the weighted field, or takes any
		// shortfall from it. For example, a 300-pixel row leaves 300 − 200 − 5 − 100 = −5, so the
		// field shrinks to 195 pixels.
		LinearLayout.LayoutParams sms_mess_edit_params = new LinearLayout.LayoutParams(
				200, LayoutParams.WRAP_CONTENT);
		sms_mess_edit_params.rightMargin=5;
		sms_mess_edit_params.weight=1;

		sms_layout.addView(sms_mess, sms_mess_edit_params);

		// 获取验证码
		Button sms_obtain = new Button(activity);
		// The caller finds this button by SMS_OBTAIN to request the code sent by SMS.
		sms_obtain.setId(SMS_OBTAIN);
		sms_obtain.setText("获取短信验证码");
		sms_obtain.setTextSize(16);
		sms_obtain.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images240_320/a00000hqyzmbtn"));
		sms_obtain.setTextColor(Color.rgb(255, 255, 255));
		sms_obtain.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		LinearLayout.LayoutParams sms_obtain_params = new LinearLayout.LayoutParams(
				100, LayoutParams.WRAP_CONTENT);

		sms_layout.addView(sms_obtain, sms_obtain_params);

		// 切换至账户支付
		Button account_pay = new Button(activity);
		account_pay.setId(ACCOUNT_PAY);
		account_pay.setText("切换至账户支付");
		account_pay.setTextSize(17);
		account_pay.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images240_320/a00000input_h1a"));

		account_pay.setTextColor(Color.rgb(0, 0, 0));
		account_pay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// The 100-pixel right padding shifts the centred label left within the button.
		account_pay.setPadding(0, 5, 100, 5);
		LinearLayout.LayoutParams account_pay_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		account_pay_params.rightMargin=6;
		account_pay_params.leftMargin=6;

		order_mess_layout.addView(account_pay, account_pay_params);

		// submit按钮
		ImageButton sure_pay = new ImageButton(activity);
		sure_pay.setId(SURE_PAY);
		sure_pay.setBackgroundColor(0x00000000);
		Bitmap submit = MyGetPicture.getBitmapPicture(activity, "images240_320/a00000submit");
		sure_pay.setImageBitmap(submit);

		LinearLayout.LayoutParams sure_pay_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		sure_pay_params.topMargin=15;
		sure_pay_params.bottomMargin=10;
		sure_pay_params.rightMargin=6;
		sure_pay_params.leftMargin=6;

		order_mess_layout.addView(sure_pay, sure_pay_params);
		
		//底部不可见的占位文本
		TextView bind_pay_null=new TextView(activity);
		// INVISIBLE, unlike GONE, still takes its 10 pixels of height, so the column always ends
		// with that much blank space below the submit button.
		bind_pay_null.setId(BIND_PAY_NULL);
		bind_pay_null.setText("null");
		bind_pay_null.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams bind_pay_null_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 10);
		order_mess_layout.addView(bind_pay_null, bind_pay_null_params);

		// 键盘布局
		LinearLayout keyboard = new KeyBoardCVV2Layout()
				.getKeyBoardCVV2Layout(activity);

		// A fixed height of 140 pixels, aligned to the parent's bottom edge (-1 again meaning
		// TRUE).
		RelativeLayout.LayoutParams title_layoutparams1 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 140);
		title_layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		layout.addView(keyboard, title_layoutparams1);

		return layout;
	}
}
