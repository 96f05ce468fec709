/*
 * Builds a non-cancelable message dialog with one confirm button on an image background, sized
 * from the FusionField screen dimensions. create() must run before the setters do anything. It
 * builds the message view and the button and stores them in fields, and each setter does nothing
 * while its field is still null. create() shows an AlertDialog at once, replaces its content with
 * the custom layout and wires the confirm button to dismiss it, so callers change the text after
 * create() returns.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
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

public class MyErrorDialog {
	/**
	 * Lets create() find the button again through the dialog with findViewById.
	 */
	private static final int DIALOG_BTN_ID = 109000;
	private static final int DIALOG_MSG_ID = 109001;
	private TextView mDialogTitle;
	private TextView mDialogMsg;
	private Button mDialogOkBtn;
	private Button mDialogCancleBtn;

	private Context mContext;
	
	public MyErrorDialog(Context context) {
		
		mContext = context;
	}
	
	public void setTitle(String titleText) {
		if (mDialogTitle != null) {
			mDialogTitle.setText(titleText);
		}
	}

	/**
	 * Takes effect only after create(); if called before it, the text is dropped.
	 */
	public void setMsg(String msgText) {
		if (mDialogMsg != null) {
			mDialogMsg.setText(msgText);
		}
	}

	public void setOkBtnText(String okBtnText) {
		if (mDialogOkBtn != null) {
			mDialogOkBtn.setText(okBtnText);
		}
	}

	public void setCancelBtnText(String cancelBtnText) {
		if (mDialogCancleBtn != null) {
			mDialogCancleBtn.setText(cancelBtnText);
		}
	}

	/**
	 * Replaces the dismiss listener that create() installs, so after this call a click leaves the
	 * dialog open unless okListener dismisses it. Called before create(), it has no effect.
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
	 * Returns a dialog that is already showing.
	 */
	public AlertDialog create() {
		RelativeLayout contentLayout = new RelativeLayout(mContext);
		contentLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				mContext, FusionField.mResPath + "a00000tck"));
		
	    
		mDialogMsg = new TextView(mContext);
		mDialogMsg.setId(DIALOG_MSG_ID);
		mDialogMsg.setTextSize(16);
		mDialogMsg.setTextColor(Color.BLACK);
		mDialogMsg.setGravity(Gravity.CENTER);
		
		RelativeLayout.LayoutParams msgLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// All four margins, including left and right, are 5% of screen height; for example, a
		// height of 800 gives (int)40.5 = 40 px.
		msgLayoutParams.bottomMargin = (int) (FusionField.mScreenHeight * 0.05f + 0.5f);
		msgLayoutParams.topMargin = (int) (FusionField.mScreenHeight * 0.05f + 0.5f);
		msgLayoutParams.leftMargin = (int) (FusionField.mScreenHeight * 0.05f + 0.5f);
		msgLayoutParams.rightMargin = (int) (FusionField.mScreenHeight * 0.05f + 0.5f);
		
		// Replaces margins that would be 0 when the screen size is unknown.
		if (FusionField.mScreenWidth == 0
				|| FusionField.mScreenHeight == 0) {
			
			msgLayoutParams.leftMargin = 40;
			msgLayoutParams.rightMargin = 40;
			msgLayoutParams.bottomMargin = 20;
			msgLayoutParams.topMargin = 20;
		}
		contentLayout.addView(mDialogMsg, msgLayoutParams);

		mDialogOkBtn = new Button(mContext);
		mDialogOkBtn.setId(DIALOG_BTN_ID);
		mDialogOkBtn.setText("确    定");
		mDialogOkBtn.setTextColor(Color.WHITE);
		mDialogOkBtn.setTypeface(Typeface.DEFAULT_BOLD);
		mDialogOkBtn.setTextSize(22);
		StateListDrawable sureToPayBtnDrawable = MySelector.newSelector(
				mContext, MyGetPicture.getDrawablePicture(mContext,
						FusionField.mResPath + "a00000bottom"),
				MyGetPicture.getDrawablePicture(mContext,
						FusionField.mResPath + "a00000bottom"), null,
				MyGetPicture.getDrawablePicture(mContext,
						FusionField.mResPath + "a00000bottom_grey"));
		mDialogOkBtn.setBackgroundDrawable(sureToPayBtnDrawable);
		// The default is 40% of width by 7% of height and is kept only when no branch below
		// matches. For example, a 400x600 screen fails every test and gets 160 x 42 (160.5 and
		// 42.5 truncated).
		RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.4f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.07f + 0.5f));
		if (FusionField.mScreenWidth == 240
				|| FusionField.mScreenHeight == 320) {
			mDialogOkBtn.setTextSize(16);
			btnLayoutParams = new RelativeLayout.LayoutParams(
					(int) (FusionField.mScreenWidth * 0.4f + 0.5f), 36);
		} else if (FusionField.mScreenWidth == 320
				|| FusionField.mScreenHeight == 480) {
			mDialogOkBtn.setTextSize(18);
			btnLayoutParams = new RelativeLayout.LayoutParams(
					(int) (FusionField.mScreenWidth * 0.4f + 0.5f), 40);
		} else if (FusionField.mScreenWidth >= 480
				|| FusionField.mScreenHeight >= 800) {
			mDialogOkBtn.setTextSize(22);
			btnLayoutParams = new RelativeLayout.LayoutParams(
					(int) (FusionField.mScreenWidth * 0.4f + 0.5f),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		
		btnLayoutParams.bottomMargin = (int) (FusionField.mScreenHeight * 0.05f + 0.5f);
		btnLayoutParams.topMargin = (int) (FusionField.mScreenHeight * 0.05f + 0.5f);
		
		// Runs after the derived margins so that the fixed values override them when the screen
		// size is unknown.
		if (FusionField.mScreenWidth == 0
				|| FusionField.mScreenHeight == 0) {
			btnLayoutParams = new RelativeLayout.LayoutParams(200,
					LayoutParams.WRAP_CONTENT);
			btnLayoutParams.bottomMargin = 30;
			btnLayoutParams.topMargin = 30;
		}

		btnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		contentLayout.addView(mDialogOkBtn, btnLayoutParams);
		// Dialog content is 80% wide by 30% high; for example, 480x800 gives 384 x 240.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) (FusionField.mScreenWidth * 0.8f + 0.5f),
				(int) (FusionField.mScreenHeight * 0.3f + 0.5f));
		
		if (FusionField.mScreenWidth == 0
				|| FusionField.mScreenHeight == 0) {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 360);
		}
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		// show() creates and displays the dialog window first, and setContentView then replaces
		// the builder's empty content with the custom layout.
		final AlertDialog mAlertDialog = builder.show();
		mAlertDialog.setContentView(contentLayout, layoutParams);
		// With both the back key and outside touches unable to cancel, the button handler is what
		// closes the dialog.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setCancelable(false);
		// Finds the same object as mDialogOkBtn, because it is the view with DIALOG_BTN_ID in the
		// content just set.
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
