/*
 * Builds the screen that asks the user to confirm deleting a bound bank card and returns its root
 * view. The header, an explanation block and a full-width confirm button are stacked top to bottom
 * with BELOW rules keyed on the public ids. No click handling is attached here; code holding the
 * returned view finds the button by SURE_BTN_ID.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * 确认进入删除银行卡状态的布局：说明文字和确认按钮
 */
public class MakeSureDeleteCardsLayout {

	// 图片目录
	private static final String IMG = Common.dir320_480;

	/* 顶部布局的id */
	public static final int TOPLAYOUT_ID = 150000;
	/* 说明文字的id */
	public static final int MSG_TEXT_ID = 150001;
	/* 确认按钮的id */
	public static final int SURE_BTN_ID = 150002;

	public View getMakeSureDeleteCards(Activity activity) {
		RelativeLayout mainLayout = new RelativeLayout(activity);
		mainLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000bg"));

		// 头部（返回按钮 id 9）
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		topLayout.setId(TOPLAYOUT_ID);
		// A new LayoutParams is created before each addView instead of mutating the previous one.
		// addView keeps the instance it is given, so reusing one object would move earlier
		// children too.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mainLayout.addView(topLayout, params);

		// 说明文字
		TextView msgText = new TextView(activity);
		msgText.setId(MSG_TEXT_ID);
		msgText.setText("删除银行卡后，该卡将解除与您账户的绑定，再次使用时需要重新输入卡信息。\n\n确定要删除已绑定的银行卡吗？");
		msgText.setTextSize(15);
		msgText.setTextColor(Color.BLACK);
		msgText.setGravity(Gravity.CENTER_VERTICAL);
		msgText.setPadding(15, 15, 15, 15);
		msgText.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000input_top1"));
		// The explanation block spans the width less 10 px on each side and sits 20 px below the
		// header.
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 20;
		params.leftMargin = 10;
		params.rightMargin = 10;
		params.addRule(RelativeLayout.BELOW, TOPLAYOUT_ID);
		mainLayout.addView(msgText, params);

		// 确认按钮
		Button sureBtn = new Button(activity);
		sureBtn.setId(SURE_BTN_ID);
		sureBtn.setText("确定删除");
		// The button background is a StateListDrawable built by MySelector. The same bottom image
		// is passed in the first two slots, null in the third, and the grey variant last.
		StateListDrawable sureSelector = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity, IMG + "a00000bottom"),
				MyGetPicture.getDrawablePicture(activity, IMG + "a00000bottom"),
				null,
				MyGetPicture.getDrawablePicture(activity, IMG + "a00000bottom_grey"));
		sureBtn.setBackgroundDrawable(sureSelector);
		sureBtn.setTextSize(18);
		sureBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		sureBtn.setTextColor(Color.WHITE);
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 30;
		params.leftMargin = 10;
		params.rightMargin = 10;
		// Placed 30 px below the explanation text, with the same side margins, so its edges line
		// up with the text block.
		params.addRule(RelativeLayout.BELOW, MSG_TEXT_ID);
		mainLayout.addView(sureBtn, params);

		return mainLayout;
	}
}
