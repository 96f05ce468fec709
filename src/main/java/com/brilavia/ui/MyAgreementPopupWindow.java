/*
 * Builds a full-screen popup that shows the agreement text from StringClass.pay_agreement with a
 * confirm button that closes it. A centered outer layout holds a card sized to 90% of screen width
 * and 80% of screen height. The card stacks a top image strip, a content area and a bottom image
 * strip, and each background is loaded through MyGetPicture from an asset name under
 * FusionField.mResPath. Inside the content area the title sits at the top, the button at the
 * bottom, and a scroll view with the agreement text fills the space between them. Text sizes, the
 * button height and the margins are chosen from the FusionField screen dimensions, with fixed
 * pixel values when either dimension is zero.
 */
package com.brilavia.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.FusionField;

public class MyAgreementPopupWindow {

	/**
	 * IDs used by the RelativeLayout rules below. ID_TITLE, ID_OK_BUTTON, ID_TOP_LAYOUT and
	 * ID_CONTENT_LAYOUT are named in BELOW and ABOVE rules, so a rule and the matching setId call
	 * must change together.
	 */
	private static final int ID_CONTENT_LAYOUT = 5;
	private static final int ID_TITLE = 1;
	private static final int ID_CONTENT_TEXTVIEW = 2;
	private static final int ID_OK_BUTTON = 3;
	private static final int ID_CONTENT_SCROLLVIEW = 4;
	private static final int ID_TOP_LAYOUT = 4;

	/**
	 * Context used to create every view and to load the asset images.
	 */
	private Context mContext;
	
	public MyAgreementPopupWindow(Context context) {
		
		mContext = context;
	}
	
