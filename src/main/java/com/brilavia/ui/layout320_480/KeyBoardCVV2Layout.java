/*
 * Builds, entirely in code, a keypad panel for the 320x480 layout and returns it unattached and
 * hidden. A vertical root holds four horizontal rows, each 50 high, and each row splits its width
 * evenly among three keys. Ten keys are plain text buttons whose labels are never set here, and
 * two keys in the bottom row are image buttons. Callers reach each key only through the public
 * integer ids below, typically with findViewById after adding the panel to a view hierarchy, and
 * they must make the panel visible themselves.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.ui.MyGetPicture;

public class KeyBoardCVV2Layout {
	/**
	 * The thirteen ids run consecutively from 0x49 for the root panel through 0x55 for the last
	 * key. Because findViewById returns the first match it finds, another view in the same
	 * hierarchy that uses one of these values could be found in place of the intended key.
	 */
	public static final int KEYBOARDCVV2 = 0X49;
	public static final int CVV2BUTTON1_1 = 0X4a;
	public static final int CVV2BUTTON1_2 = 0X4b;
	public static final int CVV2BUTTON1_3 = 0X4c;
	public static final int CVV2BUTTON2_1 = 0X4d;
	public static final int CVV2BUTTON2_2 = 0X4e;
	public static final int CVV2BUTTON2_3 = 0X4f;
	public static final int CVV2BUTTON3_1 = 0X50;
	public static final int CVV2BUTTON3_2 = 0X51;
	public static final int CVV2BUTTON3_3 = 0X52;
	public static final int CVV2BUTTON4_1 = 0X53;
	public static final int CVV2BUTTON4_2 = 0X54;
	public static final int CVV2BUTTON4_3 = 0X55;
	
    /**
     * Every call builds a fresh view tree from the given activity. Adding two results to one
     * hierarchy would therefore give two views for each id.
     */
    public LinearLayout getKeyBoardCVV2Layout(Activity activity){
		LinearLayout keyBoardCvv2 = new LinearLayout(activity);
		keyBoardCvv2.setId(KEYBOARDCVV2);
		keyBoardCvv2.setOrientation(LinearLayout.VERTICAL);
		// GONE keeps the panel out of layout entirely, so it takes no space until a caller
		// switches it to VISIBLE.
		keyBoardCvv2.setVisibility(View.GONE);
		
		LinearLayout kb1 = new LinearLayout(activity);
		// Rows fill the parent's width and have a fixed height of 50 pixels, so the four rows
		// stack to 200 pixels. Each row is added to the root before its keys are created, but the
		// order of rows in the root sets their top-to-bottom order.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
		keyBoardCvv2.addView(kb1,params1);
		
		Button cvv2Button1_1 = new Button(activity);
		cvv2Button1_1.setId(CVV2BUTTON1_1);
		cvv2Button1_1.setTextSize(24);
		cvv2Button1_1.setTextColor(Color.rgb(255, 255, 255));
		// Every key, text or image, uses this same background asset, so changing the key look
		// means changing each of the twelve calls.
		cvv2Button1_1.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		// Zero width together with weight 1 makes the row share its width equally among its three
		// keys. For example, a 320 pixel row gives each key about 106 pixels, and each key fills
		// the row's full 50 pixel height.
		LinearLayout.LayoutParams paramsC11 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC11.weight = 1;
		kb1.addView(cvv2Button1_1,paramsC11);
		Button cvv2Button1_2 = new Button(activity);
		cvv2Button1_2.setId(CVV2BUTTON1_2);
		cvv2Button1_2.setTextSize(24);
		cvv2Button1_2.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button1_2.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC12 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC12.weight = 1;
		kb1.addView(cvv2Button1_2,paramsC12);
		
		Button cvv2Button1_3 = new Button(activity);
		cvv2Button1_3.setId(CVV2BUTTON1_3);
		cvv2Button1_3.setTextSize(24);
		cvv2Button1_3.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button1_3.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC13 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC13.weight = 1;
		kb1.addView(cvv2Button1_3,paramsC13);
		
		// The second row repeats the first row's pattern: a full-width, 50-high row holding three
		// equal-weight text keys.
		LinearLayout kb2 = new LinearLayout(activity);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
		keyBoardCvv2.addView(kb2,params2);
		
		Button cvv2Button2_1 = new Button(activity);
		cvv2Button2_1.setId(CVV2BUTTON2_1);
		cvv2Button2_1.setTextSize(24);
		cvv2Button2_1.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button2_1.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC21 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC21.weight = 1;
		kb2.addView(cvv2Button2_1,paramsC21);
		
		Button cvv2Button2_2 = new Button(activity);
		cvv2Button2_2.setId(CVV2BUTTON2_2);
		cvv2Button2_2.setTextSize(24);
		cvv2Button2_2.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button2_2.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC22 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC22.weight = 1;
		kb2.addView(cvv2Button2_2,paramsC22);
		
		Button cvv2Button2_3 = new Button(activity);
		cvv2Button2_3.setId(CVV2BUTTON2_3);
		cvv2Button2_3.setTextSize(24);
		cvv2Button2_3.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button2_3.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC23 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC23.weight = 1;
		kb2.addView(cvv2Button2_3,paramsC23);
		
		// The third row follows the same pattern again.
		LinearLayout kb3 = new LinearLayout(activity);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
		keyBoardCvv2.addView(kb3,params3);
		
		Button cvv2Button3_1 = new Button(activity);
		cvv2Button3_1.setId(CVV2BUTTON3_1);
		cvv2Button3_1.setTextSize(24);
		cvv2Button3_1.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button3_1.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC31 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC31.weight = 1;
		kb3.addView(cvv2Button3_1,paramsC31);
		
		Button cvv2Button3_2 = new Button(activity);
		cvv2Button3_2.setId(CVV2BUTTON3_2);
		cvv2Button3_2.setTextSize(24);
		cvv2Button3_2.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button3_2.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC32 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC32.weight = 1;
		kb3.addView(cvv2Button3_2,paramsC32);
		
		Button cvv2Button3_3 = new Button(activity);
		cvv2Button3_3.setId(CVV2BUTTON3_3);
		cvv2Button3_3.setTextSize(24);
		cvv2Button3_3.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button3_3.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC33 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC33.weight = 1;
		kb3.addView(cvv2Button3_3,paramsC33);
		
		// The bottom row mixes key types: text key 4_2 sits between two image keys.
		LinearLayout kb4 = new LinearLayout(activity);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
		keyBoardCvv2.addView(kb4,params4);
		
		// Image buttons show a bitmap instead of text, so no text size or colour is set on them.
		// This key takes its icon from a different asset than key 4_3.
		ImageButton cvv2Button4_1 = new ImageButton(activity);
		cvv2Button4_1.setId(CVV2BUTTON4_1);
		cvv2Button4_1.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		cvv2Button4_1.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "images320_480/a00000xia05"));
		LinearLayout.LayoutParams paramsC41 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC41.weight = 1;
		kb4.addView(cvv2Button4_1,paramsC41);
		
		// This is the only text key in the bottom row; like the other text keys, it has 24-size
		// white text but no label.
		Button cvv2Button4_2 = new Button(activity);
		cvv2Button4_2.setId(CVV2BUTTON4_2);
		cvv2Button4_2.setTextSize(24);
		cvv2Button4_2.setTextColor(Color.rgb(255, 255, 255));
		cvv2Button4_2.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		LinearLayout.LayoutParams paramsC42 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC42.weight = 1;
		kb4.addView(cvv2Button4_2,paramsC42);
		
		ImageButton cvv2Button4_3 = new ImageButton(activity);
		cvv2Button4_3.setId(CVV2BUTTON4_3);
		cvv2Button4_3.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, "images320_480/a00000but"));
		cvv2Button4_3.setImageBitmap(MyGetPicture.getBitmapPicture(activity, "images320_480/a00000keyboard_02"));
		LinearLayout.LayoutParams paramsC43 = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
		paramsC43.weight = 1;
		kb4.addView(cvv2Button4_3,paramsC43);
		
		// The returned panel has no parent yet, so the caller must add it to a layout before its
		// keys can be found by id.
		return keyBoardCvv2;
	}
}
