/*
 * Wraps a Dialog that is built in the constructor from a style and a layout resource and sized to
 * wrap its content. The Dialog is public so callers can find the layout's buttons and attach
 * handlers; show() and dismiss() only pass through to it.
 */
package com.pelvavex.android.pelvavex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvavex.android.pelvavex.R;

/**
 * 交卷时还有题目没有作答：询问是否仍然交卷（调用方设置是/否按钮）
 */
public class Pop_Question_Submit_ISFinished {
	/**
	 * Created once per object, so show() and dismiss() always act on this same window.
	 */
	public Dialog mDialog;

	public Pop_Question_Submit_ISFinished(Activity context) {
		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		Window window = mDialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(R.layout.pop_question_submit_isfinished);
		mDialog.setFeatureDrawableAlpha(0, 0);// dialog背景透明
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
