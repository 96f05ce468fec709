/*
 * Builds the second registration screen and returns its root. It uses the same skeleton as the
 * sign-in screen: header, title bar, and a ScrollView whose single RelativeLayout child holds a
 * vertical chain. The chain runs phone row, SMS code row, password, confirm password, agreement
 * checkbox row, two agreement texts, then the register button, each placed BELOW the previous one
 * by id. getInputRow makes the labelled rows and getAgreementText the agreement entries. No
 * listeners or validation are set here.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

/**
 * 注册第二步布局：手机号、短信验证码、密码、确认密码、阅读并接受协议、注册按钮
 */
public class NextRegisterLayout {

	// 图片目录
	private static final String IMG = Common.dir320_480;

	// 控件ID（BrilaviaNextRegisterActivity 按这些值查找，各分辨率布局一致）
	public static final int PRIVACA_AGREEMENT_TEXT = 51;
	/**
	 * Together with PRIVACA_AGREEMENT_TEXT, the ids cover the 22 values 51 to 72 with no gaps or
	 * repeats. Several are used in RelativeLayout rules below, so any renumbering must keep them
	 * distinct.
	 */
	public static final int TOPLAYOUT = 52;
	public static final int TOPBAR = 53;
	public static final int SCROLL_BODY_LAYOUT = 54;
	public static final int USERNAME_LAYOUT = 55;
	public static final int USERNAME_TEXT = 56;
	public static final int USERNAME_EDITTEXT = 57;
	public static final int PASSWORD_LAYOUT = 58;
	public static final int PASSWORD_TEXT = 59;
	public static final int PASSWORD_EDITVIEW = 60;
	public static final int AFFIRM_PASSWORD_LAYOUT = 61;
	public static final int AFFIRM_PASSWORD_TEXT = 62;
	public static final int AFFIRM_PASSWORD_EDITTEXT = 63;
	public static final int AUTH_CODE_LAYOUT = 64;
	public static final int AUTH_CODE_EDITTEXT = 65;
	public static final int AUTH_CODE_BUTTON = 66;
	public static final int READ_ACCEPT_LAYOUT = 67;
	public static final int READ_ACCEPT_BUTTON = 68;
	public static final int READ_ACCEPT_TEXT = 69;
	public static final int AGREEMENT_LAYOUT = 70;
	public static final int USER_AGREEMENT_TEXT = 71;
	public static final int REGISTER__BUTTON = 72;

