/*
 * Builds the sign-in screen in code and returns its root view. The root is a RelativeLayout that
 * stacks the shared header, a title bar and a ScrollView. Every child is placed with BELOW rules
 * against the public id constants, so each view's id must be set before a sibling's rule refers to
 * it. getInputRow builds the labelled username and password rows. The error text, the U盾 row and
 * the three card fields start GONE, and nothing in this file makes them visible; code holding the
 * returned view reaches them through the ids.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

/**
 * 登录布局：用户名、密码、U盾口令、口令卡输入及登录、注册按钮
 */
public class LoginLayout {

	// 图片目录
	private static final String IMG = Common.dir320_480;

	/**
	 * The ids run from 11 to 32, and the RelativeLayout rules below reference them, so renumbering
	 * must keep them distinct from each other and from the ids set inside the header.
	 */
	public static final int TOPLAYOUT = 11;
	public static final int TOPBAR = 12;
	public static final int SCROLL = 13;
	public static final int LOGIN_INFO_TEXT = 14;
	public static final int LOGIN_INFO_LAYOUT = 15;
	public static final int NAME_LAYOUT = 16;
	public static final int NAME_TEXT = 17;
	public static final int NAME_EDITTEXT = 18;
	public static final int PASSWORD_LAYOUT = 19;
	public static final int PASSWORD_TEXT = 20;
	public static final int PASSWORD_EDITTEXT = 21;
	public static final int ERROR_PROMPT_TEXT = 22;
	public static final int UWORD_LAYOUT = 23;
	public static final int UWORD_EDITTEXT = 24;
	public static final int UWORD_TEXT = 25;
	public static final int PASS_CARD_LAYOUT = 26;
	public static final int PASS_CARD_EDITTEXT_01 = 27;
	public static final int PASS_CARD_EDITTEXT_02 = 28;
	public static final int PASS_CARD_EDITTEXT_03 = 29;
	public static final int BUTTON_LAYOUT = 30;
	public static final int LOGIN_BUTTON = 31;
	public static final int REGISTER_BUTTON = 32;

