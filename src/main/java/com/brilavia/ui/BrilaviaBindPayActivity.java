/*
 * Pays an order with a previously selected card: it shows order and card details, takes a CVV2 for
 * credit cards and an SMS code, submits the second-step payment and then polls for the outcome.
 * Network work starts through request with a method id that requestContent switches on, and
 * results come back as messages that handlerMessage turns into button and dialog changes. A
 * successful submit starts a loop between two handlers that queries the result every three seconds
 * until success, failure or an error stops it. The SMS token and the terminal transaction time are
 * kept in fields for the later calls, and static flags in FusionField and MyKeyBoardCVV2 are
 * shared with other screens.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.bean.CardInfo;
import com.brilavia.interfaceVo.paymms.PayMmsRequest;
import com.brilavia.interfaceVo.paymms.PayMmsResponse;
import com.brilavia.interfaceVo.paymms.PayMmsService;
import com.brilavia.interfaceVo.qpaysecond.QpaySecondRequest;
import com.brilavia.interfaceVo.qpaysecond.QpaySecondResponse;
import com.brilavia.interfaceVo.qpaysecond.QpaySecondService;
import com.brilavia.interfaceVo.querypayresult.QueryPayResultResponse;
import com.brilavia.third.OrderInfo;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;

/**
 * 绑定卡支付界面
 */
