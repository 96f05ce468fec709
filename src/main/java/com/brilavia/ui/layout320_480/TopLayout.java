/*
 * Builds the title bar used by the screens: a background strip with a back TextView drawn over it.
 * Both are sized as fractions of the screen size held in FusionField. If either screen dimension
 * is still zero, fixed pixel sizes replace the fractions so the bar does not collapse.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

public class TopLayout {
	/**
	 * Callers can find the back view with this ID to attach its click handling.
	 */
	public static final int BACKBUTTON = 9;

	/** 获取布局内容 */
	public RelativeLayout getTopLayout(Activity activity) {
		RelativeLayout titleLayout = new RelativeLayout(activity);

		// 背景
		RelativeLayout titleBgLayout = new RelativeLayout(activity);
		titleBgLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000topbg"));
		// The height is 9% of the screen height, rounded by adding 0.5 before the int cast. A 480
		// px screen gives 43.2 + 0.5 = 43.7, which becomes 43 px.
		RelativeLayout.LayoutParams titleBgLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (FusionField.mScreenHeight * 0.09f + 0.5f));
		// With a zero dimension the fraction would give 0, so a fixed 45 px height replaces it.
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			titleBgLayoutParam = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 45);
		}
		titleLayout.addView(titleBgLayout, titleBgLayoutParam);

		// 返回按钮
		TextView backBtn = new TextView(activity);
		backBtn.setId(BACKBUTTON);
		backBtn.setText("返回");
		backBtn.setTextColor(Color.WHITE);
		backBtn.setGravity(Gravity.CENTER);
		StateListDrawable backBtnDrawable = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red"),
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red_sel"), null, null);
		backBtn.setBackgroundDrawable(backBtnDrawable);
		// For a 320 x 480 screen this gives 57.6 + 0.5 = 58 px wide and 28.8 + 0.5 = 29 px high.
		RelativeLayout.LayoutParams backBtnParam = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.18f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.06f + 0.5f));
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			backBtnParam = new RelativeLayout.LayoutParams(60, 28);
		}
		// The 10 px left margin and CENTER_VERTICAL place the back button at the left of the
		// strip, centred in its height.
		backBtnParam.leftMargin = 10;
		backBtnParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		titleLayout.addView(backBtn, backBtnParam);

		return titleLayout;
	}
}
