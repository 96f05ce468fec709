/*
 * Builds a payment-choice screen as one RelativeLayout. A background image fills it and the shared
 * header from TopLayout is pinned to the top. Below the header, a credit-card image button, a
 * second payment image button and a bold notice form a centered column. Each child after the
 * header is anchored BELOW the id of the view above it, so the ids set here must stay distinct and
 * nonzero within this root. Every call creates new views and returns the root for the caller to
 * show.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Bitmap;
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

/**
 * 快钱支付和银行卡支付首页
 */
public class PayMoneyWayLayout {
	
	/**
	 * Folder prefix that is joined to each image name before MyGetPicture loads it; all three
	 * images in this layout use it.
	 */
	private String dir=Common.dir240_320;
	/**
	 * Public, so code holding the returned view can find the header and both buttons through
	 * findViewById with these values; the same values are also the anchors for the BELOW rules
	 * below.
	 */
	public static int TOPLAYOUT=10;
	public static int CREDIT_CARD_BUTTON=11;
	public static int PAY_BRILAVIA_BUTTON=12;
	
	public  View getPayMoneyWayLayout(Activity activity)
	{
		//获取默认的RelativeLayout布局===根布局
		RelativeLayout relative=new RelativeLayout(activity);
		//为布局设置背景
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, dir+"a00000bg"));
		
		//获取头部布局，并加入到当前的根布局中
		RelativeLayout top=new TopLayout().getTopLayout(activity);
		top.setId(TOPLAYOUT);//设置Id值
		RelativeLayout.LayoutParams TOPLAYOUTParams=
			new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, the value that a boolean rule such as ALIGN_PARENT_TOP
		// expects.
		TOPLAYOUTParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		relative.addView(top, TOPLAYOUTParams);
		
		//-----------------------------------------------------------------------------------
		
		//为根布局添加【信用卡支付】按钮
		ImageButton credit_card_button=new ImageButton(activity);
		credit_card_button.setId(CREDIT_CARD_BUTTON);//设置Id值
		credit_card_button.setBackgroundColor(Color.TRANSPARENT);//透明背景
		Bitmap bitmap_credit_card_button= MyGetPicture.getBitmapPicture(activity, dir+"a00000xykbtn");//该按钮图片
		credit_card_button.setImageBitmap(bitmap_credit_card_button);
		RelativeLayout.LayoutParams credit_card_buttonParams=
			new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are in pixels, so this leaves a 30 px gap between the header and the first
		// button.
		credit_card_buttonParams.topMargin=30;
		credit_card_buttonParams.addRule(RelativeLayout.BELOW,TOPLAYOUT);		
		credit_card_buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);//水平居中
		relative.addView(credit_card_button, credit_card_buttonParams);
		
		//为根布局添加【快钱支付】按钮
		ImageButton pay_brilavia_button=new ImageButton(activity);
		pay_brilavia_button.setId(PAY_BRILAVIA_BUTTON);
		pay_brilavia_button.setBackgroundColor(Color.TRANSPARENT);
		Bitmap bitmap_pay_brilavia_button= MyGetPicture.getBitmapPicture(activity, dir+"a00000pay_brilavia");
		pay_brilavia_button.setImageBitmap(bitmap_pay_brilavia_button);
		RelativeLayout.LayoutParams pay_brilavia_buttonParams=
			new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pay_brilavia_buttonParams.topMargin=5;
		// This resolves only because the credit-card button is a sibling in the same root and
		// already carries id 11; changing that id without updating this rule breaks the stacking.
		pay_brilavia_buttonParams.addRule(RelativeLayout.BELOW,CREDIT_CARD_BUTTON);		
		pay_brilavia_buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);//水平居中
		relative.addView(pay_brilavia_button, pay_brilavia_buttonParams);
		
		//添加提示信息，TextView
		TextView textview=new TextView(activity);
		textview.setText("使用快钱支付需要实名验证");
		textview.setTextSize(18);
		textview.setTextColor(Color.BLACK);
		textview.setGravity(Gravity.CENTER_HORIZONTAL);
		textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Resource id 0 clears any background, so the root's image shows through behind the
		// notice.
		textview.setBackgroundResource(0);
		RelativeLayout.LayoutParams textviewParams=
			new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textviewParams.topMargin=5;
		textviewParams.addRule(RelativeLayout.BELOW,PAY_BRILAVIA_BUTTON);		
		textviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);//水平居中
		relative.addView(textview, textviewParams);
		
		return relative;
	}
}
