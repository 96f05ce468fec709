/*
 * Shows a list of credit and debit bank cards built by ChooseCardLayout and returns the card the
 * user picks to the calling activity. onCreate must run initData first, because it sets the
 * content view that initView searches for the back button, and initListener then needs that
 * button. A card tap, the back button and the back key all end in goBack. goBack finishes the
 * activity with result code 0 and attaches the chosen BankInfo only if one was picked.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.bean.BankInfo;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.layout.ChooseCardLayout;

/**
 * 选择银行卡支付界面
 */

public class BrilaviaChooseCardActivity extends BaseActivity implements
		ChooseCardLayout.ClickListener, android.view.View.OnClickListener {
	private static final String TAG = ">>>>>QmoneyChooseCardActivity<<<<<";

	private int mScreenWidth;
	private int mScreenHeight;
	// 返回按钮
	private TextView mBackBtn;
	// 保存被选中的checkBoxId
	private int mCheckedBoxId = -1;
	
	/**
	 * Card passed to the last doClick; it stays null until a card is tapped, and goBack only adds
	 * the extra when it is set.
	 */
	private BankInfo mBankInfo;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initView();
		initListener();
	}

	@Override
	public void requestContent(Object ansObj, int action) {

	}

	@Override
	public void handlerMessage(Message msg) {

	}

	// 银行卡布局中监听到条目点击事件时触发该方法，对被选中的条目进行处理
	@Override
	public void doClick(LinearLayout bankItem, int checkBoxImgId, BankInfo bankInfo) {
		// -1 means no box has been checked yet, so there is no earlier image to switch back to
		// off.
		if (mCheckedBoxId != -1) {
			ImageView checkBoxImg = (ImageView) findViewById(mCheckedBoxId);
			checkBoxImg.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
					BrilaviaChooseCardActivity.this, FusionField.mResPath
							+ "a00000btn_check_off"));
		}

		ImageView checkBoxImg = (ImageView) findViewById(checkBoxImgId);
		checkBoxImg.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
				BrilaviaChooseCardActivity.this, FusionField.mResPath
						+ "a00000btn_check_on"));
		mCheckedBoxId = checkBoxImgId;
		mBankInfo = bankInfo;
		
		// Picking a card closes the screen at once.
		goBack();
	}

	private void initData() {
		// 把当前Activity放入栈中
		mActivityManager.pushActivity(this);

		mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
		if (mScreenWidth == 240 && mScreenHeight == 320) {
		} else if (mScreenWidth == 320 && mScreenHeight == 480) {
		}
		ChooseCardLayout layout = new ChooseCardLayout();
		View qfqPayLayout = layout.getChooseCardLayout(
				BrilaviaChooseCardActivity.this, FusionField.mResPath,
				FusionField.mSupportBanksCredit, FusionField.mSupportBanksDebit, this);
		this.setContentView(qfqPayLayout);
	}

	private void initView() {
		// Relies on the layout set in initData holding a TextView with id 9, the same number that
		// onClick checks.
		mBackBtn = (TextView) this.findViewById(9);
	}

	private void initListener() {
		mBackBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 9:
			goBack();
			break;
		}
	}

	// 把选中的银行卡信息作为result传回请求的Activity并关闭当前界面
	private void goBack() {
		Intent intent = getIntent();
		if (mBankInfo != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("bankInfo", mBankInfo);
			intent.putExtras(bundle);
		}
		// The code is 0 whether or not a card was picked, so callers tell a pick from a plain
		// return by the "bankInfo" extra.
		setResult(0, intent);
		System.gc();
		finish();
	}

	// back键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 按了返回键
			goBack();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
