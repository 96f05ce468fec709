/*
 * Builds the payment-method screen as a RelativeLayout in code. It starts with the shared
 * TopLayout bar, then two centred image buttons and a bold notice line. Each view is placed under
 * the previous one by a RelativeLayout.BELOW rule that points at an id set from this class's
 * constants. No click handling is attached here, so the buttons can be found through
 * CREDIT_CARD_BUTTON and PAY_BRILAVIA_BUTTON.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.ui.MyGetPicture;

public class PayMoneyWayLayout {
	
	/**
	 * These ids are what the BELOW rules resolve among siblings, so they must stay distinct from
	 * one another and from TopLayout.BACKBUTTON (9) inside the bar. The fields are not final, so
	 * reassigning one before a call changes both a view's id and the rule aimed at it.
	 */
	public static int TOPLAYOUT = 10;
	public static int CREDIT_CARD_BUTTON = 11;
	public static int PAY_BRILAVIA_BUTTON = 12;

	
	public View getPayMoneyWayLayout(Activity activity){
		RelativeLayout relative = new RelativeLayout(activity);
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000bg"));
		
		RelativeLayout top = new TopLayout().getTopLayout(activity);
		top.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		relative.addView(top, topParams);
		
		ImageButton credit_card_button = new ImageButton(activity);
			credit_card_button.setId(CREDIT_CARD_BUTTON);
			// Colour 0 is fully transparent, so only the bitmap shows and the default button
			// background is gone.
			credit_card_button.setBackgroundColor(0);
			credit_card_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000xykbtn"));
		RelativeLayout.LayoutParams credit_card_buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, so these 100px and 20px gaps vary in physical size across
			// screen densities. setTextSize(16) below uses scaled pixels instead.
			credit_card_buttonParams.topMargin = 100;
			credit_card_buttonParams.addRule(RelativeLayout.BELOW, TOPLAYOUT);
			credit_card_buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		relative.addView(credit_card_button, credit_card_buttonParams);

		ImageButton pay_brilavia_button = new ImageButton(activity);
			pay_brilavia_button.setId(PAY_BRILAVIA_BUTTON);
			pay_brilavia_button.setBackgroundColor(0);
			pay_brilavia_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "a00000pay_brilavia"));
		RelativeLayout.LayoutParams pay_brilavia_buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			pay_brilavia_buttonParams.topMargin = 20;
			pay_brilavia_buttonParams.addRule(RelativeLayout.BELOW, CREDIT_CARD_BUTTON);
			pay_brilavia_buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		relative.addView(pay_brilavia_button, pay_brilavia_buttonParams);
		
		
		TextView textview = new TextView(activity);
			// This notice says the payment route needs real-name verification. It ends the BELOW
			// chain, so a view added under it needs a new id set on this TextView.
			textview.setText("使用快钱支付需要实名验证");
			textview.setTextSize(16);
			textview.setTextColor(Color.BLACK);
			textview.setGravity(Gravity.CENTER_HORIZONTAL);
			textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			textview.setBackgroundResource(0);
		RelativeLayout.LayoutParams textviewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			textviewParams.topMargin = 20;
			textviewParams.addRule(RelativeLayout.BELOW, PAY_BRILAVIA_BUTTON);
			textviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		relative.addView(textview, textviewParams);
		
		return relative;
	}
	
}
