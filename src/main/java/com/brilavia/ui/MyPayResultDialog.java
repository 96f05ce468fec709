/*
 * Builds a non-cancelable AlertDialog with a title, a centered message and one confirm button,
 * sized as fractions of FusionField's screen width and height. create must be called before the
 * setters, because each setter checks its view for null and does nothing until create has built
 * it. create shows the dialog itself and wires the confirm button to dismiss it.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.tools.FusionField;

public class MyPayResultDialog {

	private Context mContext;

	private static final int ID_TITLE = 1;
	// default dialog button view id define
	private static final int DIALOG_BTN_ID = 109000;
	// default dialog message text
	private TextView mDialogMsg;

	/**
	 * 109001, one past the button id, so the views inside the dialog have distinct ids.
	 */
	private static final int DIALOG_MSG_ID = DIALOG_BTN_ID + 1;

	// default dialog ok button
	private Button mDialogOkBtn;
	// default dialog cancel button
	private Button mDialogCancleBtn;

	private TextView mDialogTitle;

	public MyPayResultDialog(Context mContext) {
		this.mContext = mContext;
	}

	public void setTitle(String title) {
		if (mDialogTitle != null) {
			mDialogTitle.setText(title);
		}
	}

	public void setMsg(String msg) {
		if (mDialogMsg != null) {
			mDialogMsg.setText(msg);
		}
	}

	public void setOkBtnText(String text) {
		if (mDialogOkBtn != null) {
			mDialogOkBtn.setText(text);
		}
	}

	public void setCancelBtnText(String text) {
		if (mDialogCancleBtn != null) {
			mDialogCancleBtn.setText(text);
		}
	}

	/**
	 * Replaces the dismiss listener set in create, so the new listener must dismiss the dialog
	 * itself if the dialog should close.
	 */
	public void setOkListener(OnClickListener okListener) {
		if (mDialogOkBtn != null) {
			mDialogOkBtn.setOnClickListener(okListener);
		}
	}

	public void setCancelListener(OnClickListener cancleListener) {
		if (mDialogCancleBtn != null) {
			mDialogCancleBtn.setOnClickListener(cancleListener);
		}
	}

	/**
	 * create alert dialog with the default style
	 * 
	 * @return alert dialog instances
	 */
	public AlertDialog create() {
		RelativeLayout contentLayout = new RelativeLayout(mContext);

		contentLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				mContext, FusionField.mResPath + "a00000tck"));

		mDialogOkBtn = new Button(mContext);
		mDialogOkBtn.setId(DIALOG_BTN_ID);
		mDialogOkBtn.setText("确    定");
		mDialogOkBtn.setTextColor(Color.WHITE);
		mDialogOkBtn.setTypeface(Typeface.DEFAULT_BOLD);

		StateListDrawable sureToPayBtnDrawable = MySelector.newSelector(
				mContext,
				MyGetPicture.getDrawablePicture(mContext, FusionField.mResPath
						+ "a00000bottom"),
				MyGetPicture.getDrawablePicture(mContext, FusionField.mResPath
						+ "a00000bottom"),
				null,
				MyGetPicture.getDrawablePicture(mContext, FusionField.mResPath
						+ "a00000bottom_grey"));

		mDialogOkBtn.setBackgroundDrawable(sureToPayBtnDrawable);

		// Default button width is 40% of the screen width, rounded to the nearest pixel: on a
		// 480-wide screen, (int)(192+0.5) gives 192.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) ((FusionField.mScreenWidth * 0.4F) + 0.5F), LayoutParams.WRAP_CONTENT);

		mDialogOkBtn.setTextSize(22);
		// These checks use OR and are tried in order, so a 240-wide screen of any height, or any
		// 320-high screen, gets 16sp text and a 36px-high button before the later checks are
		// reached.
		if(FusionField.mScreenWidth == 240 || FusionField.mScreenHeight == 320){
			mDialogOkBtn.setTextSize(16);
			lp = new RelativeLayout.LayoutParams(
					(int) ((FusionField.mScreenWidth * 0.4F) + 0.5F), 36);
		}else if(FusionField.mScreenWidth == 320 || FusionField.mScreenHeight == 480){
			mDialogOkBtn.setTextSize(18);
			lp = new RelativeLayout.LayoutParams(
					(int) ((FusionField.mScreenWidth * 0.4F) + 0.5F), 40);
		}else if(FusionField.mScreenWidth == 480 || FusionField.mScreenHeight == 800){
			mDialogOkBtn.setTextSize(22);
			lp = new RelativeLayout.LayoutParams(
					(int) ((FusionField.mScreenWidth * 0.4F) + 0.5F), LayoutParams.WRAP_CONTENT);
		}
		// Margins come from the screen height: for an 800-high screen, bottom is (int)(40+0.5)=40
		// and top is (int)(32+0.5)=32.
		lp.bottomMargin = (int) ((FusionField.mScreenHeight * 0.05F) + 0.5F);
		lp.topMargin = (int) ((FusionField.mScreenHeight * 0.04F) + 0.5F);
	
		// If the screen size is unknown (zero), a fixed 200x60 button with 30px margins replaces
		// every size computed above.
		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			lp = new RelativeLayout.LayoutParams(200, 60);
			lp.bottomMargin = 30;
			lp.topMargin = 30;
		}

		// -1 is RelativeLayout.TRUE, so the button is centered horizontally and pinned to the
		// bottom.
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		contentLayout.addView(mDialogOkBtn, lp);

		mDialogTitle = new TextView(mContext);
		mDialogTitle.setId(ID_TITLE);
		mDialogTitle.setTextColor(Color.BLACK);
		mDialogTitle.setTextSize(20);
		// Unlike the button, the title size changes only when both width and height match one of
		// the three listed screens.
		if(FusionField.mScreenWidth == 240 && FusionField.mScreenHeight == 320){
			mDialogTitle.setTextSize(16);
		}else if(FusionField.mScreenWidth == 320 && FusionField.mScreenHeight == 480){
			mDialogTitle.setTextSize(18);
		}else if(FusionField.mScreenWidth == 480 && FusionField.mScreenHeight == 800){
			mDialogTitle.setTextSize(20);
		}
		RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pp.topMargin = (int) ((FusionField.mScreenHeight * 0.04F) + 0.5F);
		pp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		contentLayout.addView(mDialogTitle, pp);

		mDialogMsg = new TextView(mContext);
		mDialogMsg.setId(DIALOG_MSG_ID);

		mDialogMsg.setTextSize(16);

		mDialogMsg.setTextColor(Color.BLACK);

		mDialogMsg.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		rlp.topMargin = (int) ((FusionField.mScreenHeight * 0.03F) + 0.5F);
		// The message's side margins also come from the screen height, at 5% of it, giving 40px
		// each on an 800-high screen.
		rlp.leftMargin = (int) ((FusionField.mScreenHeight * 0.05F) + 0.5F);
		rlp.rightMargin = (int) ((FusionField.mScreenHeight * 0.05F) + 0.5F);
		// Placing the message between the title and the button lets it fill the height that
		// remains.
		rlp.addRule(RelativeLayout.BELOW, ID_TITLE);
		rlp.addRule(RelativeLayout.ABOVE, DIALOG_BTN_ID);

		contentLayout.addView(mDialogMsg, rlp);

		// Dialog content is 80% by 50% of the screen, so a 480x800 screen gives 384x400.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) ((FusionField.mScreenWidth * 0.8F) + 0.5F),
				(int) ((FusionField.mScreenHeight * 0.5F) + 0.5F));

		if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 200);
		}

		Builder builder = new AlertDialog.Builder(mContext);
		// show creates and displays the dialog first; setContentView then replaces its default
		// content.
		final AlertDialog mAlertDialog = builder.show();

		mAlertDialog.setContentView(contentLayout, layoutParams);

		mAlertDialog.setCanceledOnTouchOutside(false);
		// Neither the back key nor a touch outside closes the dialog; only the button listener
		// does.
		mAlertDialog.setCancelable(false);
		Button sureBtn = (Button) mAlertDialog.findViewById(DIALOG_BTN_ID);
		sureBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		return mAlertDialog;
	}

}
