/*
 * Builds in code the whole view tree for a bank card selection screen that uses the 320x480 image
 * set. The tree has a title bar with back, cancel and tip buttons, and a body holding a prompt
 * header, a scrolling vertical card list and a bottom action button. Sizes scale with
 * FusionField.mScreenWidth and mScreenHeight, with fixed pixel fallbacks when either is zero. The
 * public ID constants are the handles by which the returned views can be looked up, and the cancel
 * and confirm-delete buttons start GONE in the same spots as the back and new-card buttons.
 */
package com.brilavia.ui.layout320_480;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * 
 * <h2>我的银行卡UI</h2>
 * <p>
 * 该类属于信用卡UI类，封装了绑定银行卡UI布局
 * 
 * </p>
 */
public class BindCardsLayout {

	/**
	 * 上部分layout区域的ID
	 */
	public static final int TOPLAYOUT_ID = 100000;

	/**
	 * 上部分layout区域中的tip按钮ID
	 */
	public static final int TOPLAYOUT_TIPS_BTN_ID = 100001;

	/**
	 * 上部分layout区域中的取消按钮ID
	 */
	public static final int TOPLAYOUT_CANCLE_BTN_ID = 100002;

	/**
	 * 底部 删除确定按钮的ID
	 */
	public static final int BOTTOM_SURE_DELETE_BTN = 100003;

	/**
	 * 银行卡头部提示文本的ID
	 */
	public static final int BIND_CARD_LIST_HEAD_MSG_ID = 100004;

	/**
	 * 银行卡列表头部提示布局的ID
	 */
	public static final int BINDLAYOUT = 204;

	/**
	 * 银行卡列表布局的ID
	 */
	public static final int BANKS = 205;

	/**
	 * 包裹银行卡列表的布局的ID
	 */
	public static final int BANKSLAYOUT = 206;

	/**
	 * 用新卡支付的按钮ID
	 */
	public static final int NEW_CARD = 207;

	/**
	 * 删除一张卡，该卡的布局ID
	 */
	public static final int CARD_DELETE = 216;

	/**
	 * Creates new views on every call, using the activity as their context, and returns only the
	 * root RelativeLayout. Relative rules between siblings depend on the IDs being set before the
	 * rules that name them are laid out.
	 */
	public View getBindCardsLayout(Activity activity) {

		// 获取页面整体布局
		RelativeLayout mailLayout = new RelativeLayout(activity);

		// 设置整体的背景
		mailLayout
				.setBackgroundDrawable(MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000bg"));

		// 布局顶部部分的布局
		RelativeLayout topTitleLayout = new RelativeLayout(activity);
		topTitleLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000topbg"));
		topTitleLayout.setId(TOPLAYOUT_ID);

		// 顶部 返回btn
		TextView backBtn = new TextView(activity);
		// The back button takes the literal ID 9 rather than one of the class constants, so other
		// views in this tree must not reuse 9.
		backBtn.setId(9);
		backBtn.setText("返回");
		backBtn.setTextColor(Color.WHITE);
		backBtn.setGravity(Gravity.CENTER);

		// 返回按钮点击与未点击时的背景控制
		StateListDrawable selectorBack = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red"),
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red_sel"), null, null);
		backBtn.setBackgroundDrawable(selectorBack);

		// 返回按钮的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_backbtn = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.18f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.06f + 0.5f));
		// If either screen dimension is still zero, the scaled size would round to 0x0, so a fixed
		// 60x28 pixel size is used instead. At 320x480 the scaled size is 0.18*320+0.5=58.1,
		// giving 58, by 0.06*480+0.5=29.3, giving 29; the added 0.5 rounds to the nearest pixel.
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			layoutParam_backbtn = new RelativeLayout.LayoutParams(60, 28);
		}
		// The margin and rule are set after the possible replacement of the params object, so they
		// apply in both the scaled and the fallback case.
		layoutParam_backbtn.leftMargin = 10;
		layoutParam_backbtn.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		topTitleLayout.addView(backBtn, layoutParam_backbtn);

		// 顶部 取消按钮
		TextView cancleBtn = new TextView(activity);
		cancleBtn.setId(TOPLAYOUT_CANCLE_BTN_ID);
		cancleBtn.setText("取消");
		cancleBtn.setTextColor(Color.WHITE);
		cancleBtn.setGravity(Gravity.CENTER);
		// The cancel button has the same size, margin and rules as the back button, so the two
		// overlap; it starts GONE so only the back button shows.
		cancleBtn.setVisibility(View.GONE);

		// 取消按钮点击与未点击时的背景控制
		StateListDrawable selectorCancle = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red"),
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red_sel"), null, null);
		cancleBtn.setBackgroundDrawable(selectorCancle);

		// 取消按钮的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_cancleBtn = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.18f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.06f + 0.5f));
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			layoutParam_cancleBtn = new RelativeLayout.LayoutParams(60, 28);
		}
		layoutParam_cancleBtn.leftMargin = 10;
		layoutParam_cancleBtn.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		topTitleLayout.addView(cancleBtn, layoutParam_cancleBtn);

