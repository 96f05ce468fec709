/*
 * Builds the payment-method screen as one RelativeLayout. A shared title bar from TopLayout is
 * pinned to the top. Two image buttons and a bold prompt are stacked under it with BELOW rules.
 * Callers can use CREDIT_CARD_BUTTON and PAY_BRILAVIA_BUTTON to look the buttons up in the
 * returned view.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

public class PayMoneyWayLayout {
	/**
	 * These IDs anchor the BELOW rules further down, so each must be set on its view and stay
	 * distinct within this layout.
	 */
	public static int TOPLAYOUT = 10;
	public static int CREDIT_CARD_BUTTON = 11;
	public static int PAY_BRILAVIA_BUTTON = 12;

	/**
	 * Image names are appended to this folder prefix, for example dir + "a00000bg" for the
	 * background.
	 */
	private String dir = Common.dir320_480;

	/** 获取布局内容 */
	public View getPayMoneyWayLayout(Activity activity) {
		RelativeLayout relative = new RelativeLayout(activity);
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,
				dir + "a00000bg"));

		// top layout
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		// Setting the ID is what lets the credit card button's BELOW rule find the title bar.
		topLayout.setId(TOPLAYOUT);

		RelativeLayout.LayoutParams topLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The -1 equals RelativeLayout.TRUE, the value expected by rules such as ALIGN_PARENT_TOP
		// and CENTER_HORIZONTAL that take no anchor view.
		topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		relative.addView(topLayout, topLayoutParam);

		// 信用卡按钮
		ImageButton credit_card_button = new ImageButton(activity);
		credit_card_button.setId(CREDIT_CARD_BUTTON);
		// Color 0 is fully transparent, so the bitmap shows without the default button frame.
		credit_card_button.setBackgroundColor(0);
		credit_card_button.setImageBitmap(MyGetPicture.getBitmapPicture(
				activity, dir + "a00000xykbtn"));
		RelativeLayout.LayoutParams credit_card_button_param = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// LayoutParams margins are raw pixels, so this 50 px gap does not scale with screen
		// density.
		credit_card_button_param.topMargin = 50;
		credit_card_button_param.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		credit_card_button_param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		relative.addView(credit_card_button, credit_card_button_param);

		// 通过快钱支付按钮
		ImageButton pay_brilavia_button = new ImageButton(activity);
		pay_brilavia_button.setId(PAY_BRILAVIA_BUTTON);
		pay_brilavia_button.setBackgroundColor(0);
		pay_brilavia_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity,
				dir + "a00000pay_brilavia"));
		// Despite its name, this params object belongs to the second button, which it chains 10 px
		// under the credit card button.
		RelativeLayout.LayoutParams credit_card_button_param_ = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		credit_card_button_param_.topMargin = 10;
		credit_card_button_param_.addRule(RelativeLayout.BELOW,
				CREDIT_CARD_BUTTON);
		credit_card_button_param_.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		relative.addView(pay_brilavia_button, credit_card_button_param_);

		// 提示文本
		TextView textview = new TextView(activity);
		textview.setText("使用快钱支付需要实名验证");
		textview.setTextSize(20);
		textview.setTextColor(Color.BLACK);
		textview.setGravity(Gravity.CENTER_HORIZONTAL);
		textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textview.setBackgroundResource(0);
		RelativeLayout.LayoutParams prompt_param = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		prompt_param.topMargin = 5;
		prompt_param.addRule(RelativeLayout.BELOW, PAY_BRILAVIA_BUTTON);
		prompt_param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		relative.addView(textview, prompt_param);

		return relative;
	}
}
