/*
 * Builds the shared top bar: a background strip whose height follows the screen height, with a
 * text back button drawn over it, left-aligned and vertically centred. Sizes come from the
 * FusionField screen dimensions, with fixed pixel fallbacks when either dimension is zero.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

public class TopLayout {

	public static final int BACKBUTTON = 9;
	
	public RelativeLayout getTopLayout(Activity activity){
		RelativeLayout titleLayout = new RelativeLayout(activity);//标题布局
		
		RelativeLayout titleBgLayout = new RelativeLayout(activity);
		titleBgLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "a00000topbg"));

		// Adding 0.5 before the int cast rounds the height to the nearest pixel. An 854px screen
		// gives 68.32 + 0.5, truncated to 68, and the outer layout wraps that height.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, (int) (FusionField.mScreenHeight*0.08f+0.5f));// 标题布局参数
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 65);
		}
		titleLayout.addView(titleBgLayout, params2);

		/**
		 * 添加返回按钮
		 */
		TextView backBtn = new TextView(activity);
			backBtn.setId(BACKBUTTON);
			backBtn.setText("返回");
			backBtn.setTextColor(Color.WHITE);
			backBtn.setGravity(Gravity.CENTER);
			StateListDrawable backBtnDrawable = MySelector.newSelector(activity, MyGetPicture.getDrawablePicture(activity, "a00000back_red"), MyGetPicture.getDrawablePicture(activity, "a00000back_red_sel"), null, null);
			backBtn.setBackgroundDrawable(backBtnDrawable);
		// The button is 18% of the width by 4.5% of the height, e.g. 86 x 36 on 480 x 800. If
		// either value is zero, it falls back to 100 x 48.
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth*0.18f+0.5f), (int) (FusionField.mScreenHeight*0.045f+0.5f));// 返回按钮布局
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			params3 = new RelativeLayout.LayoutParams(100, 48);
		}
		params3.leftMargin=12;
		params3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		titleLayout.addView(backBtn, params3);// 添加返回按钮
		
		return titleLayout;
	}
	
}
