/*
 * Builds, entirely in code, a hidden vertical panel of four equal-height rows with three
 * equal-width keys each, and returns it to the caller for insertion into a view tree. Every key
 * gets a fixed integer ID from a contiguous block starting at 73, so other code can locate keys
 * with findViewById once the panel is attached. The method sets no click listeners and no button
 * text; it only applies a white 32-size text style and shared backgrounds. The panel starts as
 * GONE, so it takes no space until something makes it visible.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.ui.MyGetPicture;

public class KeyBoardCVV2Layout {
	/**
	 * Assigned to the outer container; the twelve key IDs follow it, so the whole range 73 to 85
	 * should stay distinct from other IDs in the same view tree, or findViewById may return a
	 * different view.
	 */
	public final static int KEYBOARDCVV2 = 73;
	/**
	 * Keys are numbered row-major as 73 + (row - 1) * 3 + column; for example, row 3 column 2
	 * gives 73 + 6 + 2 = 81, which equals CVV2BUTTON3_2.
	 */
	public final static int CVV2BUTTON1_1 = KEYBOARDCVV2 + 1;
	public final static int CVV2BUTTON1_2 = KEYBOARDCVV2 + 2;
	public final static int CVV2BUTTON1_3 = KEYBOARDCVV2 + 3;
	public final static int CVV2BUTTON2_1 = KEYBOARDCVV2 + 4;
	public final static int CVV2BUTTON2_2 = KEYBOARDCVV2 + 5;
	public final static int CVV2BUTTON2_3 = KEYBOARDCVV2 + 6;
	public final static int CVV2BUTTON3_1 = KEYBOARDCVV2 + 7;
	public final static int CVV2BUTTON3_2 = KEYBOARDCVV2 + 8;
	public final static int CVV2BUTTON3_3 = KEYBOARDCVV2 + 9;
	public final static int CVV2BUTTON4_1 = KEYBOARDCVV2 + 10;
	public final static int CVV2BUTTON4_2 = KEYBOARDCVV2 + 11;
	public final static int CVV2BUTTON4_3 = KEYBOARDCVV2 + 12;

	/**
	 * Each call creates a fresh set of views tied to the given activity, and the class keeps no
	 * state between calls.
	 */
	public LinearLayout getKeyBoardCVV2Layout(Activity activity) {
		// The display height is in pixels, and each row gets a tenth of it by integer division;
		// for example, 1920 gives 192 px rows and 768 px for the panel, while 854 truncates to 85
		// px rows.
		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout relative = new LinearLayout(activity);
		relative.setId(KEYBOARDCVV2);
		relative.setOrientation(LinearLayout.VERTICAL);
		// GONE rather than INVISIBLE, so the panel reserves no layout space until shown.
		relative.setVisibility(View.GONE);
		{
			LinearLayout linear = new LinearLayout(activity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					screenHeight / 10);
			relative.addView(linear, param);
			{
				// No label is set here, so the key starts with empty text; only the text size and
				// the white colour are fixed.
				Button b = new Button(activity);
				b.setId(CVV2BUTTON1_1);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				// A zero width with weight 1 makes the three keys in a row split the row's width
				// equally, so each takes one third regardless of content.
				LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param1.weight = 1;
				linear.addView(b, param1);

				b = new Button(activity);
				b.setId(CVV2BUTTON1_2);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param2.weight = 1;
				linear.addView(b, param2);

				b = new Button(activity);
				b.setId(CVV2BUTTON1_3);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param3.weight = 1;
				linear.addView(b, param3);
			}
			linear = new LinearLayout(activity);
			LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					screenHeight / 10);
			relative.addView(linear, param4);
			{
				Button b = new Button(activity);
				b.setId(CVV2BUTTON2_1);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param5.weight = 1;
				linear.addView(b, param5);

				b = new Button(activity);
				b.setId(CVV2BUTTON2_2);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param6.weight = 1;
				linear.addView(b, param6);

				b = new Button(activity);
				b.setId(CVV2BUTTON2_3);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param7.weight = 1;
				linear.addView(b, param7);
			}
			linear = new LinearLayout(activity);
			LinearLayout.LayoutParams param8 = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					screenHeight / 10);
			relative.addView(linear, param8);
			{
				Button b = new Button(activity);
				b.setId(CVV2BUTTON3_1);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param9 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param9.weight = 1;
				linear.addView(b, param9);

				b = new Button(activity);
				b.setId(CVV2BUTTON3_2);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param10 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param10.weight = 1;
				linear.addView(b, param10);

				b = new Button(activity);
				b.setId(CVV2BUTTON3_3);
				b.setTextSize(32);
				b.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param11 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param11.weight = 1;
				linear.addView(b, param11);
			}
			linear = new LinearLayout(activity);
			LinearLayout.LayoutParams param12 = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					screenHeight / 10);
			relative.addView(linear, param12);
			{
				// The left and right keys of the last row are ImageButtons, which do not extend
				// Button, so code that looks up CVV2BUTTON4_1 or CVV2BUTTON4_3 must cast to
				// ImageButton or ImageView, not Button.
				ImageButton b = new ImageButton(activity);
				b.setId(CVV2BUTTON4_1);
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				// The bitmap is drawn as the key's foreground image over the shared background
				// drawable.
				b.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"a00000xia05"));
				LinearLayout.LayoutParams param13 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param13.weight = 1;
				linear.addView(b, param13);

				// A separate variable is needed because b is typed as ImageButton in this block,
				// while the middle key is an ordinary text Button.
				Button b1 = new Button(activity);
				b1.setId(CVV2BUTTON4_2);
				b1.setTextSize(32);
				b1.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				b1.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				LinearLayout.LayoutParams param14 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param14.weight = 1;
				linear.addView(b1, param14);

				// Reassigning b creates a new ImageButton; the one added earlier stays in the row
				// because linear already holds it.
				b = new ImageButton(activity);
				b.setId(CVV2BUTTON4_3);
				b.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,"a00000but"));
				b.setImageBitmap(MyGetPicture.getBitmapPicture(activity,"a00000keyboard_02"));
				LinearLayout.LayoutParams param15 = new LinearLayout.LayoutParams(
						0, android.view.ViewGroup.LayoutParams.FILL_PARENT);
				param15.weight = 1;
				linear.addView(b, param15);
			}
		}
		// Returns the root; the caller must add it to a parent and change its visibility before
		// any key appears.
		return relative;
	}
}
