/*
 * Wraps a styled Dialog that shows one line of text. The constructor sets the layout and finds the
 * text view up front, so setDialogText works before or after show. dismiss hides that same dialog
 * instance.
 */
package com.pelvavex.android.pelvavex.model;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

/**
 * 注册、修改密码成功后的提示框（默认文字为注册成功）
 */
public class Pop_Setting_User_Login_ok {
	private Dialog mDialog;
	private TextView text;

	public Pop_Setting_User_Login_ok(Context context) {
		mDialog = new Dialog(context, R.style.Setting_User_login_Ok_Dialog_Style);
		mDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(R.layout.setting_user_login_ok);
		text = (TextView) mDialog.findViewById(R.id.s_u_l_ok_text);
	}

	public void setDialogText(String str) {
		text.setText(str);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