		// 顶部 tip按钮
		TextView tipsBtn = new TextView(activity);
		tipsBtn.setId(TOPLAYOUT_TIPS_BTN_ID);
		tipsBtn.setText(" ? ");
		tipsBtn.setTextColor(Color.WHITE);
		tipsBtn.setGravity(Gravity.CENTER);

		// Tips按钮点击与未点击时的背景
		StateListDrawable selectorTipsBtn = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red"),
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000back_red_sel"), null, null);
		tipsBtn.setBackgroundDrawable(selectorTipsBtn);

		// Tips按钮的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_tipsbtn = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.18f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.06f + 0.5f));
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			layoutParam_tipsbtn = new RelativeLayout.LayoutParams(60, 28);
		}
		layoutParam_tipsbtn.rightMargin = 10;
		layoutParam_tipsbtn.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		// Pinning to the right edge with a right margin mirrors the back button on the left.
		layoutParam_tipsbtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		topTitleLayout.addView(tipsBtn, layoutParam_tipsbtn);

		// 上部分布局的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (FusionField.mScreenHeight * 0.09f + 0.5f));
		// The title bar is 9% of screen height, for example 0.09*480+0.5=43.7, giving 43 px, or a
		// fixed 45 px when the screen size is unknown.
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			layoutParam_top = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 45);
		}
		layoutParam_top.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		mailLayout.addView(topTitleLayout, layoutParam_top);

		// 布局中部 整个布局
		RelativeLayout bodyBigLayout = new RelativeLayout(activity);

		// 中部整体布局的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_body = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParam_body.topMargin = 10;
		layoutParam_body.leftMargin = 20;
		layoutParam_body.rightMargin = 20;
		// The body sits below the title bar by ID, which works only because topTitleLayout got
		// TOPLAYOUT_ID and both views are children of the root.
		layoutParam_body.addRule(RelativeLayout.BELOW, TOPLAYOUT_ID);
		mailLayout.addView(bodyBigLayout, layoutParam_body);

		// 绑卡 提示部分
		RelativeLayout bindingLayout = new RelativeLayout(activity);
		bindingLayout.setId(BINDLAYOUT);
		bindingLayout.setGravity(Gravity.CENTER_VERTICAL);
		bindingLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				activity, "images320_480/a00000input_top1"));

		// 绑卡 提示部分布局的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_binding_top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// With no position rule, the prompt header sits at the top of the body, and the scroll
		// view is placed below it through BINDLAYOUT.
		bodyBigLayout.addView(bindingLayout, layoutParam_binding_top);

		// 绑卡提示信息的文本
		TextView bindMessage = new TextView(activity);
		bindMessage.setId(BIND_CARD_LIST_HEAD_MSG_ID);
		bindMessage.setText("请选择您要使用的银行卡");
		bindMessage.setTextSize(17);
		bindMessage.setTextColor(Color.BLACK);
		bindMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// The vertical padding gives the header its height, since the header layout itself wraps
		// its content.
		bindMessage.setPadding(0, 9, 0, 9);

		RelativeLayout.LayoutParams layoutParamBindMsg = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamBindMsg.leftMargin = 10;
		bindingLayout.addView(bindMessage, layoutParamBindMsg);

		// 使用新卡支付按钮
		Button newCardbtn = new Button(activity);
		newCardbtn.setId(NEW_CARD);
		newCardbtn.setText("使用新的卡支付");
		newCardbtn.setTextSize(18);
		newCardbtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		newCardbtn.setTextColor(Color.WHITE);

		// 使用新卡支付按钮点击与未点击时的背景控制
		StateListDrawable selectornewCardbtn = MySelector.newSelector(activity,
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000bottom"),
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000bottom"), null,
				MyGetPicture.getDrawablePicture(activity,
						"images320_480/a00000bottom_grey"));
		newCardbtn.setBackgroundDrawable(selectornewCardbtn);

		// 使用新卡支付按钮的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_newCardBtn = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 40);
		// The new-card button is a fixed 40 px tall with a 40 px bottom margin, pinned to the
		// bottom of the body; the scroll view uses its ID as the lower bound.
		layoutParam_newCardBtn.bottomMargin = 40;
		layoutParam_newCardBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		bodyBigLayout.addView(newCardbtn, layoutParam_newCardBtn);

		// 确定删除按钮部分
		Button sureDeletebtn = new Button(activity);
		sureDeletebtn.setId(BOTTOM_SURE_DELETE_BTN);
		sureDeletebtn.setText("确定删除");
		sureDeletebtn.setTextSize(18);
		sureDeletebtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		sureDeletebtn.setTextColor(Color.WHITE);
		sureDeletebtn.setVisibility(View.GONE);

		// 确定删除按钮点击与未点击时的背景控制
		sureDeletebtn.setBackgroundDrawable(selectornewCardbtn);

		// The confirm-delete button reuses the new-card button's params object and drawable, so it
		// takes the same spot and starts GONE to keep only one of the two visible.
		bodyBigLayout.addView(sureDeletebtn, layoutParam_newCardBtn);

		// 增加中间滚动条布局
		ScrollView scrollview = new ScrollView(activity);
		scrollview.setId(BANKS);

		// 滚动条布局的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_scrollview = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The bottom gap is 2% of screen height, for example 0.02*480+0.5=10.1, giving 10 px.
		// There is no fallback here, so with a zero height it rounds to 0.
		layoutParam_scrollview.bottomMargin = (int) (FusionField.mScreenHeight * 0.02f + 0.5f);
		layoutParam_scrollview.addRule(RelativeLayout.BELOW, BINDLAYOUT);
		// Together with the BELOW rule this squeezes the scroll view between the header and the
		// new-card button, so a long card list scrolls instead of covering the button.
		layoutParam_scrollview.addRule(RelativeLayout.ABOVE, NEW_CARD);
		bodyBigLayout.addView(scrollview, layoutParam_scrollview);

		// 增加中间银行布局
		LinearLayout banksLayout = new LinearLayout(activity);

		banksLayout.setOrientation(LinearLayout.VERTICAL);
		banksLayout.setId(BANKSLAYOUT);
		// 银行布局的显示位置与尺寸
		RelativeLayout.LayoutParams layoutParam_banks = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A ScrollView takes one direct child, so all card rows must go into this vertical
		// LinearLayout, which can be found by BANKSLAYOUT.
		scrollview.addView(banksLayout, layoutParam_banks);

		// The tree is not attached to the activity here; the returned root has no parent until the
		// caller adds or sets it.
		return mailLayout;
	}

}