	/**
	 * Each call builds a fresh view tree and caches nothing. A View can have only one parent, so
	 * the returned tree is attached once, and controls are looked up from that instance.
	 */
	public View getLoginLayout(Activity activity) {
		RelativeLayout relative = new RelativeLayout(activity);
		// The image name is appended to the IMG directory prefix shared by every image in this
		// class.
		relative.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000bg"));

		// 头部（返回按钮 id 9）
		RelativeLayout topLayout = new TopLayout().getTopLayout(activity);
		topLayout.setId(TOPLAYOUT);
		RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, which parent-alignment and centering rules take
		// as their argument.
		topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		relative.addView(topLayout, topLayoutParams);

		// 标题条
		RelativeLayout topbar = new RelativeLayout(activity);
		topbar.setId(TOPBAR);
		topbar.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity, IMG + "a00000titlebg"));
		ImageView title_image = new ImageView(activity);
		title_image.setBackgroundColor(Color.TRANSPARENT);
		title_image.setImageBitmap(MyGetPicture.getBitmapPicture(activity, IMG + "a00000title_02"));
		RelativeLayout.LayoutParams title_imageParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title_imageParams.leftMargin = 10;
		title_imageParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		topbar.addView(title_image, title_imageParams);
		RelativeLayout.LayoutParams topbarParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// This rule resolves only because topLayout already carries TOPLAYOUT and is a sibling in
		// the same parent.
		topbarParams.addRule(RelativeLayout.BELOW, TOPLAYOUT);
		relative.addView(topbar, topbarParams);

		// A ScrollView holds a single direct child, so every form control goes into body_layout,
		// which is added to the scroll view at the end.
		ScrollView scroll_body_layout = new ScrollView(activity);
		scroll_body_layout.setId(SCROLL);
		RelativeLayout body_layout = new RelativeLayout(activity);

		// “账户信息”文字
		TextView login_info_text = new TextView(activity);
		login_info_text.setId(LOGIN_INFO_TEXT);
		login_info_text.setText("请登录您的快钱账户");
		login_info_text.setTextColor(Color.rgb(94, 97, 112));
		login_info_text.setTextSize(16);
		login_info_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams login_info_textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, while setTextSize(16) is in scaled pixels, so the text grows
		// with the user's font setting but the gaps do not.
		login_info_textParams.leftMargin = 15;
		login_info_textParams.topMargin = 8;
		login_info_textParams.bottomMargin = 6;
		body_layout.addView(login_info_text, login_info_textParams);

		// 用户名、密码
		RelativeLayout login_info_layout = new RelativeLayout(activity);
		login_info_layout.setId(LOGIN_INFO_LAYOUT);
		// The name row takes no BELOW rule, so it sits at the top-left of login_info_layout. Its
		// LengthFilter caps input at 50 characters, including pasted text.
		RelativeLayout name_layout = getInputRow(activity, NAME_LAYOUT, "a00000input_top1",
				NAME_TEXT, "用户名：", NAME_EDITTEXT, "手机号码或邮箱", 50, InputType.TYPE_CLASS_TEXT);
		login_info_layout.addView(name_layout, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout password_layout = getInputRow(activity, PASSWORD_LAYOUT, "a00000input_top3",
				PASSWORD_TEXT, "密    码：", PASSWORD_EDITTEXT, "请输入登录密码", 32,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		RelativeLayout.LayoutParams password_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The password row stacks directly under the name row inside the shared login_info_layout,
		// with no gap, so the two backgrounds read as one block.
		password_layoutParams.addRule(RelativeLayout.BELOW, NAME_LAYOUT);
		login_info_layout.addView(password_layout, password_layoutParams);
		RelativeLayout.LayoutParams login_info_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		login_info_layoutParams.leftMargin = 8;
		login_info_layoutParams.rightMargin = 8;
		// Placed under the heading text. The 15 px left margin of the heading versus 8 px here is
		// intentional indentation within body_layout.
		login_info_layoutParams.addRule(RelativeLayout.BELOW, LOGIN_INFO_TEXT);
		body_layout.addView(login_info_layout, login_info_layoutParams);

		// 错误提示（用户等级不支持时显示）
		TextView error_prompt_text = new TextView(activity);
		error_prompt_text.setId(ERROR_PROMPT_TEXT);
		error_prompt_text.setTextColor(Color.rgb(214, 64, 4));
		error_prompt_text.setTextSize(16);
		// While GONE, the error text takes no space. RelativeLayout then follows its own BELOW
		// rule, so views placed below it resolve under LOGIN_INFO_LAYOUT instead.
		error_prompt_text.setVisibility(View.GONE);
		RelativeLayout.LayoutParams error_prompt_textParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		error_prompt_textParams.leftMargin = 10;
		error_prompt_textParams.rightMargin = 10;
		error_prompt_textParams.topMargin = 5;
		error_prompt_textParams.addRule(RelativeLayout.BELOW, LOGIN_INFO_LAYOUT);
		body_layout.addView(error_prompt_text, error_prompt_textParams);

		// U盾口令（U盾用户时显示）
		RelativeLayout uword_layout = getInputRow(activity, UWORD_LAYOUT, "a00000input_h1",
				UWORD_TEXT, "U盾口令：", UWORD_EDITTEXT, "请输入U盾口令", 32,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Starts GONE. Because its anchor ERROR_PROMPT_TEXT may also be GONE, this row resolves
		// under the login block until the error text is shown.
		uword_layout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams uword_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uword_layoutParams.leftMargin = 8;
		uword_layoutParams.rightMargin = 8;
		uword_layoutParams.topMargin = 5;
		uword_layoutParams.addRule(RelativeLayout.BELOW, ERROR_PROMPT_TEXT);
		body_layout.addView(uword_layout, uword_layoutParams);

		// 口令卡（提示为口令卡坐标）
		LinearLayout pass_card_layout = new LinearLayout(activity);
		pass_card_layout.setId(PASS_CARD_LAYOUT);
		pass_card_layout.setOrientation(LinearLayout.HORIZONTAL);
		pass_card_layout.setVisibility(View.GONE);
		// Each of the three fields gets width 0 and weight 1, so they split the row equally. For
		// example, on a 320 px wide screen the row is 304 px after the 8+8 margins, giving each
		// field about 101 px.
		int[] passCardIds = { PASS_CARD_EDITTEXT_01, PASS_CARD_EDITTEXT_02, PASS_CARD_EDITTEXT_03 };
		for (int i = 0; i < passCardIds.length; i++) {
			EditText pass_card_edittext = new EditText(activity);
			pass_card_edittext.setId(passCardIds[i]);
			pass_card_edittext.setTextSize(16);
			pass_card_edittext.setSingleLine(true);
			pass_card_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Each card field takes digits only, and at most 6 per field.
			pass_card_edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			LinearLayout.LayoutParams pass_card_edittextParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1);
			pass_card_layout.addView(pass_card_edittext, pass_card_edittextParams);
		}
		RelativeLayout.LayoutParams pass_card_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		pass_card_layoutParams.leftMargin = 8;
		pass_card_layoutParams.rightMargin = 8;
		// The BELOW chain matters when rows are hidden. With the card row, U盾 row and error text
		// all GONE, the buttons resolve PASS_CARD_LAYOUT → UWORD_LAYOUT → ERROR_PROMPT_TEXT →
		// LOGIN_INFO_LAYOUT and sit 20 px under the password row.
		pass_card_layoutParams.addRule(RelativeLayout.BELOW, UWORD_LAYOUT);
		body_layout.addView(pass_card_layout, pass_card_layoutParams);

		// 登录、注册按钮
		LinearLayout button_layout = new LinearLayout(activity);
		button_layout.setId(BUTTON_LAYOUT);
		button_layout.setOrientation(LinearLayout.HORIZONTAL);
		ImageButton login_button = new ImageButton(activity);
		login_button.setId(LOGIN_BUTTON);
		login_button.setBackgroundColor(Color.TRANSPARENT);
		login_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, IMG + "a00000login"));
		// Width 0 with weight 1 on both buttons splits the bar into two equal halves, whatever
		// size the two images are.
		button_layout.addView(login_button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		ImageButton register_button = new ImageButton(activity);
		register_button.setId(REGISTER_BUTTON);
		register_button.setBackgroundColor(Color.TRANSPARENT);
		register_button.setImageBitmap(MyGetPicture.getBitmapPicture(activity, IMG + "a00000register"));
		button_layout.addView(register_button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		RelativeLayout.LayoutParams button_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		button_layoutParams.topMargin = 20;
		button_layoutParams.leftMargin = 8;
		button_layoutParams.rightMargin = 8;
		button_layoutParams.addRule(RelativeLayout.BELOW, PASS_CARD_LAYOUT);
		body_layout.addView(button_layout, button_layoutParams);

		RelativeLayout.LayoutParams body_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The bottom margin keeps the last button 10 px clear of the scroll view's lower edge.
		body_layoutParams.bottomMargin = 10;
		scroll_body_layout.addView(body_layout, body_layoutParams);
		RelativeLayout.LayoutParams scroll_body_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The scroll view fills all space below the title bar, so only the form body scrolls while
		// the header and title stay fixed.
		scroll_body_layoutParams.addRule(RelativeLayout.BELOW, TOPBAR);
		relative.addView(scroll_body_layout, scroll_body_layoutParams);
		return relative;
	}

	/**
	 * 一行“文字 + 输入框”
	 */
	private RelativeLayout getInputRow(Activity activity, int layoutId, String bg, int textId,
			String text, int editId, String hint, int maxLength, int inputType) {
		// Builds one row: a bold label pinned to the left and an EditText filling the rest of the
		// width to its right. The caller supplies the three ids, the background image name, the
		// hint, the length cap and the input type. The ids must not clash with others in the tree,
		// since sibling rules and lookups depend on them.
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
		// The label and the field are both centered vertically, so they line up whichever of the
		// two is taller.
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
		// setFilters replaces the field's whole filter list with this single length cap. With
		// maxLength 32, for example, a 33rd character is rejected.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		editParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		// RIGHT_OF resolves against the label added just above in the same row. With FILL_PARENT
		// width, the field spans from the label's right edge to the end of the row.
		editParams.addRule(RelativeLayout.RIGHT_OF, textId);
		row.addView(edit, editParams);
		return row;
	}
}
