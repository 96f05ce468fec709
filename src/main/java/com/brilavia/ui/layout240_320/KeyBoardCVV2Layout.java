/*
 * Builds a hidden on-screen keypad entirely in code: a vertical LinearLayout holding four rows,
 * each a horizontal LinearLayout of three equal-width keys. Every key gets a fixed ID from the
 * constants below, so a caller that adds the returned layout to its view tree can later find the
 * keys with findViewById and reveal the keypad by changing its visibility. All keys share one
 * background drawable loaded through MyGetPicture. Ten keys are text Buttons with no text set
 * here, and two keys in the last row are ImageButtons that carry an icon bitmap.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.ui.MyGetPicture;

/**
 * Has no fields besides constants, so each call to getKeyBoardCVV2Layout makes a fresh,
 * independent set of views for the given Activity.
 */
public class KeyBoardCVV2Layout {

	// 控件ID
	public static final int KEYBOARDCVV2 = 0x0049;
	/**
	 * Key IDs run consecutively from 0x004A to 0x0055, row by row and left to right; for example,
	 * CVV2BUTTON2_3 is row 2, column 3. They must stay distinct from each other and from other IDs
	 * in the same view tree, because findViewById returns the first match.
	 */
	public static final int CVV2BUTTON1_1 = 0x004A;
	public static final int CVV2BUTTON1_2 = 0x004B;
	public static final int CVV2BUTTON1_3 = 0x004C;
	public static final int CVV2BUTTON2_1 = 0x004D;
	public static final int CVV2BUTTON2_2 = 0x004E;
	public static final int CVV2BUTTON2_3 = 0x004F;
	public static final int CVV2BUTTON3_1 = 0x0050;
	public static final int CVV2BUTTON3_2 = 0x0051;
	public static final int CVV2BUTTON3_3 = 0x0052;
	public static final int CVV2BUTTON4_1 = 0x0053;
	public static final int CVV2BUTTON4_2 = 0x0054;
	public static final int CVV2BUTTON4_3 = 0x0055;


	/*
	 * CVV2键盘，四行三列，默认隐藏
	 */
	public LinearLayout getKeyBoardCVV2Layout(Activity act) {

		// Root container; its ID KEYBOARDCVV2 lets code find the whole keypad at once to show or
		// hide it.
		LinearLayout kd = new LinearLayout(act);
		kd.setId(KEYBOARDCVV2);
		kd.setOrientation(LinearLayout.VERTICAL);
		// GONE rather than INVISIBLE, so the hidden keypad takes up no space in its parent until
		// it is made visible.
		kd.setVisibility(View.GONE);

		{
			LinearLayout layout = new LinearLayout(act);
			// Each row fills the parent's width and is a fixed 35 raw pixels high, not dp, so the
			// four rows take 140 pixels on any screen density.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 35);
			kd.addView(layout, lp);

			Button bt = new Button(act);
			bt.setId(CVV2BUTTON1_1);
			// The one-argument setTextSize uses scaled pixels, so size 28 grows with the user's
			// font setting; Color.rgb(255, 255, 255) is opaque white.
			bt.setTextSize(28);
			bt.setTextColor(Color.rgb(255, 255, 255));
			bt.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			// Giving all three keys width 0 and weight 1 splits the row evenly; on a
			// 240-pixel-wide row, each key gets 80 pixels. With a nonzero width, the weights would
			// share only the leftover space, and the keys could end up unequal.
			LinearLayout.LayoutParams btlp = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			btlp.weight = 1;
			layout.addView(bt, btlp);

			Button bj_del = new Button(act);
			bj_del.setId(CVV2BUTTON1_2);
			bj_del.setTextSize(28);
			bj_del.setTextColor(Color.rgb(255, 255, 255));
			bj_del.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams bj_dellp = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			bj_dellp.weight = 1;
			layout.addView(bj_del, bj_dellp);

			Button bj_less = new Button(act);
			bj_less.setId(CVV2BUTTON1_3);
			bj_less.setTextSize(28);
			bj_less.setTextColor(Color.rgb(255, 255, 255));
			bj_less.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams bj_lesslp = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			bj_lesslp.weight = 1;
			layout.addView(bj_less, bj_lesslp);

		}

		{
			LinearLayout layout = new LinearLayout(act);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 35);
			kd.addView(layout, lp);

			Button bg = new Button(act);
			bg.setId(CVV2BUTTON2_1);
			bg.setTextSize(28);
			bg.setTextColor(Color.rgb(255, 255, 255));
			bg.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp2.weight = 1;
			layout.addView(bg, lp2);

			Button cl = new Button(act);
			cl.setId(CVV2BUTTON2_2);
			cl.setTextSize(28);
			cl.setTextColor(Color.rgb(255, 255, 255));
			cl.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp3.weight = 1;
			layout.addView(cl, lp3);

			Button xh = new Button(act);
			xh.setId(CVV2BUTTON2_3);
			xh.setTextSize(28);
			xh.setTextColor(Color.rgb(255, 255, 255));
			xh.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp4.weight = 1;
			layout.addView(xh, lp4);

		}

		{
			LinearLayout layout = new LinearLayout(act);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 35);
			kd.addView(layout, lp);

			Button phone = new Button(act);
			phone.setId(CVV2BUTTON3_1);
			phone.setTextSize(28);
			phone.setTextColor(Color.rgb(255, 255, 255));
			phone.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp5.weight = 1;
			layout.addView(phone, lp5);

			Button txt = new Button(act);
			txt.setId(CVV2BUTTON3_2);
			txt.setTextSize(28);
			txt.setTextColor(Color.rgb(255, 255, 255));
			txt.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp6.weight = 1;
			layout.addView(txt, lp6);

			Button del = new Button(act);
			del.setId(CVV2BUTTON3_3);
			del.setTextSize(28);
			del.setTextColor(Color.rgb(255, 255, 255));
			del.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp7.weight = 1;
			layout.addView(del, lp7);
		}

		{
			LinearLayout layout = new LinearLayout(act);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 35);
			kd.addView(layout, lp);

			// This key is an ImageButton rather than a Button, so it shows a bitmap over the
			// shared background and gets no text size or colour.
			ImageButton Vkeyboard = new ImageButton(act);
			Vkeyboard.setId(CVV2BUTTON4_1);
			Vkeyboard.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			Vkeyboard.setImageBitmap(MyGetPicture.getBitmapPicture(act,
					"images240_320/a00000xia05"));

			LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp9.weight = 1;
			layout.addView(Vkeyboard, lp9);

			Button logout = new Button(act);
			logout.setId(CVV2BUTTON4_2);
			logout.setTextSize(28);
			logout.setTextColor(Color.rgb(255, 255, 255));
			logout.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp10.weight = 1;
			layout.addView(logout, lp10);

			ImageButton dj = new ImageButton(act);
			dj.setId(CVV2BUTTON4_3);
			dj.setBackgroundDrawable(MyGetPicture
					.getDrawablePicture(act,"images240_320/a00000but"));
			dj.setImageBitmap(MyGetPicture.getBitmapPicture(act,
					"images240_320/a00000keyboard_02"));

			LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT);
			lp11.weight = 1;
			layout.addView(dj, lp11);

		}

		// The returned layout has no parent yet; the caller must add it to a view tree before its
		// keys can be found or shown.
		return kd;
	}

}
