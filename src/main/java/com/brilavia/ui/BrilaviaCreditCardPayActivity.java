/*
 * Drives a card payment screen in which the user enters card and identity details, receives an SMS
 * code and then submits the payment. Each server call goes through request with a method id and is
 * dispatched by requestContent; its result comes back as a message code to handlerMessage. Card
 * verification runs first, and on success it chains straight into the SMS code request. A
 * successful SMS request enables the pay button and starts a 59-step countdown that the get-code
 * button shows. After the payment is accepted, two handlers poll the payment result every 3
 * seconds until a final answer or an error stops the polling.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.bean.CardInfo;
import com.brilavia.interfaceVo.bankbind.BankBindRequest;
import com.brilavia.interfaceVo.bankbind.BankBindResponse;
import com.brilavia.interfaceVo.bankbind.BankBindService;
import com.brilavia.interfaceVo.paymms.PayMmsRequest;
import com.brilavia.interfaceVo.paymms.PayMmsResponse;
import com.brilavia.interfaceVo.paymms.PayMmsService;
import com.brilavia.interfaceVo.qpayfirst.QpayFirstRequest;
import com.brilavia.interfaceVo.qpayfirst.QpayFirstResponse;
import com.brilavia.interfaceVo.qpayfirst.QpayFirstService;
import com.brilavia.interfaceVo.querypayresult.QueryPayResultResponse;
import com.brilavia.third.OrderInfo;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.layout240_320.CreditCardPayLayout;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 信用卡支付界面
 */
public class BrilaviaCreditCardPayActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Set only when the payment succeeds; the result dialog's OK button leaves this screen only
	 * while it is true.
	 */
	private boolean isNeedToJump = false;
	private static final String TAG = ">>>>>QmoneyCreditCardPayActivity<<<<<";
	
	/**
	 * Countdown messages for mCountHandler. These ids live apart from the byte codes below because
	 * they go to a different handler.
	 */
	private static final int COUNT_SECONT_ID = 0x3E8;	// 倒计时计数消息id
	private static final int END_COUNT_SECONT_ID = 0x3E9; // 倒计时结束消息id
	/**
	 * The byte constants form two groups that share values without clashing. The method ids passed
	 * to request (1, 2, 7, 8) are switched in requestContent. The message codes are switched in
	 * handlerMessage or in the two result handlers.
	 */
	private static final byte GET_PAY_RESULT = 8;
	private static final byte GO_ON_REQUEST_PAY_RESULT = 11;
	private static final byte METHOD_GETCODE = 1;
	private static final byte METHOD_JIANQUAN = 7;
	private static final byte METHOD_PAY = 2;
	private static final byte PAY_SUBMIT_FAIL = 12;
	private static final byte PAY_SUBMIT_SUCESS = 22;
	/**
	 * Has the same value 12 as PAY_SUBMIT_FAIL. So when getPayResult posts PAY_SUBMIT_FAIL to
	 * myRequestPayResultHandler, this case handles it: polling stops and the server message is
	 * shown.
	 */
	private static final byte REQUEST_PAY_RESULT_OUT_TIME = 12;
	private static final byte RESULT_BEGIN_REQUEST = 10;
	private static final byte RESULT_GETCODE_FAIL = 4;
	private static final byte RESULT_GETCODE_OK = 3;
	private static final byte RESULT_JIANQUAN_FAIL = 9;
	private static final byte RESULT_JIANQUAN_OK = 8;
	private static final byte RESULT_PAY_FAIL = 6;
	private static final byte RESULT_PAY_OK = 5;
	private static final byte SEND_REQUEST_PAY_RESULT_ID = 7;
    private TextView mBackBtn;						// 返回前一界面按钮
    private TextView mCardNumTextView;				// 银行卡卡号
    private TextView mBankNameTextView;				// 银行名称
    private EditText mValidDateEditText;			// 有效期
    private EditText mCVV2EditText;					// 安全码
    private EditText mRealNameEditText;				// 实名
    private EditText mIdentityCardNumberView;		// 身份证号
    private EditText mPhoneNumEditText;				// 手机号码
    private EditText mSMSCodeEditText;				// 短信验证码
    private ImageButton mValidDateClearBtn;			// 有效期清除按钮
	private ImageButton mCVV2ClearBtn;				// 安全码清除按钮
	private ImageButton mIdentityClearBtn;			// 身份证清除按钮
    private Button mGetSmsCodeBtn;					// 短信验证码获取
    private Button mSurePayBtn;						// 确认支付
    private CheckBox mAgreementCheckBox;
    private TextView mAgreementTextView;
    private ScrollView mScrollBodyLayout;			// 信用卡支付信息列表
    private StateListDrawable mBottomSureToPayBtnDrawable;
    private PopupWindow mAgreementPopup;
    private AlertDialog mErrorDialog;
    private MyErrorDialog mDialog;
    /**
     * Always sent as 0 in both the verification and payment requests; nothing in this screen
     * changes it.
     */
    private int mIdType = 0;						// 证件类型
    /**
     * Stored by getSMSCode and required by firstPay, so payment only makes sense after a
     * successful SMS request.
     */
    private String mToken;							// 获取短信验证码返回的token
    /**
     * Lets checkAndPay go ahead only after an SMS request has completed; it is set on both the
     * success and the failure reply.
     */
    private boolean isAlreadyGetSMS = false;		// 是否已经获取验证码,和激活确认支付
    /**
     * Counts down from 59 and is reset to 59 by END_COUNT_SECONT_ID, so each new countdown starts
     * from the full value.
     */
    private int mCountSecondNum = 59;				// 重新获取验证码倒数计数
    /**
     * Taken at payment submission and sent again by getPayResult, so the result query names the
     * same transaction time.
     */
    private String mTermTxnTimeDate;				// 系统请求时间
    /**
     * Updated when the expiry field loses focus. It gates whether the CVV2 keypad opens on focus
     * and whether a CVV2 error is reported on blur.
     */
    private boolean isValidDateInputRight;			// 有效期输入是否正确
    private String mPayResultCode;
    private CardInfo mCardInfo;						// 银行卡信息
    private OrderInfo mOrderInfo;					// 订单信息
    private MyPayResultDialog mPayDialog;			// 支付结果对话框
    private AlertDialog mPayResultDialog;			// 支付结果dialog
    private MyKeyBoardCVV2 mCVV2KeyBoard = new MyKeyBoardCVV2();// CVV2键盘
    /**
     * Snapshot of the five input fields taken when the SMS code is requested; checkAndPay compares
     * it with the current values.
     */
    private String mSubmitInputInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData sets the content view and reads the extras, initView looks up
        // views and reads mCardInfo, and initListener attaches to those views.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    /**
     * 描述：初始化布局，获取传入的参数信息
     */
    private void initData() {
        // Registers this activity with the shared manager, so that a later popAllActivityExceptOne
        // call keeps it.
        mActivityManager.pushActivity(this);
        // Picks a layout builder by exact screen size. Both the 480-wide, 800-plus-tall case and
        // every other size use the same default layout class.
        if (FusionField.mScreenWidth == 240 && FusionField.mScreenHeight == 320) {
        	setContentView(new CreditCardPayLayout().getCreditCardPayLayout(this));
        } else if(FusionField.mScreenWidth == 320 && FusionField.mScreenHeight == 480) {
        	setContentView(new com.brilavia.ui.layout320_480.CreditCardPayLayout().getCreditCardPayLayout(this));
        }else if(FusionField.mScreenWidth == 480 && FusionField.mScreenHeight >= 800) {
        	setContentView(new com.brilavia.ui.layout.CreditCardPayLayout().getCreditCardPayLayout(this));
        } else {
        	setContentView(new com.brilavia.ui.layout.CreditCardPayLayout().getCreditCardPayLayout(this));
        }

        // initView dereferences mCardInfo at once, so the launching intent needs a serializable
        // "cardInfo" extra.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mCardInfo = (CardInfo) bundle.getSerializable("cardInfo");
            mOrderInfo = (OrderInfo) bundle.getSerializable("orderInfo");
        }
    }

    /**
     * 描述：初始化视图，格式化数据显示
     */
    private void initView() {
    	RelativeLayout  cardInfoLayout = (RelativeLayout)findViewById(MyR.id.cardInfo_layout);
    		// Card type "2" hides the card info block. The later checks on expiry and CVV2 depend
    		// on FusionField.isCreditCardPay, not on this type.
    		if ("2".equals(mCardInfo.getCardType())) {
    			cardInfoLayout.setVisibility(View.GONE);
			}
    	
        mBackBtn = (TextView) findViewById(MyR.id.title_back_btn);
        mBankNameTextView = (TextView) findViewById(MyR.id.bank_info_bankName);
        mBankNameTextView.setText(mCardInfo.getCardBankName());

        //用户存放所有视图的layout
        mScrollBodyLayout = (ScrollView) findViewById(MyR.id.card_body_layout);

        // Built now but only applied to the pay button in handlerMessage once an SMS code is
        // obtained. The grey image is passed in the slot used for the disabled look.
        mBottomSureToPayBtnDrawable = MySelector.newSelector(this,
                MyGetPicture.getDrawablePicture(this, FusionField.mResPath + "a00000bottom"),
                MyGetPicture.getDrawablePicture(this, FusionField.mResPath + "a00000bottom"),
                null,
                MyGetPicture.getDrawablePicture(this, FusionField.mResPath + "a00000bottom_grey"));

        mSurePayBtn = (Button) findViewById(MyR.id.bottom_sure_to_pay_btn);
        // Disabled until RESULT_GETCODE_OK arrives; checkAndPay also disables it again when the
        // inputs change.
        mSurePayBtn.setEnabled(false);
        mAgreementCheckBox = (CheckBox) findViewById(MyR.id.credit_card_pay_agreement_check);
        mAgreementTextView = (TextView) findViewById(MyR.id.credit_card_pay_agreement_text);
        mCardNumTextView = (TextView) findViewById(MyR.id.credit_card_num_textview);
        mCardNumTextView.setText(CommonUtils.getFormatedBankCardNumOfInput(mCardInfo.getCardFullNum()));

        mValidDateEditText = (EditText) findViewById(MyR.id.valid_date_edittext);
        // isKeyShow is static and so shared beyond this instance; it is reset here so that a stale
        // true does not block the keypad from opening.
        MyKeyBoardCVV2.isKeyShow = false;
        mValidDateClearBtn = (ImageButton) findViewById(MyR.id.valid_date_edit_clear_btn);
        mCVV2EditText = (EditText) findViewById(MyR.id.cvv2_edittext);
		//禁止安全码输入框调出系统键盘
		mCVV2EditText.setInputType(InputType.TYPE_NULL);
        mCVV2ClearBtn = (ImageButton) findViewById(MyR.id.cvv2_edit_clear_btn);
        mRealNameEditText = (EditText) findViewById(MyR.id.real_name_edittext);
        mIdentityCardNumberView = (EditText) findViewById(MyR.id.identity_card_number_edittext);
        mIdentityClearBtn = (ImageButton) findViewById(MyR.id.identity_card_number_clear_btn);
        mPhoneNumEditText = (EditText) findViewById(MyR.id.phone_number_edittext);
        mSMSCodeEditText = (EditText) findViewById(MyR.id.sms_code_edittext);
        mGetSmsCodeBtn = (Button) findViewById(MyR.id.get_sms_code_btn);
    }
    
    /**
     * 描述：进行版本测试时初始化 信息
     */
    private void initInputInfo() {
		// Fills the five input fields with fixed sample values.
		mValidDateEditText.setText("0916");
		mCVV2EditText.setText("123");
		mRealNameEditText.setText("0000");
		mIdentityCardNumberView.setText("123456789012345678");
		mPhoneNumEditText.setText("13900000000");
	}

	/**
	 * 
	 * 描述：为所有输入框及按钮设置事件监听,添加和删除按钮
	 */
    private void initListener() {
        mBackBtn.setOnClickListener(this);
        mSurePayBtn.setOnClickListener(this);
        mAgreementTextView.setOnClickListener(this);
        mGetSmsCodeBtn.setOnClickListener(this);
        
        // On blur, validates the expiry and shows an error whose OK button returns focus to this
        // field. On focus, shows the clear button only when there is text.
        mValidDateEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
        	@Override
        	public void onFocusChange(View v, boolean hasFocus) {
        		if (!hasFocus) {
        			if (!isInputValidDateRight(mValidDateEditText.getText().toString().trim())) {
						isValidDateInputRight = false;
						showErrorDialog("有效期错误，请核对后重新输入");
						// Must come after showErrorDialog, because that call installs a plain
						// dismiss listener. This one replaces it so that focus returns to the
						// field.
						mDialog.setOkListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dismissErrorDialog();
								mValidDateEditText.requestFocus();
							}
						});
					} else {
						isValidDateInputRight = true;
					}
        			mValidDateClearBtn.setVisibility(View.INVISIBLE);
				} else{
					if(mValidDateEditText.getText().toString().trim().length() > 0) {
						mValidDateClearBtn.setVisibility(View.VISIBLE);
					}
				}
        	}
        });
        
        //CVV2输入控制
        mCVV2EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
        	@Override
        	public void onFocusChange(View v, boolean hasFocus) {
        		
        		// The custom keypad opens on focus only after a valid expiry. Otherwise the expiry
        		// error dialog is already up, and the keypad would appear behind it.
        		if(hasFocus && isValidDateInputRight && !MyKeyBoardCVV2.isKeyShow) {
        			//调出CVV2键盘
    				mScrollBodyLayout.scrollTo(0, 10);
					// The small 240x320 layout scrolls 40 pixels instead of 10 so that the field
					// stays visible above the keypad.
					if (FusionField.mScreenWidth == 240 && FusionField.mScreenHeight == 320) {
						mScrollBodyLayout.scrollTo(0, 40);
					}
    				mCVV2KeyBoard.myButtonMethod(BrilaviaCreditCardPayActivity.this, mCVV2EditText);
    				MyKeyBoardCVV2.isKeyShow = true;
    			}
        		
        		// Hides the keypad view directly, without animation, then validates. A CVV2 error
        		// is shown only when the expiry was valid, so the two error dialogs never stack.
        		if(!hasFocus) {
        			//隐藏CVV2键盘
					if (MyKeyBoardCVV2.isKeyShow) {
						((LinearLayout)findViewById(MyR.id.my_keyboard_cvv2)).setVisibility(View.GONE);
						MyKeyBoardCVV2.isKeyShow = false;
					}
					//判断CVV2输入
        			if (!isInputCVV2Right(mCVV2EditText, mCVV2EditText.getText().toString().trim()) && isValidDateInputRight) {
						showErrorDialog("CVV2输入错误，请核对后重新输入");
						mDialog.setOkListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dismissErrorDialog();
								mCVV2EditText.requestFocus();
							}
						});
					}
        			mCVV2ClearBtn.setVisibility(View.INVISIBLE);
				} else{
					if(mCVV2EditText.getText().toString().trim().length() > 0) {
						mCVV2ClearBtn.setVisibility(View.VISIBLE);
					}
				}
        	}
        });
        
        //点击后调出CVV2键盘
        mCVV2EditText.setOnClickListener(new OnClickListener() {
			// A tap opens the keypad even when the field already has focus and onFocusChange does
			// not fire. Unlike the focus path, it does not check the expiry.
			@Override
			public void onClick(View v) {
				if (!MyKeyBoardCVV2.isKeyShow) {
	    			//调出CVV2键盘
					mScrollBodyLayout.scrollTo(0, 10);
					if (FusionField.mScreenWidth == 240 && FusionField.mScreenHeight == 320) {
						mScrollBodyLayout.scrollTo(0, 40);
					}
	    			mCVV2KeyBoard.myButtonMethod(BrilaviaCreditCardPayActivity.this, mCVV2EditText);
	    			MyKeyBoardCVV2.isKeyShow = true;
				}
			}
		});

        //根据输入内容是否为中文控制实名输入框长度
        mRealNameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// setFilters replaces every filter on the field. After each edit the limit
				// switches to 16 characters when CommonUtils.isChinese reports the text as
				// Chinese, and to 20 otherwise.
				String inputStr = s.toString();
				if (CommonUtils.isChinese(inputStr)) {
					mRealNameEditText.setFilters(new InputFilter[]{new LengthFilter(16)});
				} else {
					mRealNameEditText.setFilters(new InputFilter[]{new LengthFilter(20)});
				}
			}
		});
        
        mIdentityCardNumberView.setOnFocusChangeListener(new OnFocusChangeListener() {
        	@Override
        	public void onFocusChange(View v, boolean hasFocus) {
        		// On blur, upper-cases the ID number, so a trailing lowercase x is sent as X to
        		// both verification and payment.
        		if (!hasFocus) {
        			String userInput = mIdentityCardNumberView.getText().toString().trim();
        			if (!TextUtils.isEmpty(userInput)) {
						userInput = userInput.toUpperCase();
					}
        			mIdentityCardNumberView.setText(userInput);
        			mIdentityClearBtn.setVisibility(View.INVISIBLE);
				} else{
					if(mIdentityCardNumberView.getText().toString().trim().length() > 0) {
						mIdentityClearBtn.setVisibility(View.VISIBLE);
					}
				}
        	}
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case MyR.id.title_back_btn:
            		// Back first closes the CVV2 keypad if it is open. Only a second press, with
            		// the keypad hidden, finishes the activity.
            		hideSysKeyboard();
            		if (MyKeyBoardCVV2.isKeyShow) {
            			LinearLayout myKeyBoardCVV2 = (LinearLayout)findViewById(MyR.id.my_keyboard_cvv2);
            			// Slides the keypad from its place down by half the parent height over 200
            			// ms while it is set to GONE.
            			TranslateAnimation hideKeyBoard = new TranslateAnimation(
            					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.0f, Animation.RELATIVE_TO_PARENT, 0.5f);
            			hideKeyBoard.setDuration(200);
            			myKeyBoardCVV2.setAnimation(hideKeyBoard);
            			myKeyBoardCVV2.setVisibility(View.GONE);
            			MyKeyBoardCVV2.isKeyShow = false;
            		}else {
            			System.gc();
                        finish();
            		}
                    break;

            case MyR.id.bottom_sure_to_pay_btn: // 点击确定支付
				checkAndPay(v);
                break;

            case MyR.id.credit_card_pay_agreement_text: // 点击显示支付协议
                showAgreementPopupWindow(this, v);
                break;
            case MyR.id.get_sms_code_btn: // 点击获取短信验证码
				checkAndGetSMSCode(v);
                break;
            default:
                break;
        }
    }
    /**
     * 描述：检测输入情况，并请求获取短信验证码
     * @param v
     */
    private void checkAndGetSMSCode(View v) {
    	// The expiry and CVV2 checks apply only when FusionField.isCreditCardPay is set. The name
    	// check also fails on an empty name, because isInputStrContainSpecialSymbol returns true
    	// for empty input.
    	if (!isInputValidDateRight(mValidDateEditText.getText().toString().trim()) && FusionField.isCreditCardPay) {
			showErrorDialog("有效期错误，请核对后重新输入");
		} else if (!isInputCVV2Right(mCVV2EditText, mCVV2EditText.getText().toString().trim()) && FusionField.isCreditCardPay) {
			showErrorDialog("CVV2输入错误，请核对后重新输入");
		} else if(isInputStrContainSpecialSymbol(mRealNameEditText.getText().toString().trim())) {
			this.showErrorDialog("姓名格式不正确");
		} else if (mIdentityCardNumberView.getText().toString().trim().length() == 0) {
			this.showErrorDialog("身份证号格式不正确");
		} else if (mPhoneNumEditText.getText().toString().trim().length() != 11) {
			this.showErrorDialog("手机号码格式不正确");
		} else if (MyMainActivity.mConsumerID != null && MyMainActivity.mConsumerID.length() > 64){
			showErrorDialog("用户标示输入错误，请核对后重新输入");
		} else {
			// Snapshot taken before the request, so that any later edit is caught by checkAndPay
			// and forces a new code.
			mSubmitInputInfo = getUserInputInfo();
			showWaitingDialog("校验卡信息,请稍候...");
			// Starts the chain: verification with METHOD_JIANQUAN, then RESULT_JIANQUAN_OK sends
			// METHOD_GETCODE with the same card.
			this.request(mCardInfo, "校验卡信息,请稍候...", METHOD_JIANQUAN);
		}
    }
    
    /**
     * 
     * 描述：检测输入情况，并请求确认支付
     * @param v
     */
    private void checkAndPay(View v) {
        
		// Repeats the checks from checkAndGetSMSCode, then requires a fetched SMS code of exactly
		// 6 characters, the agreement box ticked, and inputs unchanged since the code was
		// requested.
		if (!isInputValidDateRight(mValidDateEditText.getText().toString().trim()) && FusionField.isCreditCardPay) {
			showErrorDialog("有效期错误，请核对后重新输入");
		} else if (!isInputCVV2Right(mCVV2EditText, mCVV2EditText.getText().toString().trim()) && FusionField.isCreditCardPay) {
			showErrorDialog("CVV2输入错误，请核对后重新输入");
		} else if(isInputStrContainSpecialSymbol(mRealNameEditText.getText().toString().trim())) {
			this.showErrorDialog("姓名格式不正确");
		} else if (mIdentityCardNumberView.getText().toString().trim().length() == 0) {
			this.showErrorDialog("身份证号格式不正确");
		} else if (mPhoneNumEditText.getText().toString().trim().length() != 11) {
			this.showErrorDialog("手机号码格式不正确");
		} else if (!isAlreadyGetSMS) {
			this.showErrorDialog("请获取并输入短信验证码");
		} else if (mSMSCodeEditText.getText().toString().trim().length() != 6) {
			this.showErrorDialog("验证码输入错误，请重新输入");
		} else if (!mAgreementCheckBox.isChecked()) {
			this.showErrorDialog("请勾选同意快钱快捷支付协议");
		} else if(!mSubmitInputInfo.equals(getUserInputInfo())){
			showErrorDialog("您修改了信息，请重新获取验证码");
			mSMSCodeEditText.setText("");
			mSurePayBtn.setEnabled(false);
			mCountHandler.removeCallbacks(mCountRunnable);
			mCountHandler.sendEmptyMessage(END_COUNT_SECONT_ID);
		}else {
			showWaitingDialog("处理中，请稍候...");
			this.request(mCardInfo, "处理中，请稍候...", METHOD_PAY);
			// The countdown is stopped on submission so the get-code button comes back, showing
			// its retry text.
			mCountHandler.removeCallbacks(mCountRunnable);
			mCountHandler.sendEmptyMessage(END_COUNT_SECONT_ID);
		}
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {

            // Only this branch enables the pay button and applies its selector background.
            case RESULT_GETCODE_OK: // 验证卡信息成功，获取短信验证码成功
                dismissWaitingDialog();
                isAlreadyGetSMS = true;
                mSurePayBtn.setBackgroundDrawable(mBottomSureToPayBtnDrawable);
                mSurePayBtn.setEnabled(true);
                startCount();
                break;

            case RESULT_GETCODE_FAIL: // 获取短信验证码失败
                dismissWaitingDialog();
                mSurePayBtn.setEnabled(false);
                // The flag is set here too, but the pay button stays disabled, so checkAndPay
                // cannot be reached from the button after a failed code request.
                isAlreadyGetSMS = true;
                this.showErrorDialog(message.obj.toString());
                mGetSmsCodeBtn.setText("重新获取验证码");
                mGetSmsCodeBtn.setEnabled(true);
                break;

            case RESULT_JIANQUAN_OK: // 验证卡信息成功，开始获取短信验证码
                this.setWaitingDialogMsg("获取短信验证码，请稍候...");
                // message.obj is the CardInfo that checkBankInfoAndBind put in its success
                // message, passed on to getSMSCode.
                this.request(message.obj, "获取短信验证码，请稍候...", METHOD_GETCODE);
                break;

            case RESULT_JIANQUAN_FAIL: // 验证卡信息失败，提示错误信息
                dismissWaitingDialog();
                this.showErrorDialog(message.obj.toString());
                break;

			case PAY_SUBMIT_FAIL: 
				dismissWaitingDialog();
                this.showErrorDialog(message.obj.toString());
                break;

            case PAY_SUBMIT_SUCESS: // 支付验证成功，开始查询支付结果
            	// Starts the polling loop: mySendRequestPayResultHandler queues the next round
            	// after 3 seconds and triggers a query at once.
            	mySendRequestPayResultHandler.sendEmptyMessage(SEND_REQUEST_PAY_RESULT_ID);
                break;

            // 1110 is handled as a network failure, matching the message shown.
            case 1110: // 网络请求失败
            	this.showErrorDialog("网络连接错误，请稍候重新尝试");
                dismissWaitingDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 请求获取支付结果
     */
    private void getPayResult() {
    	// Uses mTermTxnTimeDate from firstPay, so it must only run after a payment submission in
    	// this activity.
    	QueryPayResultResponse queryPayResultResponse = (QueryPayResultResponse) PayService.queryPayResult(
    			mOrderInfo.getOrderId(), 
    			mTermTxnTimeDate,
    			FusionField.mServerUrl);
    	String result = queryPayResultResponse.getPayResult();
    	Log.i(TAG, "result: " + result);
    	Message message = new Message();
    	// Maps the query to a result-handler code. With response "00", result "1" means success
    	// and "2" means failure. Results "0" and "3" send GO_ON_REQUEST_PAY_RESULT, which no case
    	// handles, so polling just goes on. Any other result leaves what at 0, which is also
    	// ignored. A non-"00" response sends PAY_SUBMIT_FAIL, which stops polling.
    	if ("00".equals(queryPayResultResponse.getResponseCode())) {
    		if ("1".equals(result)) {			// 支付成功
    			message.obj = queryPayResultResponse.getResponseMsg();
        		message.what = RESULT_PAY_OK;
    		} else if ("2".equals(result)) {	// 支付失败
    			message.obj = queryPayResultResponse.getResponseMsg();
        		message.what = RESULT_PAY_FAIL;
    		} else if ("0".equals(result) || "3".equals(result)) {
    			message.what = GO_ON_REQUEST_PAY_RESULT;
    		}
		} else {
			message.obj = queryPayResultResponse.getResponseMsg();
			message.what = PAY_SUBMIT_FAIL;
		}
		myRequestPayResultHandler.sendMessage(message);
	}
    
    /**
     * 停止查询支付结果
     */
    private void stopSendRequestPayResultMsg() {
    	dismissWaitingDialog();
    	// Removes the queued 3-second task and any pending query trigger, which ends the loop
    	// started by PAY_SUBMIT_SUCESS.
    	mySendRequestPayResultHandler.removeCallbacks(sendRequestPayResultTask);
    	myRequestPayResultHandler.removeMessages(RESULT_BEGIN_REQUEST);
	}
    
    private Handler mySendRequestPayResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEND_REQUEST_PAY_RESULT_ID:
				// Each round re-arms itself: sendRequestPayResultTask posts
				// SEND_REQUEST_PAY_RESULT_ID again after 3 seconds. Only
				// stopSendRequestPayResultMsg or onDestroy breaks the cycle.
				mySendRequestPayResultHandler.postDelayed(sendRequestPayResultTask, 3000);
		    	myRequestPayResultHandler.sendEmptyMessage(RESULT_BEGIN_REQUEST);
				break;
			default:
				break;
			}
		}
	};
    
	private Handler myRequestPayResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULT_BEGIN_REQUEST:
				// Passes null and an empty message because getPayResult reads its inputs from
				// fields, not from the request object.
				BrilaviaCreditCardPayActivity.this.request(null, "", GET_PAY_RESULT);
				break;
			case RESULT_PAY_OK:
				stopSendRequestPayResultMsg();
				
				// String.replace fills the placeholders literally. The amount is divided by 100,
				// so "1234" shows as 12.34 and "100" as 1.0. Html.fromHtml(...).toString() drops
				// the colour and underline, leaving plain text with line breaks.
				String payResultMsg = "您已成功向   %1$S <br>支付   <font color=RED> %2$S </font>  元 <br>商户订单号   <u> %3$S </u>"
						.replace("%1$S", mOrderInfo.getMerchantName())
						.replace("%2$S", "" + Float.parseFloat(mOrderInfo.getAmt()) / 100.0f)
						.replace("%3$S", mOrderInfo.getOrderId());
				showPayResultDialog("支付成功", Html.fromHtml(payResultMsg).toString());
				mPayResultCode = "1";
				//设置支付结果后返回结果页标识
				isNeedToJump = true;
				break;
			case RESULT_PAY_FAIL:
				stopSendRequestPayResultMsg();
				BrilaviaCreditCardPayActivity.this.showErrorDialog("支付失败");
				mPayResultCode = "2";
				//设置支付结果后返回结果页标识
				isNeedToJump = false;
				break;
			case REQUEST_PAY_RESULT_OUT_TIME:
				stopSendRequestPayResultMsg();
				BrilaviaCreditCardPayActivity.this.showErrorDialog(msg.obj.toString());
				//设置支付结果后返回结果页标识
				isNeedToJump = false;
				break;
			default:
				break;
			}
		}
	};
    
	private Runnable sendRequestPayResultTask = new Runnable() {
		@Override
		public void run() {
			mySendRequestPayResultHandler.sendEmptyMessage(SEND_REQUEST_PAY_RESULT_ID);
		}
	};
	
    /**
     * Post-decrement shows the old value while the counter moves on. Starting at 59, the button
     * shows 59 down to 1. When the counter would drop below 0, the end message resets it to 59 and
     * re-enables the button.
     */
    private Runnable mCountRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = COUNT_SECONT_ID;
            msg.arg1 = mCountSecondNum--;
            if (mCountSecondNum >= 0) {
                mCountHandler.sendMessage(msg);
            } else {
                mCountHandler.removeCallbacks(mCountRunnable);
                mCountHandler.sendEmptyMessage(END_COUNT_SECONT_ID);
            }
        }
    };
    /**
     * 重新获取验证码倒计时控制
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_SECONT_ID: 
                	mGetSmsCodeBtn.setText("" + msg.arg1);
                    // Each tick schedules the next one second later; this is what keeps the
                    // countdown going after startCount posts the first tick.
                    mCountHandler.postDelayed(mCountRunnable, 1000);
                    break;
                case END_COUNT_SECONT_ID:
                	mGetSmsCodeBtn.setEnabled(true);
                    mCountSecondNum = 59;
                    mCountHandler.removeCallbacks(mCountRunnable);
                    mGetSmsCodeBtn.setText("重新获取验证码");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 描述：开始请求
     * @param object
     * @param methodID
     */
    @Override
    public void requestContent(Object object, int methodID) {
        // Dispatches the method ids given to request. Each branch reports back through messages
        // rather than a return value.
        switch (methodID) {
            case METHOD_GETCODE: // 获取短信验证码
                getSMSCode((CardInfo) object);
                break;
            case METHOD_PAY: // 立即支付
                firstPay((CardInfo) object);
                break;
            case METHOD_JIANQUAN: // 验证卡信息
            	checkBankInfoAndBind((CardInfo) object);
                break;
            case GET_PAY_RESULT: // 发送请求获取支付结果
            	getPayResult();
            	break;
            default:
                break;
        }
    }

    /**
     * 开始进行银行卡信息校验
     * 描述：发送银行卡信息校验
     * @param cardInfo
     */
    private void checkBankInfoAndBind(CardInfo cardInfo) {
        BankBindService service = new BankBindService();
        BankBindRequest request = new BankBindRequest();

        // "M006" is passed to CommonUtils.initCommonRequestData, which sets up the shared request
        // fields; the card-specific fields are filled in after it.
        CommonUtils.initCommonRequestData("M006", request);
        request.setPan(cardInfo.getCardFullNum());
        request.setBankId(cardInfo.getCardBankId());
        request.setPhoneNo(mPhoneNumEditText.getText().toString().trim());
        request.setIdType(mIdType);
        request.setId(mIdentityCardNumberView.getText().toString().trim());
        request.setHolderName(mRealNameEditText.getText().toString().trim());
        
        // Expiry and CVV2 are sent only for credit card payment, matching the conditional checks
        // in checkAndGetSMSCode.
        if(FusionField.isCreditCardPay){
        	request.setExpireDate(mValidDateEditText.getText().toString().trim());
        	request.setCvv2(mCVV2EditText.getText().toString().trim());
        }
        
        request.setIsBind(1);

        BankBindResponse response = service.getResponse(request, FusionField.mServerUrl);
        Message mess = new Message();
        if ("00".equals(response.getResponseCode())) {
            mess.what = RESULT_JIANQUAN_OK;
            // The card travels in the success message, so that handlerMessage can pass it on to
            // the SMS code request.
            mess.obj = cardInfo;
            this.sendMessage(mess);
        } else {
            mess.obj = response.getResponseMsg();
            mess.what = RESULT_JIANQUAN_FAIL;
            this.sendMessage(mess);
        }
    }
    
    /**
     * 描述：发送获取短信验证码信息，获取token
     * @param cardInfo
     */
    private void getSMSCode(CardInfo cardInfo){
        PayMmsRequest request = new PayMmsRequest();
        PayMmsService service = new PayMmsService();

        CommonUtils.initCommonRequestData("M005", request);
        request.setPan(cardInfo.getCardFullNum());
        request.setPhoneNo(mPhoneNumEditText.getText().toString().trim());
        request.setAmt(mOrderInfo.getAmt());
        request.setOrderId(mOrderInfo.getOrderId());
        request.setVaType(1);

        PayMmsResponse response = service.getResponse(request, FusionField.mServerUrl);
        // On success the token is stored just after the success message is sent. firstPay reads it
        // only after the user presses pay, which that message enables.
        if (response.getResponseCode().equals("00")) {
        	this.sendEmptyMessage(RESULT_GETCODE_OK);
            mToken = response.getToken();
        } else {
            Message message = new Message();
            message.obj = response.getResponseMsg();
            message.what = RESULT_GETCODE_FAIL;
            this.sendMessage(message);
        }
    }
    
    /**
     * 描述：提交支付交易
     * @param cardInfo
     */
    private void firstPay(CardInfo cardInfo){
        QpayFirstRequest firstRequest = new QpayFirstRequest();
        QpayFirstService service = new QpayFirstService();

        CommonUtils.initCommonRequestData("M009", firstRequest);
        firstRequest.setPan(cardInfo.getCardFullNum());
        firstRequest.setPhoneNo(mPhoneNumEditText.getText().toString().trim());
        firstRequest.setToken(mToken);
        
        if (FusionField.isCreditCardPay) {
        	firstRequest.setExpireDate(mValidDateEditText.getText().toString().trim());
        	firstRequest.setCvv2(mCVV2EditText.getText().toString().trim());
		}
        
        firstRequest.setIdType(mIdType);
        firstRequest.setId(mIdentityCardNumberView.getText().toString().trim());
        firstRequest.setHolderName(mRealNameEditText.getText().toString().trim());
        firstRequest.setOrderId(mOrderInfo.getOrderId());
        firstRequest.setAmt(mOrderInfo.getAmt());
        // Unlike the other fields, the SMS code is sent untrimmed; checkAndPay has already checked
        // that its trimmed length is 6.
        firstRequest.setValidateCode(mSMSCodeEditText.getText().toString());
        firstRequest.setProductName(mOrderInfo.getProductName());
        firstRequest.setTotal(mOrderInfo.getTotal());
        // Saved in a field so that every later getPayResult call queries with this same
        // transaction time.
        mTermTxnTimeDate = CommonUtils.getTimeNow();
        firstRequest.setTermTxnTime(mTermTxnTimeDate);

        QpayFirstResponse firstPayResponse = service.getResponse(firstRequest, FusionField.mServerUrl);
        Message message = new Message();
        if (firstPayResponse.getResponseCode().equals("00")) {
            message.what = PAY_SUBMIT_SUCESS;
            this.sendMessage(message);
        } else {
            message.obj = firstPayResponse.getResponseMsg();
            message.what = PAY_SUBMIT_FAIL;
            this.sendMessage(message);
        }
    }
    
    /**
     * Joins the five trimmed fields with no separator; the SMS code is left out so that typing it
     * does not count as a change.
     */
    private String getUserInputInfo() { 
    	return mValidDateEditText.getText().toString().trim() + 
    			mCVV2EditText.getText().toString().trim() + 
    			mRealNameEditText.getText().toString().trim() + 
    			mIdentityCardNumberView.getText().toString().trim() + 
    			mPhoneNumEditText.getText().toString().trim();
    }

    private void setEnable() {
        mPhoneNumEditText.setTextColor(Color.rgb(27, 50, 129));
        mPhoneNumEditText.setEnabled(false);
        mValidDateEditText.setTextColor(Color.rgb(27, 50, 129));
        mValidDateEditText.setEnabled(false);
        mIdentityCardNumberView.setTextColor(Color.rgb(27, 50, 129));
        mIdentityCardNumberView.setEnabled(false);
        mRealNameEditText.setTextColor(Color.rgb(27, 50, 129));
        mRealNameEditText.setEnabled(false);
        mCVV2EditText.setTextColor(Color.rgb(27, 50, 129));
        mCVV2EditText.setEnabled(false);
    }

    /**
     * Disables the get-code button and posts the first tick immediately; END_COUNT_SECONT_ID
     * re-enables it.
     */
    private void startCount() {
        mGetSmsCodeBtn.setEnabled(false);
        mCountHandler.post(mCountRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown and polling work so that no handler updates views or issues
        // queries after the activity is destroyed.
        mCountHandler.removeCallbacks(mCountRunnable);
        mySendRequestPayResultHandler.removeCallbacksAndMessages(null);
        myRequestPayResultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the agreement popup first, then the CVV2 keypad, and only then finishes.
        // Every other key is also consumed by the final return true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mAgreementPopup && mAgreementPopup.isShowing()) {
                mAgreementPopup.dismiss();
            } else {
            	if (!MyKeyBoardCVV2.isKeyShow) {
            		System.gc();
                    finish();
            		return super.onKeyDown(keyCode, event);
            	}
            	LinearLayout myKeyBoardCVV2 = (LinearLayout)findViewById(MyR.id.my_keyboard_cvv2);
            	TranslateAnimation hideKeyBoard = new TranslateAnimation(
            			Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.0f, Animation.RELATIVE_TO_PARENT, 0.5f);
            	hideKeyBoard.setDuration(200);
            	myKeyBoardCVV2.setAnimation(hideKeyBoard);
            	myKeyBoardCVV2.setVisibility(View.GONE);
            	MyKeyBoardCVV2.isKeyShow = false;
            }
        }

        return true;
    }
    
    /**
     * 描述：支付结果提示对话框
     * @param payResultTitle
     * @param payResultMsg
     */
    private void showPayResultDialog(String payResultTitle, String payResultMsg) {
    	// Creates the dialog and its OK listener once and reuses them, updating only the title and
    	// message on later calls.
    	if (null == mPayResultDialog || null == mPayDialog) {
			mPayDialog = new MyPayResultDialog(this);
			mPayResultDialog = mPayDialog.create();
			mPayDialog.setOkListener(payResultDialogBtnListener);
		}
    	mPayDialog.setTitle(payResultTitle);
    	mPayDialog.setMsg(payResultMsg);
    	if (!mPayResultDialog.isShowing()) {
    		mPayResultDialog.show();
		}
	}
    
    /**
     * 描述：支付结果成功后的返回主页面对话框按钮监听
     */
    private OnClickListener payResultDialogBtnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Does nothing unless the payment succeeded. It then closes every other activity,
			// reopens the callback class named by MyMainActivity.mCallbackClassName with the order
			// id and result code, or MyMainActivity.mClass when that class cannot be loaded, and
			// finishes.
			if(isNeedToJump){
				mActivityManager.popAllActivityExceptOne(BrilaviaCreditCardPayActivity.class);
				Class CallbackClassName = null;
				try {
					CallbackClassName = Class.forName(MyMainActivity.mCallbackClassName);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				dismissPayResultDialog();
				
				if(null != CallbackClassName){
					
					Intent intent = new Intent(BrilaviaCreditCardPayActivity.this, CallbackClassName);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle bundle = new Bundle();
					bundle.putString("orderId", mOrderInfo.getOrderId());
					bundle.putString("payResult", mPayResultCode);
					intent.putExtras(bundle);
					startActivity(intent);

					System.gc();
					finish();
					
				}else{
					Intent intent = new Intent(BrilaviaCreditCardPayActivity.this, MyMainActivity.mClass);
		       		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       		startActivity(intent);
		       		
		       		System.gc();
		       		finish();
					
				}
			}
		}
	};
    
    /**
     * 描述：关闭支付结果对话框
     */
	private void dismissPayResultDialog() {
		if (null != mPayResultDialog &&  mPayResultDialog.isShowing()) {
			mPayResultDialog.dismiss();
		}
	}

    /**
     * 描述：显示支付协议界面
     * @param context
     * @param parent
     */
    private void showAgreementPopupWindow(Context context, View parent) {
        // The popup is built once and reused; a second tap while it is showing does nothing.
        if (null == mAgreementPopup) {
        	MyAgreementPopupWindow mAgreementPopupWindow = new MyAgreementPopupWindow(this);
            mAgreementPopup = mAgreementPopupWindow.createAgreementPopupWindow();
        }
        if (!mAgreementPopup.isShowing()) {
        	mAgreementPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
    
    /**
     * 描述：错误提示对话框
     * @param errerMsg
     */
    private void showErrorDialog(String errerMsg) {
    	// Creates the dialog once and reuses it. Each call resets the OK listener to a plain
    	// dismiss, so callers that need extra behaviour must set their listener after this call.
    	if ( null == mErrorDialog || null == mDialog) {
			mDialog = new MyErrorDialog(this);
			mErrorDialog = mDialog.create();
		}
		mDialog.setMsg(errerMsg);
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
    
    private void dismissErrorDialog() {
		if (null != mErrorDialog &&  mErrorDialog.isShowing()) {
			mErrorDialog.dismiss();
		}
	}
    
    /**
     * 描述：判断输入的字符里是否有特殊字符
     * @param inputStr
     * @return
     */
    private boolean isInputStrContainSpecialSymbol(String inputStr) {
    	// One character class: finding any single listed punctuation mark, including the trailing
    	// hyphen, counts as a match. Empty input returns true, so an empty name is rejected as
    	// well.
    	String regEx = "[&(/',.:;)*&~%$#_+-]";
    	if (!TextUtils.isEmpty(inputStr)) {
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(inputStr);
			return matcher.find();
		} 
    	return true;
	}
    
    /**
     * 描述：判断有效期输入是否合法
     * @param validDateStr
     * @return
     */
    private boolean isInputValidDateRight(String validDateStr) {
    	// Expects MMYY, for example "1230" gives month 12 and year 30. Both halves go through
    	// Integer.parseInt, so all four characters must be digits. Date.getYear() returns the year
    	// minus 1900, so % 100 gives the current two-digit year within the century. Only the year
    	// is compared with the current date, not the month.
    	if (!TextUtils.isEmpty(validDateStr) && validDateStr.length() == 4) {
			String month = validDateStr.substring(0, 2);
			String year = validDateStr.substring(2);
			int monthValue = Integer.parseInt(month);
			int yearValue = Integer.parseInt(year);
			if (monthValue >= 1 && monthValue <= 12 && yearValue >= (new Date().getYear() % 100)) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * 描述：判断CVV2输入是否合法
     * @param editText	
     * @param cvv2Str
     * @return
     */
    private boolean isInputCVV2Right(EditText editText, String cvv2Str) {
    	// Accepts any 3 or 4 characters; the content itself is not checked here.
    	if (!TextUtils.isEmpty(cvv2Str) && cvv2Str.length() >= 3 && cvv2Str.length() <= 4) {
			return true;
		} 
    	return false;
	}

}