	/**
	 * Creates a new view tree and PopupWindow on each call and does not show it; the caller must
	 * show it. FusionField sizes are read at call time.
	 */
	public PopupWindow createAgreementPopupWindow() {

		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setGravity(Gravity.CENTER);

		RelativeLayout allLayout = new RelativeLayout(mContext);
		RelativeLayout topLayout = new RelativeLayout(mContext);
		topLayout.setId(ID_TOP_LAYOUT);
		topLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				mContext, FusionField.mResPath + "a00000input_top1_new"));
		RelativeLayout.LayoutParams topParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		allLayout.addView(topLayout, topParam);
		RelativeLayout contentLayout = new RelativeLayout(mContext);
		contentLayout.setId(ID_CONTENT_LAYOUT);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				mContext, FusionField.mResPath + "a00000input_top2_new"));
		Button mAgreementBtn = new Button(mContext);
		mAgreementBtn.setId(ID_OK_BUTTON);
		mAgreementBtn.setText("确    定");
		mAgreementBtn.setTextColor(Color.WHITE);
		mAgreementBtn.setTypeface(Typeface.DEFAULT_BOLD);
		StateListDrawable agreeBtnDrawable = MySelector.newSelector(mContext,
				MyGetPicture.getDrawablePicture(mContext,
						FusionField.mResPath + "a00000bottom"),
				MyGetPicture.getDrawablePicture(mContext,
						FusionField.mResPath + "a00000bottom"), null,
				MyGetPicture.getDrawablePicture(mContext,
						FusionField.mResPath + "a00000bottom_grey"));
		mAgreementBtn.setBackgroundDrawable(agreeBtnDrawable);
		mAgreementBtn.setTextSize(22);
		// Default button size is 40% of screen width, rounded by adding 0.5 before truncation,
		// with a height that wraps the text. For example, a 720-wide screen gives (int)288.5 =
		// 288. This size stays in place when no branch below matches.
		RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.4f + 0.5f),
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The first matching branch wins, and each test uses ||, so one matching dimension is
		// enough. A 240x400 screen takes this branch (text 16, height 36 px). A 320x480 screen
		// fails it because 320 ≠ 240 and 480 ≠ 320, so it takes the next branch (text 18, height
		// 40 px).
		if (FusionField.mScreenWidth == 240
				|| FusionField.mScreenHeight == 320) {
			mAgreementBtn.setTextSize(16);
			btnLayoutParams = new RelativeLayout.LayoutParams(
					(int) (FusionField.mScreenWidth * 0.4f + 0.5f), 36);
		} else if (FusionField.mScreenWidth == 320
				|| FusionField.mScreenHeight == 480) {
			mAgreementBtn.setTextSize(18);
			btnLayoutParams = new RelativeLayout.LayoutParams(
					(int) (FusionField.mScreenWidth * 0.4f + 0.5f), 40);
		} else if (FusionField.mScreenWidth == 480
				|| FusionField.mScreenHeight == 800) {
			mAgreementBtn.setTextSize(22);
			btnLayoutParams = new RelativeLayout.LayoutParams(
					(int) (FusionField.mScreenWidth * 0.4f + 0.5f),
					LayoutParams.WRAP_CONTENT);
		}
		
		// Vertical margins are 2% of screen height; a height of 800 gives (int)16.5 = 16 px each.
		btnLayoutParams.bottomMargin = (int) (FusionField.mScreenHeight * 0.02f + 0.5f);
		btnLayoutParams.topMargin = (int) (FusionField.mScreenHeight * 0.02f + 0.5f);
		
		// With an unknown screen size the derived width and margins would be 0, so fixed pixel
		// values replace them. This check runs after the margins above so that it overrides them.
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			btnLayoutParams = new RelativeLayout.LayoutParams(200, 60);
			btnLayoutParams.bottomMargin = 20;
			btnLayoutParams.topMargin = 20;
		}

		// Pinned to the bottom centre of the content area; the scroll view's ABOVE rule depends on
		// this position.
		btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		btnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.addView(mAgreementBtn, btnLayoutParams);

		TextView titleTextView = new TextView(mContext);
		titleTextView.setId(ID_TITLE);
		titleTextView.setText("快捷支付协议");
		titleTextView.setTextColor(Color.BLACK);
		titleTextView.setTextSize(20);
		
		// Unlike the button branches, these tests use &&, so only an exact resolution changes the
		// title size; any other screen keeps size 20.
		if (FusionField.mScreenWidth == 240
				&& FusionField.mScreenHeight == 320) {
			titleTextView.setTextSize(18);
		} else if (FusionField.mScreenWidth == 320
				&& FusionField.mScreenHeight == 480) {
			titleTextView.setTextSize(18);
		} else if (FusionField.mScreenWidth == 480
				&& FusionField.mScreenHeight == 800) {
			titleTextView.setTextSize(20);
		}
		
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			titleLayoutParams.topMargin = 20;
		
		titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		contentLayout.addView(titleTextView, titleLayoutParams);
		ScrollView sv = new ScrollView(mContext);
		sv.setId(ID_CONTENT_SCROLLVIEW);
		sv.setVerticalScrollBarEnabled(false);
		TextView mAgreementMsgTextView = new TextView(mContext);
		mAgreementMsgTextView.setId(ID_CONTENT_TEXTVIEW);
		mAgreementMsgTextView.setText(StringClass.pay_agreement);
		mAgreementMsgTextView
				.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Mask 15 sets the Linkify bits for web URLs, email addresses, phone numbers and map
		// addresses, so those parts of the text become tappable links together with
		// setLinksClickable below.
		mAgreementMsgTextView.setAutoLinkMask(15);
		mAgreementMsgTextView.setTextSize(16);
		
		// The same exact-resolution matching as the title; any other screen keeps size 16.
		if (FusionField.mScreenWidth == 240
				&& FusionField.mScreenHeight == 320) {
			mAgreementMsgTextView.setTextSize(14);
		} else if (FusionField.mScreenWidth == 320
				&& FusionField.mScreenHeight == 480) {
			mAgreementMsgTextView.setTextSize(14);
		} else if (FusionField.mScreenWidth == 480
				&& FusionField.mScreenHeight == 800) {
			mAgreementMsgTextView.setTextSize(16);
		}
		
		mAgreementMsgTextView.setTextColor(Color.BLACK);
		mAgreementMsgTextView.setLinksClickable(true);
		mAgreementMsgTextView.setVerticalScrollBarEnabled(true);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
			// These are the defaults for screens that match none of the exact resolutions below;
			// 480x800 only raises the top margin to 30 and keeps the 30 px sides.
			param.topMargin = 10;
			param.leftMargin = 30;
			param.rightMargin = 30;
		if (FusionField.mScreenWidth == 240
				&& FusionField.mScreenHeight == 320) {
			param.topMargin = 15;
			param.leftMargin = 20;
			param.rightMargin = 20;
		} else if (FusionField.mScreenWidth == 320
				&& FusionField.mScreenHeight == 480) {
			param.topMargin = 20;
			param.leftMargin = 20;
			param.rightMargin = 20;
		} else if (FusionField.mScreenWidth == 480
				&& FusionField.mScreenHeight == 800) {
			param.topMargin = 30;
		}
		
		// Bounds the scroll view between the title and the button, so long text scrolls instead of
		// overlapping them.
		param.addRule(RelativeLayout.BELOW, ID_TITLE);
		param.addRule(RelativeLayout.ABOVE, ID_OK_BUTTON);
		sv.addView(mAgreementMsgTextView);
		contentLayout.addView(sv, param);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Places the content area under the top strip; the bottom strip is then placed under the
		// content area through ID_CONTENT_LAYOUT.
		layoutParams.addRule(RelativeLayout.BELOW, ID_TOP_LAYOUT);
		allLayout.addView(contentLayout, layoutParams);

		RelativeLayout bottomLayout = new RelativeLayout(mContext);
		bottomLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				mContext, FusionField.mResPath + "a00000input_top3_new"));
		RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomParam.addRule(RelativeLayout.BELOW, ID_CONTENT_LAYOUT);
		allLayout.addView(bottomLayout, bottomParam);

		// Card size is 90% of width by 80% of height; for example, 480x800 gives 432 x 640 px
		// (432.5 and 640.5 truncated).
		RelativeLayout.LayoutParams allLayoutParams = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.9f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.8f + 0.5f));
		layout.addView(allLayout, allLayoutParams);

		// The popup spans the whole screen so that the centered card sits inside a full-size area.
		// It is final so the click listener can capture it.
		final PopupWindow mAgreementPopup = new PopupWindow(layout,
				FusionField.mScreenWidth, FusionField.mScreenHeight);

		mAgreementBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm button only closes the popup; it reports no other result.
				mAgreementPopup.dismiss();
			}
		});
		return mAgreementPopup;
	}

}