	/**
	 * Returns the concrete RelativeLayout rather than View, unlike the other layout builders.
	 */
	public RelativeLayout getNextRegisterLayout(Activity activity) {
		RelativeLayout relative = new RelativeLayout(activity);
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000bg"));

		// 头部（返回按钮 id 9）
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		topLayout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		relative.addView(topLayout, topLayoutParams);

		// 标题条
		RelativeLayout topbar = new RelativeLayout(activity);
		topbar.setId(TOPBAR);
		topbar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000titlebg"));
		ImageView title_image = new ImageView(activity);
		title_image.setBackgroundColor(Color.TRANSPARENT);
		title_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity, IMG + "a00000title_04"));
		RelativeLayout.LayoutParams title_imageParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title_imageParams.leftMargin = 10;
		title_imageParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		topbar.addView(title_image, title_imageParams);
		RelativeLayout.LayoutParams topbarParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topbarParams.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		relative.addView(topbar, topbarParams);

		ScrollView scroll_body_layout = new ScrollView(activity);
		scroll_body_layout.setId(SCROLL_BODY_LAYOUT);
		RelativeLayout body_layout = new RelativeLayout(activity);

		// 手机号
		RelativeLayout username_layout = getInputRow(activity, USERNAME_LAYOUT, "a00000input_top1",
				USERNAME_TEXT, "手机号码：", USERNAME_EDITTEXT, "请输入11位手机号码", 11, InputType.TYPE_CLASS_PHONE);
		RelativeLayout.LayoutParams username_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		username_layoutParams.leftMargin = 8;
		username_layoutParams.rightMargin = 8;
		username_layoutParams.topMargin = 10;
		body_layout.addView(username_layout, username_layoutParams);

		// 短信验证码：输入框 + 获取按钮
		RelativeLayout auth_code_layout = new RelativeLayout(activity);
		auth_code_layout.setId(AUTH_CODE_LAYOUT);
		Button auth_code_button = new Button(activity);
		auth_code_button.setId(AUTH_CODE_BUTTON);
		auth_code_button.setText("获取验证码");
		auth_code_button.setTextColor(Color.WHITE);
		auth_code_button.setTextSize(16);
		auth_code_button.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000hqyzmbtn"));
		RelativeLayout.LayoutParams auth_code_buttonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The button is pinned to the right edge. The code field below is laid out LEFT_OF it, so
		// the field's FILL_PARENT width is cut off at the button's left edge minus a 10 px gap.
		auth_code_buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		auth_code_buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		auth_code_layout.addView(auth_code_button, auth_code_buttonParams);
		EditText auth_code_edittext = new EditText(activity);
		auth_code_edittext.setId(AUTH_CODE_EDITTEXT);
		auth_code_edittext.setHint("短信验证码");
		auth_code_edittext.setTextSize(16);
		auth_code_edittext.setSingleLine(true);
		auth_code_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The code field is numeric only, with at most 6 digits.
		auth_code_edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		auth_code_edittext.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000input_h1"));
		RelativeLayout.LayoutParams auth_code_edittextParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		auth_code_edittextParams.rightMargin = 10;
		// This LEFT_OF rule needs AUTH_CODE_BUTTON as an id in the same parent; the button's setId
		// above provides it.
		auth_code_edittextParams.addRule(RelativeLayout.LEFT_OF, AUTH_CODE_BUTTON);
		auth_code_edittextParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		auth_code_layout.addView(auth_code_edittext, auth_code_edittextParams);
		RelativeLayout.LayoutParams auth_code_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		auth_code_layoutParams.leftMargin = 8;
		auth_code_layoutParams.rightMargin = 8;
		auth_code_layoutParams.topMargin = 8;
		auth_code_layoutParams.addRule(RelativeLayout.BELOW, USERNAME_LAYOUT);
		body_layout.addView(auth_code_layout, auth_code_layoutParams);

		// 密码、确认密码
		RelativeLayout password_layout = getInputRow(activity, PASSWORD_LAYOUT, "a00000input_top1",
				PASSWORD_TEXT, "登录密码：", PASSWORD_EDITVIEW, "8位及以上字母、数字和字符", 32,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		RelativeLayout.LayoutParams password_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		password_layoutParams.leftMargin = 8;
		password_layoutParams.rightMargin = 8;
		password_layoutParams.topMargin = 8;
		password_layoutParams.addRule(RelativeLayout.BELOW, AUTH_CODE_LAYOUT);
		body_layout.addView(password_layout, password_layoutParams);
		// The confirm row uses the same input type and cap as the password row. Whether the two
		// entries match is not checked in this file.
		RelativeLayout affirm_password_layout = getInputRow(activity, AFFIRM_PASSWORD_LAYOUT, "a00000input_top3",
				AFFIRM_PASSWORD_TEXT, "确认密码：", AFFIRM_PASSWORD_EDITTEXT, "请再次输入登录密码", 32,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		RelativeLayout.LayoutParams affirm_password_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		affirm_password_layoutParams.leftMargin = 8;
		affirm_password_layoutParams.rightMargin = 8;
		// There is no top margin here, so the confirm row butts against the password row and the
		// pair reads as one block.
		affirm_password_layoutParams.addRule(RelativeLayout.BELOW, PASSWORD_LAYOUT);
		body_layout.addView(affirm_password_layout, affirm_password_layoutParams);

		// 阅读并接受
		RelativeLayout read_accept_layout = new RelativeLayout(activity);
		read_accept_layout.setId(READ_ACCEPT_LAYOUT);
		read_accept_layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000input_top1"));
		ToggleButton read_accept_button = new ToggleButton(activity);
		read_accept_button.setId(READ_ACCEPT_BUTTON);
		// Both state labels are set so the toggle shows no on/off caption; its text comes from the
		// TextView placed to its right.
		read_accept_button.setTextOn("");
		read_accept_button.setTextOff("");
		// The toggle starts checked, so acceptance is preselected when the screen opens.
		read_accept_button.setChecked(true);
		RelativeLayout.LayoutParams read_accept_buttonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		read_accept_buttonParams.leftMargin = 8;
		read_accept_buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		read_accept_layout.addView(read_accept_button, read_accept_buttonParams);
		TextView read_accept_text = new TextView(activity);
		read_accept_text.setId(READ_ACCEPT_TEXT);
		read_accept_text.setText("我已阅读并接受以下协议");
		read_accept_text.setTextColor(Color.BLACK);
		read_accept_text.setTextSize(16);
		RelativeLayout.LayoutParams read_accept_textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		read_accept_textParams.leftMargin = 8;
		// The caption is anchored RIGHT_OF the toggle, 8 px away, and centered vertically with it.
		read_accept_textParams.addRule(RelativeLayout.RIGHT_OF, READ_ACCEPT_BUTTON);
		read_accept_textParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		read_accept_layout.addView(read_accept_text, read_accept_textParams);
		RelativeLayout.LayoutParams read_accept_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		read_accept_layoutParams.leftMargin = 8;
		read_accept_layoutParams.rightMargin = 8;
		read_accept_layoutParams.topMargin = 10;
		read_accept_layoutParams.addRule(RelativeLayout.BELOW, AFFIRM_PASSWORD_LAYOUT);
		body_layout.addView(read_accept_layout, read_accept_layoutParams);

		// 用户协议、隐私协议
		RelativeLayout agreement_layout = new RelativeLayout(activity);
		agreement_layout.setId(AGREEMENT_LAYOUT);
		// The two agreement titles are plain TextViews with no click handling set here. They stack
		// user agreement first, then privacy, inside agreement_layout.
		TextView user_agreement_text = getAgreementText(activity, USER_AGREEMENT_TEXT, "《用户服务协议》", "a00000input_top2");
		agreement_layout.addView(user_agreement_text, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		TextView privaca_agreement_text = getAgreementText(activity, PRIVACA_AGREEMENT_TEXT, "《隐私保护声明》", "a00000input_top3");
		RelativeLayout.LayoutParams privaca_agreement_textParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Stacking by id works because getAgreementText has already assigned USER_AGREEMENT_TEXT
		// to the first entry.
		privaca_agreement_textParams.addRule(RelativeLayout.BELOW, USER_AGREEMENT_TEXT);
		agreement_layout.addView(privaca_agreement_text, privaca_agreement_textParams);
		RelativeLayout.LayoutParams agreement_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		agreement_layoutParams.leftMargin = 8;
		agreement_layoutParams.rightMargin = 8;
		agreement_layoutParams.addRule(RelativeLayout.BELOW, READ_ACCEPT_LAYOUT);
		body_layout.addView(agreement_layout, agreement_layoutParams);

		// 注册按钮
		ImageButton register_button = new ImageButton(activity);
		register_button.setId(REGISTER__BUTTON);
		register_button.setBackgroundColor(Color.TRANSPARENT);
		register_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, IMG + "a00000register2"));
		RelativeLayout.LayoutParams register_buttonParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		register_buttonParams.topMargin = 20;
		register_buttonParams.leftMargin = 8;
		register_buttonParams.rightMargin = 8;
		// The register button hangs under the agreement block, 20 px down, and spans the width
		// less 8 px on each side.
		register_buttonParams.addRule(RelativeLayout.BELOW, AGREEMENT_LAYOUT);
		body_layout.addView(register_button, register_buttonParams);

		RelativeLayout.LayoutParams body_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		body_layoutParams.bottomMargin = 10;
		scroll_body_layout.addView(body_layout, body_layoutParams);
		RelativeLayout.LayoutParams scroll_body_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Only the form body scrolls; the header and title bar stay fixed above it.
		scroll_body_layoutParams.addRule(RelativeLayout.BELOW, TOPBAR);
		relative.addView(scroll_body_layout, scroll_body_layoutParams);
		return relative;
	}

	/**
	 * 一行“文字 + 输入框”
	 */
	private RelativeLayout getInputRow(Activity activity, int layoutId, String bg, int textId,
			String text, int editId, String hint, int maxLength, int inputType) {
		// Builds one labelled input row: a bold label at the left and a borderless EditText
		// filling the remaining width to its right. The caller passes the ids, background image
		// name, hint, length cap and input type; for example, the phone row passes 11 and
		// TYPE_CLASS_PHONE.
		RelativeLayout row = new RelativeLayout(activity);
		row.setId(layoutId);
		row.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + bg));
		TextView label = new TextView(activity);
		label.setId(textId);
		label.setText(text);
		label.setTextColor(Color.BLACK);
		label.setTextSize(16);
		label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.leftMargin = 10;
		labelParams.rightMargin = 10;
		labelParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		row.addView(label, labelParams);
		EditText edit = new EditText(activity);
		edit.setId(editId);
		edit.setHint(hint);
		edit.setTextSize(16);
		edit.setSingleLine(true);
		edit.setBackgroundColor(Color.TRANSPARENT);
		edit.setInputType(inputType);
		// setFilters swaps in a list holding only this cap. For example, with maxLength 11 a
		// twelfth digit, typed or pasted, is dropped.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		editParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		editParams.addRule(RelativeLayout.RIGHT_OF, textId);
		row.addView(edit, editParams);
		return row;
	}

	/**
	 * 协议链接文字
	 */
	private TextView getAgreementText(Activity activity, int id, String text, String bg) {
		// Builds one agreement entry: dark-blue 16 sp text, vertically centered, with 15 px side
		// padding and 12 px top and bottom padding over the given background image. The caller
		// chooses its placement.
		TextView agreement = new TextView(activity);
		agreement.setId(id);
		agreement.setText(text);
		agreement.setTextColor(Color.rgb(27, 50, 129));
		agreement.setTextSize(16);
		agreement.setGravity(Gravity.CENTER_VERTICAL);
		agreement.setPadding(15, 12, 15, 12);
		agreement.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + bg));
		return agreement;
	}
}
