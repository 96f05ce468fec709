/*
 * Shows a list of document types as radio rows, preselects the one whose code matches the incoming
 * "number" extra, and returns the chosen name and code to the caller. onCreate picks a layout by
 * screen size, then builds one row per entry of the parallel arrays papertype_data and typeNum,
 * keeping every row's radio in radios so that a click can uncheck the others. Both the back
 * control's ACTION_UP and the back key put "type" and "number" into the launching intent and set
 * RESULT_OK before finishing.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.tools.Common;
import com.brilavia.ui.layout240_320.PaperType_Item;
import com.brilavia.ui.layout240_320.PapersType_02Layout;

/**
 * 选择证件类型Activity
 */
public class BrilaviaPapersTypeActivity_02 extends BaseActivity {

	private LinearLayout paperTypeList;
	/**
	 * Indexed like typeNum and filled in onCreate; the click listeners walk it to keep exactly one
	 * radio checked.
	 */
	private RadioButton[] radios;
	/**
	 * Code of the current selection; overwritten by the intent extra in onCreate and by each radio
	 * click.
	 */
	private int number = 0;
	/**
	 * Stays at the first entry if no code in typeNum matches the incoming number.
	 */
	private String type = "身份证";

	private MyGetPicture picture;
	private TextView backButton;

	private ImageView titleView;
	private int width = 0;
	private int height = 0;

	private String path = "";
	private String[] papertype_data = { "身份证", "护照", "军官证", "士兵证", "港澳台通行证", "临时身份证", "户口本", "其他类型证件", "警官证" ,"外国人居留证", "回乡证"};
	/**
	 * Parallel to papertype_data: index 8 pairs "警官证" with code 9. Codes skip values, so number is
	 * a code, not an array index.
	 */
	private int[] typeNum = {0, 1, 2, 3, 4, 5, 6, 7, 9, 12, 15};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		
		picture = new MyGetPicture();
		// Only exact 240x320 and 320x480 screens get dedicated layouts and a resource prefix in
		// path; every other size uses the default layout and keeps path empty.
		if(width == 240 && height == 320 ){
			path = Common.dir240_320;
			setContentView(new PapersType_02Layout().getPapersType_02Layout(this));
		}
		else if(width == 320 && height == 480){
			path = Common.dir320_480;
			setContentView(new com.brilavia.ui.layout320_480.PapersType_02Layout().getPapersType_02Layout(this));
		}
		else if(width == 480 && height >= 800){
			setContentView(new com.brilavia.ui.layout.PapersType_02Layout().getPapersType_02Layout(this));
		}
		else{
			setContentView(new com.brilavia.ui.layout.PapersType_02Layout().getPapersType_02Layout(this));
		}
		
		backButton = (TextView) this.findViewById(9);
		titleView = (ImageView) this.findViewById(com.brilavia.ui.layout.PapersType_02Layout.BRILAVIA_IMAGE);
		titleView.setImageBitmap(picture.getBitmapPicture(this, path+"a00000title_01"));
		//返回按钮
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Press shows the selected back image; release restores it and returns the
				// selection.
				if (event.getAction() == MotionEvent.ACTION_DOWN ) {
					backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaPapersTypeActivity_02.this, path+"a00000back_red_sel"));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaPapersTypeActivity_02.this, path+"a00000back_red"));
					hideSysKeyboard();
					// The launching intent is reused as the result, so extras the caller sent come
					// back too, with type and number overwritten.
					Intent intent = getIntent();// 返回页面时直接从这个intent中获得信息
					intent.putExtra("type", type);
					intent.putExtra("number", number);
					setResult(RESULT_OK, intent);
					System.gc();
					finish();
				}
				// Consuming every event keeps the view's own click handling from running.
				return true;
			}
		});
		
		// Read before the rows are built, because preselection compares against it. A missing
		// extra gives 0, the first entry; an unmatched code such as 8 leaves no radio checked
		// while number keeps 8.
		number = this.getIntent().getIntExtra("number", 0);
		paperTypeList = (LinearLayout) this.findViewById(com.brilavia.ui.layout.PapersType_02Layout.PAPERS_TYPE_LIST);

		radios = new RadioButton[typeNum.length];
		
		for (int i = 0; i < typeNum.length; i++) {
			// Final copy so each click listener knows its own row.
			final int index = i;
			View item = null;
			if(width == 240 && height == 320)
				item = new PaperType_Item().getPaperType_Item(this);
			else if(width == 320 && height == 480)
				item = new com.brilavia.ui.layout320_480.PaperType_Item().getPaperType_Item(this);
			else if(width == 480 && height >= 800)
				item = new com.brilavia.ui.layout.PaperType_Item().getPaperType_Item(this);
			else
				item = new com.brilavia.ui.layout.PaperType_Item().getPaperType_Item(this);
			
			// The row views are looked up with the default layout's ids, whichever row class built
			// the item.
			TextView  papersTypeView = (TextView) item.findViewById(com.brilavia.ui.layout.PaperType_Item.PAPERTYPE_NAME_TEXTVIEW);
			papersTypeView.setText(papertype_data[index]);
			RadioButton radioButton = (RadioButton) item.findViewById(com.brilavia.ui.layout.PaperType_Item.PAPERTYPE_RADIOBUTTON);

			radios[index] = radioButton;
			
			if(typeNum[index] == number){
				radioButton.setChecked(true);
				type = papertype_data[index];
			}
			else{
				radioButton.setChecked(false);
			}
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks the clicked row and clears all others; clicking index 3 sets type to
					// "士兵证" and number to 3.
					for (int i = 0; i < typeNum.length; i++) {
						if (i == index) {
							radios[i].setChecked(true);
							type = papertype_data[i];
							number = typeNum[i];
						} else {
							radios[i].setChecked(false);
						}
					}
				}
			});

			paperTypeList.addView(item);
			// Dividers go only between rows, so 11 rows get 10 one-pixel gray lines, each with
			// 2-pixel side margins.
			if(index != typeNum.length-1){
				TextView line = new TextView(this);
				line.setBackgroundColor(Color.GRAY);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
				param.leftMargin = 2;
				param.rightMargin = 2;
				paperTypeList.addView(line, param);
			}
		}

	}
	/**
	 * 监听返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns the same result as the back control, then still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = getIntent();// 返回页面时直接从这个intent中获得信息
			intent.putExtra("type", type);
			intent.putExtra("number", number);
			setResult(RESULT_OK, intent);
			System.gc();
			finish();
			
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * No messages or content requests are handled on this screen.
	 */
	@Override
	public void handlerMessage(Message message) {
	
	}

	@Override
	public void requestContent(Object obj, int methodID) {
		
	}

	@Override
	protected void onStop() {
		// Requests garbage collection each time the screen leaves view.
		super.onStop();
		System.gc();
	}
}
