/*
 * Wraps a Dialog that is built in the constructor from a style and a layout resource and sized to
 * wrap its content. The field is public so callers can reach the layout's button and attach a
 * handler; show() and dismiss() pass through to it.
 */
package com.pelvavex.android.pelvavex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvavex.android.pelvavex.R;

/**
 * 交卷时一道题也没有作答：提示先作答（调用方设置确定按钮）
 */
public class Pop_Question_Submit_ISnull {
	/**
	 * One Dialog per object; repeated show() calls reuse the same window and its handlers.
	 */
	public Dialog mDialog;

	public Pop_Question_Submit_ISnull(Activity context) {
		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		Window window = mDialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(R.layout.pop_question_submit_isnull);
		mDialog.setFeatureDrawableAlpha(0, 0);// dialog背景透明
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