public class BrilaviaBindPayActivity extends BaseActivity implements
		OnClickListener{
	/** 日志标识 */
	private static final String TAG = ">>>>>QmoneyBindPayActivity<<<<<";
	/** 返回按钮 */
	private TextView mBackButton;
	/** 获取短信验证码按钮 */
	private Button mGetSmsCodeBtn;
	/** 更换其他银行卡按钮 */
	private Button mChooseOtherCardBtn;
	/** 底部确认支付按钮 */
	private Button mSurePayBtn;
	/** 短信验证码布局 */
	private RelativeLayout mSmsLinearLayout;
	/** 短信验证码输入框 */
	private EditText mSmsEditText;
	/** 信用卡cvv2输入框 */
	private EditText mCVV2EditText;
	/** 清空cvv2按钮 */
	private ImageButton mValidDateClearBtn;
	/** 滚动视图 */
	private ScrollView mScrollView;
	/** 订单总金额 */
	private TextView mOrderAllPriceTextView;
	/** 卡bin所在银行 */
	private TextView mBankIconTextView;
	/** 卡的类型 */
	private TextView mBankTypeTextView;
	/** 短卡号 */
	private TextView mBankCardNumTextView;
	/** 卡短信通道手机号 */
	private TextView mPhoneNumTextView;
	/** 订单商品名称 */
	private TextView mProductNameTextView;
	/** 订单号 */
	private TextView mOrderNumTextView;
	/** 订单时间 */
	private TextView mOrderDateTextView;
	/** 商户名称 */
	private TextView mMerchantNameTextView;
	/** CVV2输入框外框布局 */
	private LinearLayout mCVV2LinearLayout;
	/** 按钮可用状态图 */
	private StateListDrawable mBottomSureToPayBtnNormalDrawable;
	/** 按钮不可用状态图 */
	private StateListDrawable mBottomSureToPayBtnDisableDrawable;
	/** CVV2软键盘弹出时显示的占位视图 */
	public static TextView bind_pay_null;
	/** 信用卡信息 */
	private CardInfo mCardInfo;
	/** 订单信息 */
	private OrderInfo mOrderInfo;
	/** token */
	private String mToken;

	/** 提示框 */
	private AlertDialog mErrorDialog;
	/**
	 * Builder-style wrapper that owns mErrorDialog; it is kept so each call can swap the message
	 * and OK listener on the same dialog.
	 */
	private MyErrorDialog mDialog;
	/** 支付结果对话框 */
	private AlertDialog mPayResultDialog;
	/**
	 * Wrapper that owns mPayResultDialog; its OK listener is set once, when the dialog is first
	 * created.
	 */
	private MyPayResultDialog mPayDialog;

	/** 支付结果码（跳转回调界面时传递） */
	private String mPayResultCode;
	/** 是否已经获取短信验证码 */
	private boolean isAlreadyGetSMS = false;
	/** 重新获取短信验证码的倒计时秒数 */
	private int mCountSecondNum = 59;
	/** 获取验证码id */
	private static final int GET_SMS_METHOD_ID = 0;

	/**
	 * Message id for a rejected second-step payment; obj carries the server message shown to the
	 * user.
	 */
	private static final byte SUBMIT_FAIL = 6;
	/** 申请短信验证码成功 */
	private static final byte SMS_OK = 0;
	/** 申请短信验证码失败 */
	private static final byte SMS_FAIL = 1;
	/** 第二次支付方法标识 */
	private static final int SECOND_PAY_METHOD_ID = 11;

	/**
	 * Message id for an accepted second-step payment. It only starts result polling, because
	 * acceptance of the submit is not yet the payment result.
	 */
	private static final byte PAY_SUBMIT_SUCESS = 22;
	/** 重新获取验证码倒计时id */
	private static final int COUNT_SECONT_ID = 1000;
	/** 结束重新获取验证码倒计时id */
	private static final int END_COUNT_SECONT_ID = 1001;
	/** 发送请求获取支付结果id */
	private static final byte SEND_REQUEST_PAY_RESULT_ID = 7;
	/** 获取支付结果id */
	private static final byte GET_PAY_RESULT = 8;
	/** 请求支付结果超时id */
	private static final byte REQUEST_PAY_RESULT_OUT_TIME = 12;
	/** 开始请求支付结果id */
	private static final byte RESULT_BEGIN_REQUEST = 10;
	/** 支付成功id */
	private static final byte RESULT_PAY_OK = 2;
	/** 支付失败id */
	private static final byte RESULT_PAY_FAIL = 3;

	/** CVV2软键盘 */
	private MyKeyBoardCVV2 mMyKeyBoardCVV2 = new MyKeyBoardCVV2();
	/** 确定支付后，是否执行回调接口跳转（支付结果对话框点击确认按钮用） */
	private boolean isNeedToJump = false;

	/**
	 * Receives messages from the network calls. SMS_OK enables the pay button and starts the
	 * resend countdown. SMS_FAIL re-enables the SMS button so the user can retry. Both set
	 * isAlreadyGetSMS. These ids share a number space only with each other, not with the
	 * result-polling handler's ids.
	 */
	@Override
	public void handlerMessage(Message message) {
		switch (message.what) {
		case SMS_OK:
			dismissWaitingDialog();
			isAlreadyGetSMS = true;
			mSurePayBtn.setBackgroundDrawable(mBottomSureToPayBtnNormalDrawable);
			mSurePayBtn.setEnabled(true);
			startCount();
			break;

		case SMS_FAIL:
			dismissWaitingDialog();
			isAlreadyGetSMS = true;
			mGetSmsCodeBtn.setEnabled(true);
			// message.obj must be non-null here; getSmsCode fills it with the response message.
			showErrorDialog(message.obj.toString());
			break;

		case SUBMIT_FAIL:
			dismissWaitingDialog();
			showErrorDialog(message.obj.toString());
			break;
		// 异步提交第二次支付请求成功后，发送消息开始请求支付结果
		case PAY_SUBMIT_SUCESS:
			// Starts the three-second polling loop that ends only in stopSendRequestPayResultMsg.
			mySendRequestPayResultHandler.sendEmptyMessage(SEND_REQUEST_PAY_RESULT_ID);
			break;

		// 网络连接失败
		case 1110:
			showErrorDialog("网络连接错误，请稍候重新尝试");
			dismissWaitingDialog();
			break;

		default:
			break;
		}
	}

	/** 定时发送获取支付结果请求的handler */
	private Handler mySendRequestPayResultHandler = new Handler() {
		// Each tick schedules the next tick three seconds later and queries immediately. For
		// example, a submit accepted at time 0 queries at 0, 3 and 6 seconds, and so on, until a
		// final result removes sendRequestPayResultTask.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEND_REQUEST_PAY_RESULT_ID:
				mySendRequestPayResultHandler.postDelayed(
						sendRequestPayResultTask, 3000);
				myRequestPayResultHandler.sendEmptyMessage(RESULT_BEGIN_REQUEST);
				break;

			default:
				break;

			}
		}
	};

	/** 获取支付结果的handler */
	private Handler myRequestPayResultHandler = new Handler() {
		// Handles one poll outcome. Any final outcome first calls stopSendRequestPayResultMsg so
		// that no further query is scheduled. A message whose what matches no case, such as a
		// pending result, falls to default, and the loop keeps running.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULT_PAY_OK:
				stopSendRequestPayResultMsg();
				// The placeholders are replaced with plain string replace, not String.format. The
				// amount is in cents: an amt of "1250" becomes 1250.0/100 = 12.5.
				String payResultMsg = "您已成功向   %1$S <br>支付   <font color=RED> %2$S </font>  元 <br>商户订单号   <u> %3$S </u>"
						.replace("%1$S", mOrderInfo.getMerchantName())
								.replace(
										"%2$S", ""
												+ Float.parseFloat(mOrderInfo
														.getAmt())
												/ 100)
								.replace("%3$S", mOrderInfo.getOrderId());
				// Html.fromHtml(...).toString() removes the br, font and u tags, so the dialog
				// shows plain text without the red colour or underline.
				showPayResultDialog(
						"支付成功",
						Html.fromHtml(payResultMsg).toString());
				// Payment result code "1" is passed to the callback screen as "payResult".
				// isNeedToJump lets the dialog's OK button perform that jump.
				mPayResultCode = "1";
				isNeedToJump = true;
				break;

			case RESULT_PAY_FAIL:
				stopSendRequestPayResultMsg();
				showErrorDialog("支付失败");
				// "2" marks failure. It is not sent anywhere, because isNeedToJump stays false.
				mPayResultCode = "2";
				isNeedToJump = false;
				break;

			case REQUEST_PAY_RESULT_OUT_TIME:
				stopSendRequestPayResultMsg();
				showErrorDialog(msg.obj.toString());
				isNeedToJump = false;
				break;

			case RESULT_BEGIN_REQUEST:
				// The view is null and the waiting text is empty, since each poll is a background
				// query with no new waiting dialog.
				BrilaviaBindPayActivity.this.request(null, "", GET_PAY_RESULT);
				break;

			default:
				break;
			}

		}
	};

	/** 取消控制、重置发送短信的倒计时 */
	private Handler mCountHandler = new Handler() {
		// Drives the label of the get-SMS button. COUNT_SECONT_ID shows the seconds left and
		// schedules the next tick after one second. END_COUNT_SECONT_ID stops the ticks, restores
		// the counter to 59 and re-enables the button.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case COUNT_SECONT_ID:
				mGetSmsCodeBtn.setText("" + msg.arg1);
				mCountHandler.postDelayed(mCountRunnable, 1000);
				break;

			case END_COUNT_SECONT_ID:
				mCountSecondNum = 59;
				mCountHandler.removeCallbacks(mCountRunnable);
				mGetSmsCodeBtn.setText("重新获取验证码");
				mGetSmsCodeBtn.setEnabled(true);
				break;
			}

		}
	};

	/** 控制短信发送时间的方法 */
	private Runnable mCountRunnable = new Runnable() {
		@Override
		public void run() {
			// arg1 takes the value before the decrement. From 59 the button shows 59, 58 … 1. When
			// the counter reaches 0, the next run decrements to -1 and ends the countdown, about
			// 59 seconds after it started.
			Message msg = new Message();
			msg.what = COUNT_SECONT_ID;
			msg.arg1 = mCountSecondNum--;
			if (mCountSecondNum >= 0) {
				mCountHandler.sendMessage(msg);
			} else {
				mCountHandler.sendEmptyMessage(END_COUNT_SECONT_ID);
			}
		}
	};

	/** 发送获取支付结果请求方法 */
	private Runnable sendRequestPayResultTask = new Runnable() {
		@Override
		public void run() {
			mySendRequestPayResultHandler
					.sendEmptyMessage(SEND_REQUEST_PAY_RESULT_ID);
		}
	};

	/**
	 * Closes the waiting dialog, cancels the next scheduled tick and drops any queued query
	 * request. Calls already running are not affected.
	 */
	private void stopSendRequestPayResultMsg() {
		dismissWaitingDialog();
		mySendRequestPayResultHandler.removeCallbacks(sendRequestPayResultTask);
		myRequestPayResultHandler.removeMessages(RESULT_BEGIN_REQUEST);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initView reads mCardInfo and mOrderInfo set by initData, and initListener
		// needs the views found in initView.
		super.onCreate(savedInstanceState);
		initData();
		initView();
		initListener();
	}

	/** 初始化数据 */
	private void initData() {
		// Registers this screen with the activity stack so the success path can later pop it.
		mActivityManager.pushActivity(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mCardInfo = (CardInfo) bundle.getSerializable("cardInfo");
			mOrderInfo = (OrderInfo) bundle
					.getSerializable("orderInfo");
		}
		// Card type "1" is treated as credit and "2" as debit. Any other value leaves the static
		// FusionField.isCreditCardPay as it was, and doSecondPay reads that flag to decide whether
		// to send CVV2. mCardInfo must be present in the extras, because it is dereferenced here
		// without a null check.
		if ("1".equals(mCardInfo.getCardType())) {
			FusionField.isCreditCardPay = true;
		} else if ("2".equals(mCardInfo.getCardType())) {
			FusionField.isCreditCardPay = false;
		}
	}

	/** 初始化视图方法 */
	private void initView() {
		// Picks one of three layout builders by exact screen size. Any other size, including 480
		// wide with a height above 800, uses the default builder. Views are then found by the
		// numeric ids those builders assign.
		if (FusionField.mScreenWidth == 240 && FusionField.mScreenHeight == 320) {
			setContentView(new com.brilavia.ui.layout240_320.BindPayLayout()
					.getBindPayLayout(this));
		} else if (FusionField.mScreenWidth == 320
				&& FusionField.mScreenHeight == 480) {
			setContentView(new com.brilavia.ui.layout320_480.BindPayLayout()
					.getBindPayLayout(this));
		} else if (FusionField.mScreenWidth == 480
				&& FusionField.mScreenHeight >= 800) {
			setContentView(new com.brilavia.ui.layout.BindPayLayout()
					.getBindPayLayout(this));
		} else {
			setContentView(new com.brilavia.ui.layout.BindPayLayout()
					.getBindPayLayout(this));
		}
		mScrollView = (ScrollView) findViewById(218);
		// The normal selector uses the bottom image for the first two state slots and the grey
		// image for the last. The disabled selector has only the grey image.
		mBottomSureToPayBtnNormalDrawable = MySelector
				.newSelector(
						this,
						MyGetPicture
								.getDrawablePicture(
										this,
										FusionField.mResPath
												+ "a00000bottom"),
						MyGetPicture
								.getDrawablePicture(
										this,
										FusionField.mResPath
												+ "a00000bottom"),
						null,
						MyGetPicture
								.getDrawablePicture(
										this,
										FusionField.mResPath
												+ "a00000bottom_grey"));
		mBottomSureToPayBtnDisableDrawable = MySelector.newSelector(this,
				MyGetPicture.getDrawablePicture(this, FusionField.mResPath
						+ "a00000bottom_grey"), null, null,
				null);
		mSurePayBtn = (Button) findViewById(228);
		// The pay button starts disabled and is enabled only after the SMS code request succeeds
		// (SMS_OK).
		mSurePayBtn.setBackgroundDrawable(mBottomSureToPayBtnDisableDrawable);
		mSurePayBtn.setEnabled(false);
		mGetSmsCodeBtn = (Button) findViewById(226);
		mChooseOtherCardBtn = (Button) findViewById(227);
		mSmsLinearLayout = (RelativeLayout) findViewById(224);
		mBackButton = (TextView) findViewById(9);
		mSmsEditText = (EditText) findViewById(225);
		mOrderAllPriceTextView = (TextView) findViewById(140018);
		mPhoneNumTextView = (TextView) findViewById(893);
		mPhoneNumTextView.setText(CommonUtils.getFormatedPhoneNum(mCardInfo
				.getCardShortPhone()));
		mProductNameTextView = (TextView) findViewById(140005);
		mOrderNumTextView = (TextView) findViewById(140012);
		mOrderDateTextView = (TextView) findViewById(140015);
		mMerchantNameTextView = (TextView) findViewById(140003);
		// 设置商品信息
		if (null != mOrderInfo) {
			mMerchantNameTextView.setText(mOrderInfo.getMerchantName());
			mProductNameTextView.setText(mOrderInfo.getProductName());
			mOrderNumTextView.setText(mOrderInfo.getOrderId());
			mOrderDateTextView.setText(mOrderInfo.getMerchantOrderTime());
			mOrderAllPriceTextView.setText(CommonUtils.formatAmt(mOrderInfo
					.getAmt()));
		}
		bind_pay_null = (TextView) findViewById(229);
		mCVV2LinearLayout = (LinearLayout) findViewById(888);
		// Debit cards need no CVV2, so the field is hidden. Later checks use isShown() on this
		// layout to decide whether to validate CVV2.
		if ("2".equals(mCardInfo.getCardType())) {
			mCVV2LinearLayout.setVisibility(View.GONE);
		}
		mCVV2EditText = (EditText) findViewById(223);
		// TYPE_NULL stops the system keyboard from opening, so the custom CVV2 keypad is the only
		// input.
		mCVV2EditText.setInputType(InputType.TYPE_NULL);
		// The static flag is reset because it is shared and may still hold a stale value from an
		// earlier screen.
		MyKeyBoardCVV2.isKeyShow = false;
		mValidDateClearBtn = (ImageButton) findViewById(140019);
		mBankTypeTextView = (TextView) findViewById(222);
		mBankTypeTextView.setText("信用卡");
		if (!"1".equals(mCardInfo.getCardType())) {
			mBankTypeTextView.setText("借记卡");
		}
		mBankCardNumTextView = (TextView) findViewById(892);
		mBankCardNumTextView.setText(CommonUtils.getFormatedBankCardNum(mCardInfo
				.getCardShortPan()));
		mBankIconTextView = (TextView) findViewById(221);
		mBankIconTextView.setText(FusionField.mBankNames.get(mCardInfo
				.getCardBankId()));
	}

	/** 初始化控件监听器的方法 */
	private void initListener() {
		mChooseOtherCardBtn.setOnClickListener(this);
		mSurePayBtn.setOnClickListener(this);
		mGetSmsCodeBtn.setOnClickListener(this);
		mBackButton.setOnClickListener(this);
		/** cvv2编辑框的焦点变化监听器 */
		mCVV2EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// On gaining focus with the keypad hidden, this scrolls the form up so the field
				// stays visible above the keypad, and shows the placeholder view. In every other
				// case it hides the keypad container and placeholder.
				if (hasFocus && !MyKeyBoardCVV2.isKeyShow) {
					mScrollView.post(new Runnable() {

						@Override
						public void run() {
							// The default offset is 330, overridden by exact screen size: 120 for
							// 240x320, 300 for 320x480. The scroll is posted so it runs after
							// layout.
							mScrollView.scrollTo(0, 330);
							if (FusionField.mScreenWidth == 240
									&& FusionField.mScreenHeight == 320) {
								mScrollView.scrollTo(0, 120);
							} else if (FusionField.mScreenWidth == 320
									&& FusionField.mScreenHeight == 480) {
								mScrollView.scrollTo(0, 300);
							} else if (FusionField.mScreenWidth == 480
									&& FusionField.mScreenHeight == 800) {
								mScrollView.scrollTo(0, 330);
							}
						}
					});
					bind_pay_null.setVisibility(View.VISIBLE);
					mMyKeyBoardCVV2.myButtonMethod(
							BrilaviaBindPayActivity.this, mCVV2EditText);
					MyKeyBoardCVV2.isKeyShow = true;
				} else {
					bind_pay_null.setVisibility(View.GONE);
					LinearLayout linearlayout = (LinearLayout) findViewById(73);
					linearlayout.setVisibility(View.GONE);
					MyKeyBoardCVV2.isKeyShow = false;
				}
				// Leaving a visible CVV2 field with a value that is not 3 or 4 characters shows an
				// error. The OK listener must be set after showErrorDialog, which installs its own
				// dismiss-only listener. This one also returns focus to the field.
				if (!hasFocus && mCVV2LinearLayout.isShown()) {
					if (!isInputCVV2Right(mCVV2EditText.getText().toString()
							.trim())) {
						showErrorDialog("CVV2输入错误，请核对后重新输入");
						mDialog.setOkListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dismissErrorDialog();
								mCVV2EditText.requestFocus();
							}
						});
					}
				}
				// The clear button is shown only while the field is focused and non-empty.
				if (hasFocus) {
					if (mCVV2EditText.getText().toString().trim().length() > 0) {
						mValidDateClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					mValidDateClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		// A tap on the field when it already has focus does not trigger a focus change, so the
		// click listener opens the keypad in that case.
		mCVV2EditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MyKeyBoardCVV2.isKeyShow) {
					bind_pay_null.setVisibility(View.VISIBLE);
					mMyKeyBoardCVV2.myButtonMethod(
							BrilaviaBindPayActivity.this, mCVV2EditText);
					MyKeyBoardCVV2.isKeyShow = true;
					mScrollView.post(new Runnable() {
						@Override
						public void run() {
							mScrollView.scrollTo(0, 330);
							if (FusionField.mScreenWidth == 240
									&& FusionField.mScreenHeight == 320) {
								mScrollView.scrollTo(0, 120);
							} else if (FusionField.mScreenWidth == 320
									&& FusionField.mScreenHeight == 480) {
								mScrollView.scrollTo(0, 300);
							} else if (FusionField.mScreenWidth == 480
									&& FusionField.mScreenHeight == 800) {
								mScrollView.scrollTo(0, 330);
							}
						}
					});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The switch uses the same numeric view ids the layout builders assigned.
		switch (v.getId()) {
		case 226:// 获取短信验证码
			checkAndGetSMSCode(v);
			break;

		case 227:// 选择其他银行卡
			jumpToChooseCard();
			break;

		case 228:// 确认支付
			checkAndPay(v);
			break;

		case 9:// 返回
			hideSysKeyboard();
			// Back first closes the custom keypad with a 200 ms slide down by half the parent
			// height. Only when the keypad is hidden does it leave the screen.
			if (MyKeyBoardCVV2.isKeyShow) {
				LinearLayout linearlayout = (LinearLayout) this
						.findViewById(73);
				Animation translateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_PARENT, 0,
						TranslateAnimation.RELATIVE_TO_PARENT, 0,
						TranslateAnimation.RELATIVE_TO_PARENT, -0,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.5f);
				translateAnimation.setDuration(200);
				linearlayout.setAnimation(translateAnimation);
				linearlayout.setVisibility(View.GONE);
				MyKeyBoardCVV2.isKeyShow = false;
			} else {
				System.gc();
				finish();
			}
			break;
		}

	}

	/** 转到更换其他卡界面 */
	private void jumpToChooseCard() {
		// Passes the current card and order. The chosen card comes back through onActivityResult.
		Intent intent = new Intent(this, BrilaviaBindCardsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", mCardInfo);
		bundle.putSerializable("orderInfo", mOrderInfo);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	/** 校验CVV2并获取短信验证码 */
	private void checkAndGetSMSCode(View v) {
		// CVV2 is checked only when its field is on screen, which means credit cards.
		if (mCVV2LinearLayout.isShown()) {
			if (!isInputCVV2Right(mCVV2EditText.getText().toString().trim())) {
				showErrorDialog("CVV2输入错误，请核对后重新输入");
				return;
			}
		}
		showWaitingDialog("获取短信验证码，请稍候...");
		request(v, "获取短信验证码，请稍候...", GET_SMS_METHOD_ID);
	}

	/** 校验CVV2和短信验证码并进行第二次支付动作 */
	private void checkAndPay(View v) {
		if (mCVV2LinearLayout.isShown()) {
			if (!isInputCVV2Right(mCVV2EditText.getText().toString().trim())) {
				showErrorDialog("CVV2输入错误，请核对后重新输入");
				return;
			}
		}
		// Payment requires a prior SMS request and exactly six characters in the code field.
		if (!isAlreadyGetSMS) {
			showErrorDialog("请获取并输入短信验证码");
			return;
		}
		if (mSmsEditText.getText().toString().trim().length() != 6) {
			showErrorDialog("验证码输入错误，请重新输入");
			return;
		}
		showWaitingDialog("处理中，请稍候...");
		request(v, "处理中，请稍候...", SECOND_PAY_METHOD_ID);
		// Ends the resend countdown at once, so the get-SMS button is usable again while payment
		// is processed.
		mCountHandler.sendEmptyMessage(END_COUNT_SECONT_ID);

	}

	@Override
	public void requestContent(Object object, int methodID) {
		// Runs the network call that matches the method id passed to request.
		switch (methodID) {
		case GET_SMS_METHOD_ID:
			getSmsCode(mCardInfo, mOrderInfo);
			break;

		case SECOND_PAY_METHOD_ID:
			doSecondPay(mCardInfo, mOrderInfo);
			break;

		case GET_PAY_RESULT:
			getPayResult();
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CardInfo card = null;
		// Only result code 0 is handled. The screen is reset only when the returned card has a
		// different short PAN. Choosing the same card keeps the typed CVV2, the SMS code and the
		// countdown.
		switch (resultCode) {
		case 0:
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					card = (CardInfo) bundle.getSerializable("cardInfo");
				}
				if (null != mCardInfo && null != card){
					if(!mCardInfo.getCardShortPan().equals(card.getCardShortPan())){
						mCardInfo = card;
						mSmsEditText.setText("");
						mCVV2EditText.setText("");
						mSurePayBtn.setBackgroundDrawable(mBottomSureToPayBtnDisableDrawable);
						mSurePayBtn.setEnabled(false);
						// A disabled SMS button means a countdown is running, so it is ended to
						// allow a new SMS for the new card.
						if(!mGetSmsCodeBtn.isEnabled()){
							mCountHandler.sendEmptyMessage(END_COUNT_SECONT_ID);
						}
						showBankInfo(mCardInfo);
					}
				} 
			}
			break;
		}
	}

	/** 开始重新获取验证码的倒计时 */
	private void startCount() {
		// The button stays disabled until END_COUNT_SECONT_ID re-enables it.
		mGetSmsCodeBtn.setEnabled(false);
		mCountHandler.post(mCountRunnable);
	}

	@Override
	/** 释放资源的方法 */
	protected void onDestroy() {
		// Removes pending countdown ticks and every polling message and task, so nothing posts to
		// the handlers after the screen is gone.
		mCountHandler.removeCallbacks(mCountRunnable);
		mySendRequestPayResultHandler.removeCallbacksAndMessages(null);
		myRequestPayResultHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** 显示信用卡信息的方法 */
	private void showBankInfo(CardInfo card) {
		// Mirrors initView and initData for a newly chosen card: it toggles the CVV2 field,
		// relabels the card and updates FusionField.isCreditCardPay.
		if ("2".equals(card.getCardType())) {
			mCVV2EditText.setText("");
			mCVV2LinearLayout.setVisibility(View.GONE);
		} else {
			mCVV2LinearLayout.setVisibility(View.VISIBLE);
		}
		mBankIconTextView.setText(FusionField.mBankNames.get(card
				.getCardBankId()));
		mBankTypeTextView.setVisibility(View.VISIBLE);
		if ("1".equals(card.getCardType())) {
			mBankTypeTextView.setText("信用卡");
		} else {
			mBankTypeTextView.setText("借记卡");
		}
		mBankCardNumTextView.setVisibility(View.VISIBLE);
		mBankCardNumTextView.setText(CommonUtils.getFormatedBankCardNum(card
				.getCardShortPan()));
		mPhoneNumTextView.setVisibility(View.VISIBLE);
		mPhoneNumTextView.setText(CommonUtils.getFormatedPhoneNum(card
				.getCardShortPhone()));
		if ("1".equals(card.getCardType())) {
			FusionField.isCreditCardPay = true;
		} else if ("2".equals(card.getCardType())) {
			FusionField.isCreditCardPay = false;
		}
	}

	/** 获取短信验证码 */
	private void getSmsCode(CardInfo card, OrderInfo order) {
		PayMmsRequest request = new PayMmsRequest();
		PayMmsService service = new PayMmsService();
		// The service code passed here is "M005", the SMS request. doSecondPay uses "M010".
		CommonUtils.initCommonRequestData("M005", request);
		request.setShortPan(card.getCardShortPan());
		request.setAmt(order.getAmt());
		request.setOrderId(order.getOrderId());
		// vaType is 1 when the card has no short PAN, otherwise 0.
		request.setVaType((TextUtils.isEmpty(card.getCardShortPan()) ? 1 : 0));
		PayMmsResponse response = service.getResponse(request,FusionField.mServerUrl);
		// Only response code "00" counts as success. The returned token is stored for doSecondPay.
		if (response.getResponseCode().equals("00")) {
			sendEmptyMessage(SMS_OK);
			this.mToken = response.getToken();
		} else {
			Message ms = new Message();
			ms.obj = response.getResponseMsg();
			ms.what = SMS_FAIL;
			sendMessage(ms);
		}
	}

	/**
	 * Time stamp sent with the second-step payment. getPayResult sends the same value back, so
	 * polling depends on doSecondPay having run first.
	 */
	private String mTermTxnTimeDate;

	/** 发送请求进行绑定卡支付方法 */
	private void doSecondPay(CardInfo card, OrderInfo order) {
		QpaySecondRequest request = new QpaySecondRequest();
		QpaySecondService service = new QpaySecondService();
		CommonUtils.initCommonRequestData("M010", request);
		request.setShortPan(card.getCardShortPan());
		request.setToken(mToken);
		// CVV2 is included only for credit card payments, as decided by the shared flag.
		if (FusionField.isCreditCardPay) {
			request.setCvv2(mCVV2EditText.getText().toString());
		}
		request.setValidateCode(mSmsEditText.getText().toString());
		request.setProductName(order.getProductName());
		request.setTotal(order.getTotal());
		request.setAmt(order.getAmt());
		request.setOrderId(order.getOrderId());
		mTermTxnTimeDate = CommonUtils.getTimeNow();
		request.setTermTxnTime(mTermTxnTimeDate);
		QpaySecondResponse response = service.getResponse(request,
				FusionField.mServerUrl);
		Message message = new Message();
		if (response.getResponseCode().equals("00")) {
			message.what = PAY_SUBMIT_SUCESS;
			sendMessage(message);
		} else {
			message.obj = response.getResponseMsg();
			message.what = SUBMIT_FAIL;
			sendMessage(message);
		}
	}

	/** 获取支付结果并发送至handler */
	private void getPayResult() {
		// Maps the query onto poll outcomes. Response code "00" with result "1" means success and
		// "2" means failure. "0" and "3" leave msg.what at 0, which the polling handler ignores,
		// so polling continues. Any other response code ends polling and shows the server message.
		QueryPayResultResponse response = (QueryPayResultResponse) PayService.queryPayResult(
				mOrderInfo.getOrderId(), mTermTxnTimeDate,
				FusionField.mServerUrl);
				String result = response.getPayResult();
				Log.i(TAG, "result: " + result);
				Message msg = new Message();
				if ("00".equals(response.getResponseCode())) {
					if ("1".equals(result)) {
						msg.obj = response.getResponseMsg();
						msg.what = RESULT_PAY_OK;
					} else if ("2".equals(result)) {
						msg.obj = response.getResponseMsg();
						msg.what = RESULT_PAY_FAIL;
					} else if ("0".equals(result)) {

					} else if ("3".equals(result)) {

					}
				} else {
					msg.obj = response.getResponseMsg();
					msg.what = REQUEST_PAY_RESULT_OUT_TIME;
				}
				myRequestPayResultHandler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the keypad hidden hides the system keyboard and finishes. Back with the keypad
		// visible only restores the pay button, SMS row and placeholder and slides the keypad
		// away. Every path reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!MyKeyBoardCVV2.isKeyShow) {
				if (getCurrentFocus() != null) {
					InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					manager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				System.gc();
				finish();
				return super.onKeyDown(keyCode, event);
			} else {
				mSurePayBtn.setVisibility(View.VISIBLE);
				mSmsLinearLayout.setVisibility(View.VISIBLE);
				bind_pay_null.setVisibility(View.GONE);
				LinearLayout linearlayout = (LinearLayout) this
						.findViewById(73);
				Animation translateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_PARENT, 0,
						TranslateAnimation.RELATIVE_TO_PARENT, 0,
						TranslateAnimation.RELATIVE_TO_PARENT, -0,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.5f);
				translateAnimation.setDuration(200);
				linearlayout.setAnimation(translateAnimation);
				linearlayout.setVisibility(View.GONE);
				MyKeyBoardCVV2.isKeyShow = false;
			}
		}
		return true;
	}

	/** 判断cvv2是否合法：1传递的不能为空；2传递的字符长度必须是3或者4位 */
	private boolean isInputCVV2Right(String cvv2) {
		// The string is trimmed by every caller. For example, "12" fails, while "123" and "1234"
		// pass. Length alone is checked, not digits.
		return !TextUtils.isEmpty(cvv2) && cvv2.length() >= 3
				&& cvv2.length() <= 4;
	}
	

	/** 显示提示框方法 */
	private void showErrorDialog(String msg) {
		// One dialog is created lazily and reused. Each call replaces the message and resets the
		// OK listener to a plain dismiss, and show is skipped if the dialog is already visible.
		if (mErrorDialog == null || mDialog == null) {
			mDialog = new MyErrorDialog(this);
			mErrorDialog = mDialog.create();
		}
		mDialog.setMsg(msg);
		mDialog.setOkListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissErrorDialog();
			}
		});
		if (!mErrorDialog.isShowing()) {
			mErrorDialog.show();
		}
	}
	

	/** 关闭提示框方法 */
	private void dismissErrorDialog() {
		if (mErrorDialog != null && mErrorDialog.isShowing()) {
			mErrorDialog.dismiss();
		}
	}
	

	/** 支付结果对话框显示方法 */
	private void showPayResultDialog(String title, String msg) {
		// Created lazily and reused. The title and message are updated on every call.
		if (mPayResultDialog == null || mPayDialog == null) {
			mPayDialog = new MyPayResultDialog(this);
			mPayResultDialog = mPayDialog.create();
			mPayDialog.setOkListener(payResultDialogBtnListener);
		}
		mPayDialog.setTitle(title);
		mPayDialog.setMsg(msg);
		if (!mPayResultDialog.isShowing()) {
			mPayResultDialog.show();
		}
	}
	
	/** 支付结果提示框监听器 */
	private OnClickListener payResultDialogBtnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only acts after a success. It clears the activity stack except
			// BrilaviaCreditCardPayActivity, then opens the callback class named in
			// MyMainActivity.mCallbackClassName with orderId and payResult. If that class cannot
			// be loaded, it opens MyMainActivity.mClass with no extras.
			if (isNeedToJump) {// 跳转回调接口
				mActivityManager
						.popAllActivityExceptOne(BrilaviaCreditCardPayActivity.class);
				Class CallbackClassName = null;
				try {
					CallbackClassName = Class
							.forName(MyMainActivity.mCallbackClassName);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				dismissPayResultDialog();
				if (null != CallbackClassName) {
					Intent intent = new Intent(BrilaviaBindPayActivity.this,
							CallbackClassName);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle bundle = new Bundle();
					bundle.putString("orderId", mOrderInfo.getOrderId());
					bundle.putString("payResult", mPayResultCode);
					intent.putExtras(bundle);
					startActivity(intent);
					System.gc();
					finish();
				} else {
					Intent intent = new Intent(BrilaviaBindPayActivity.this,
							MyMainActivity.mClass);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					System.gc();
					finish();
				}
			}
		}
	};
	

	/** 关闭支付结果对话框 */
	private void dismissPayResultDialog() {
		// The null check covers a dismiss before the result dialog was ever created.
		if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
			mPayResultDialog.dismiss();
		}
	}
}
