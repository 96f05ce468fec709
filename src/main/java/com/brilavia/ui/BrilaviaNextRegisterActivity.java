/*
 * Runs the second step of account registration. It collects a phone number, a password with its
 * confirmation and an SMS code, checks them on touch, and submits them together with the
 * cardholder details carried in the launching Intent. onCreate picks a layout by screen size and
 * wires one shared touch listener. That listener validates input and calls request with
 * METHOD_GETCODE or METHOD_REG; requestContent routes these to getRegCode or reg, whose RESULT_
 * codes handlerMessage turns into a countdown, an error popup or a success popup. The three popups
 * are built lazily and keep their child views in fields, so each show call must come before any
 * text is set on them.
 */
package com.brilavia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brilavia.BaseActivity;
import com.brilavia.interfaceVo.accountRegister.AccountRegisterRequest;
import com.brilavia.interfaceVo.accountRegister.AccountRegisterResponse;
import com.brilavia.interfaceVo.accountRegister.AccountRegisterService;
import com.brilavia.tools.Common;
import com.brilavia.tools.CommonUtils;
import com.brilavia.ui.layout240_320.NextRegisterLayout;

public class BrilaviaNextRegisterActivity extends BaseActivity {
	
	/**
	 * Method IDs (1, 2) go through request and requestContent; result codes (3 to 6) are the
	 * Message.what values that getRegCode and reg send and that handlerMessage switches on, so the
	 * two groups must stay distinct.
	 */
	private static final byte METHOD_GETCODE = 1;
	private static final byte METHOD_REG = 2;
	private static final byte RESULT_GETCODE_OK = 3;
	private static final byte RESULT_GETCODE_FAIL = 4;
	private static final byte RESULT_REG_OK = 5;
	private static final byte RESULT_REG_FAIL = 6;

	private ScrollView scroll_body_layout = null;// 滚动的内容区域
	/**
	 * View IDs for the agreement popup; the RelativeLayout rules BELOW ID_TITLEIMAGE, BELOW
	 * ID_CONTENT_TEXTVIEW and BELOW SV depend on them being unique inside that popup.
	 */
	private static final int ID_TITLEIMAGE = 0x00000001;
	private static final int ID_CONTENT_TEXTVIEW = 0x00000002;
	private static final int ID_BUTTON = 0x00000003;
	private static final int SV = 0x00000004;
	/**
	 * The error and success popups reuse the values 1 to 3; they live in separate windows and
	 * their LinearLayouts do not position children by ID.
	 */
	private static final int ID_ERROR_TITLEVIEW = 0x00000001;
	private static final int ID_ERROR_MESSAGE = 0x00000002;
	private static final int ID_Ok_BUTTON = 0x00000003;
	private static final int ID_SUCCEED_TITLEVIEW = 0x00000001;
	private static final int ID_SUCCEED_MESSAGE = 0x00000002;
	private static final int ID_SUCCEED_BUTTON = 0x00000003;

	private Intent intent;
	private ImageView titleImage;// 标题图片
	private ImageButton registerButton;//注册按钮
	private TextView userAgreementView;// 普通按钮
	private TextView privacaAgreementView;// 普通按钮
	private TextView backButton;// 普通按钮
	private EditText userNameView;// 手机号码编辑框
	private EditText passwordView;// 密码编辑框
	private EditText repasswordView;
	private EditText authCodeEdit;// 验证码编辑框
	private Button authCodeButton;
	private ToggleButton acceptToggleButton; //阅读并接受

	private TextView agreementTitleView;//（阅读）标题
	private TextView agreementContentView;//（阅读）内容
	private ImageButton agreementButton;//（阅读）按钮
	private PopupWindow agreementPopup;
	
	private TextView errorTitleView;//（失败）标题
	private TextView errorMessageView;//（失败）内容
	private ImageButton errorButton;//（失败）按钮
	private PopupWindow errorPopup;
	
	
	private ImageView succeedTitleView;//（成功）标题图片
	private TextView succeedMessageView;//（成功）内容
	private ImageButton succeedButton;//（成功）按钮
	private PopupWindow succeedPopup;
	
	/**
	 * One request object is shared by getRegCode and reg; onCreate fills the cardholder fields
	 * once, and each call then overwrites only its own fields before sending.
	 */
	private AccountRegisterRequest request = new AccountRegisterRequest();
	/**
	 * Only reg assigns this field, so the RESULT_REG_FAIL branch reads the registration response's
	 * message from here; getRegCode uses a local variable of the same name instead.
	 */
	AccountRegisterResponse response;
	
	private MyGetPicture picture;//实例化图片
	/**
	 * Set when a code request returns, whether it succeeded or failed; the register branch refuses
	 * to proceed with only a Toast until it is true.
	 */
	private boolean isSMS=false;//验证码是否已发送
	/**
	 * Raw screen size read in onCreate; every layout choice and popup margin below compares
	 * against exact pairs such as 240x320 and 320x480.
	 */
	private int width = 0;
	private int height = 0;
	
	/**
	 * Prefix for every image name passed to MyGetPicture; it stays empty for screens that match
	 * neither 240x320 nor 320x480.
	 */
	private String path = "";// 资源图片存放的文件目录
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the display size, chooses one of three layout builders, then looks up the widgets
		// by fixed IDs and copies the Intent extras into the request.
		super.onCreate(savedInstanceState);

		// 获得屏幕的高宽
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();

		picture = new MyGetPicture();
		// Exact matches only: a 240x320 screen uses its own layout and image folder; any other
		// size falls through to the later branches.
		if (width == 240 && height == 320) {// 240*320的画面
			path = Common.dir240_320;
			NextRegisterLayout nextRegLayout = new com.brilavia.ui.layout240_320.NextRegisterLayout();
			setContentView(nextRegLayout.getNextRegisterLayout(this));
		} else if (width == 320 && height == 480) {// 320*480的画面
			path = Common.dir320_480;
			com.brilavia.ui.layout320_480.NextRegisterLayout nextRegLayout = new com.brilavia.ui.layout320_480.NextRegisterLayout();
			setContentView(nextRegLayout.getNextRegisterLayout(this));
		} else if (width == 480 && height >= 800) {// 480*800的画面
			com.brilavia.ui.layout.NextRegisterLayout nextRegLayout = new com.brilavia.ui.layout.NextRegisterLayout();
			setContentView(nextRegLayout.getNextRegisterLayout(this));
		} else {
			com.brilavia.ui.layout.NextRegisterLayout nextRegLayout = new com.brilavia.ui.layout.NextRegisterLayout();
			setContentView(nextRegLayout.getNextRegisterLayout(this));
		}
		// Looked up by raw ID 9, which the touch listener also switches on; whichever layout was
		// inflated must give the back control that ID.
		backButton = (TextView)findViewById(9);// 返回按钮
		backButton.setOnTouchListener(ontouchListener);
		backButton.setOnTouchListener(ontouchListener);
		// All lookups use constants from the default layout class even when a 240x320 or 320x480
		// layout was inflated, so every layout variant has to assign the same IDs.
		scroll_body_layout = (ScrollView) findViewById(com.brilavia.ui.layout.NextRegisterLayout.SCROLL_BODY_LAYOUT);
		scroll_body_layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v,
					MotionEvent event) {
				// On finger lift anywhere in the scrolling body, the register button and both
				// agreement links are reset to their normal images, so a press that turned into a
				// scroll does not leave a pressed image behind. Returning false lets the
				// ScrollView keep handling the scroll.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					registerButton.setImageBitmap(picture
							.getBitmapPicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000register2"));
					userAgreementView.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000input_top2"));
					privacaAgreementView.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000input_top3"));
				}
				return false;
			}
		});
		registerButton = (ImageButton) findViewById(com.brilavia.ui.layout.NextRegisterLayout.REGISTER__BUTTON);
		registerButton.setOnTouchListener(ontouchListener);
		authCodeButton = (Button) findViewById(com.brilavia.ui.layout.NextRegisterLayout.AUTH_CODE_BUTTON);
		authCodeButton.setOnTouchListener(ontouchListener);
		userAgreementView = (TextView)findViewById(com.brilavia.ui.layout.NextRegisterLayout.USER_AGREEMENT_TEXT);
		userAgreementView.setOnTouchListener(ontouchListener);
		privacaAgreementView = (TextView)findViewById(com.brilavia.ui.layout.NextRegisterLayout.PRIVACA_AGREEMENT_TEXT);
		privacaAgreementView.setOnTouchListener(ontouchListener);
		userNameView = (EditText) findViewById(com.brilavia.ui.layout.NextRegisterLayout.USERNAME_EDITTEXT);
		passwordView = (EditText) findViewById(com.brilavia.ui.layout.NextRegisterLayout.PASSWORD_EDITVIEW);
		repasswordView = (EditText) findViewById(com.brilavia.ui.layout.NextRegisterLayout.AFFIRM_PASSWORD_EDITTEXT);
		authCodeEdit = (EditText) findViewById(com.brilavia.ui.layout.NextRegisterLayout.AUTH_CODE_EDITTEXT);
		acceptToggleButton = (ToggleButton)findViewById(com.brilavia.ui.layout.NextRegisterLayout.READ_ACCEPT_BUTTON);
		// These extras are copied once and sent with both the code request and the registration;
		// holderName is read again later for the success message.
		intent = getIntent();
		request.setCheckMsg(intent.getStringExtra("checkMsg"));//验证码
		request.setHolderName(intent.getStringExtra("holderName"));//持卡人姓名
		request.setId(intent.getStringExtra("id"));//身份证号码
		request.setBankId(intent.getStringExtra("bankId"));//银行ID
		request.setPan(intent.getStringExtra("pan"));//卡号
	}

	/**
	 * Routes a method ID passed to request to the matching network call; the object is the view
	 * that was touched and is handed on inside the result Message.
	 */
	@Override
	public void requestContent(Object obj, int methodID) {
		if (methodID == METHOD_GETCODE) {
			getRegCode((View) obj);
		} else if (methodID == METHOD_REG) {
			reg((View) obj);
		}
	}

	/**
	 * 获取注册验证码
	 */
	public void getRegCode(Object obj) {
		// Fills the common request fields with code M004, sets the phone number from the username
		// box, and sends a synchronous request. A response code of "00" gives RESULT_GETCODE_OK;
		// any other code gives RESULT_GETCODE_FAIL. Both carry the touched view as msg.obj.
		AccountRegisterService accountRegisterService = new AccountRegisterService();
		CommonUtils.initCommonRequestData("M004",request);//M004
		request.setPhoneNo(userNameView.getText().toString().trim());//用户名是手机或邮箱
		AccountRegisterResponse response = accountRegisterService.getResponse(request,this);
		if (response.getResponseCode().equals("00")) {// 获取成功	
			Message message=new Message();
			message.what=RESULT_GETCODE_OK;
			message.obj=obj;
			sendMessage(message);
		}else{
			Message message=new Message();
			message.what=RESULT_GETCODE_FAIL;
			message.obj=obj;
			sendMessage(message);
		}
		
		
	}

	/**
	 * 注册
	 */
	public void reg(Object obj) {
		// Fills the common fields with code M002, adds username, password, confirmation and SMS
		// code, all trimmed, and sends them. A "00" response code gives RESULT_REG_OK; anything
		// else gives RESULT_REG_FAIL, whose handler shows response.getResponseMsg().
		AccountRegisterService accountRegisterService = new AccountRegisterService();
		CommonUtils.initCommonRequestData("M002",request);//M002
		request.setUserName(userNameView.getText().toString().trim());//用户名为手机或者邮箱
		request.setPassword(passwordView.getText().toString().trim());
		request.setConfirmPass(repasswordView.getText().toString().trim());
		request.setValidateCode(authCodeEdit.getText().toString().trim());//短信验证码
		// Common.isEmail decides the type from the trimmed username, although the register branch
		// already requires that value to be exactly 11 characters long.
		request.setNameType(Common.isEmail(request.getUserName()) ? 1:2);// 1是邮箱注册 2是手机注册
		response = accountRegisterService.getResponse(request ,this);
		if (response.getResponseCode().equals("00")) {// 注册成功	
			Message message=new Message();
			message.what=RESULT_REG_OK;
			message.obj=obj;
			sendMessage(message);
		}else{
			Message message=new Message();
			message.what=RESULT_REG_FAIL;
			message.obj=obj;
			sendMessage(message);
		}
	}
	
	/**
	 * Cleared by either registration result to stop the countdown, and set again after each
	 * successful code request; getSeconds checks it before each tick.
	 */
	boolean isChange=true;
	/**
	 * Receives the countdown ticks posted by getSeconds: a value of -1 restores the normal button
	 * image, the retry label and the enabled state, and any other value becomes the button text.
	 */
	Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                
                if(msg.what==-1){  
                	authCodeButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaNextRegisterActivity.this,
							path + "a00000hqyzmbtn"));					
                    authCodeButton.setText("重新获取验证码");
                    authCodeButton.setEnabled(true);
                }else{
                    authCodeButton.setText(String.valueOf(msg.what));
                }
        }
	};
	
	/**
	 * Counts down once a second: the first tick sends 59, and each later run of the same Runnable
	 * is posted to handler with a 1000 ms delay. The values 59, 58 and so on down to -1 are sent,
	 * which is 61 messages; after -1, num is -2 and the chain stops. Clearing isChange stops it
	 * earlier.
	 */
	private void getSeconds(){
        new Thread() {
			int num = 59;
        	@Override
        	public void run() {
        	    super.run();
        	    if(num >= -1 && isChange){
        	    	// The post-decrement sends the current value and then lowers it, so the last
        	    	// value sent is -1 and that value re-enables the button.
        	    	handler.sendEmptyMessage(num--);
        	    	handler.postDelayed(this, 1000);
        	    }
        	}
        }.start();
    }
	
    /**
     * Runs for each result code that getRegCode or reg sends; msg.obj is the view that started the
     * request.
     */
    @Override
    public  void handlerMessage(Message msg){
    	switch (msg.what) {
		// Disables the code button and shows its grey image before the countdown starts; the
		// handler's -1 tick re-enables it 60 seconds later.
		case RESULT_GETCODE_OK:
			isSMS=true;
			authCodeButton.setEnabled(false);					
			authCodeButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaNextRegisterActivity.this,
									path + "a00000hqyzmbtn_gray"));
			getSeconds();
			isChange=true;
			break;
		// A failed code request still sets isSMS, so afterwards the register flow asks only for a
		// 6-character code rather than for a new request.
		case RESULT_GETCODE_FAIL:
			isSMS=true;
    		authCodeButton.setText("重新获取验证码");
    		authCodeButton.setEnabled(true);					
    		authCodeButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaNextRegisterActivity.this,
									path + "a00000hqyzmbtn"));
    		// The popup is shown first because errorTitleView, errorButton and errorMessageView
    		// are created inside showErrorPopupWindow and are null until its first call.
    		showErrorPopupWindow(BrilaviaNextRegisterActivity.this,authCodeButton);
			errorTitleView.setText("获取失败");
			errorButton.setImageBitmap(picture.getBitmapPicture(
					BrilaviaNextRegisterActivity.this, path + "a00000ok"));
			errorMessageView.setText("获取验证码失败");
			break;
		case RESULT_REG_OK:
			// Stops the countdown and sends -1 straight away, so the code button is restored
			// whichever way the registration ended.
			isChange=false;
	        handler.sendEmptyMessage(-1);
	        showSucceedPopupWindow(BrilaviaNextRegisterActivity.this,(View) msg.obj);	
			succeedButton.setImageBitmap(picture.getBitmapPicture(
					BrilaviaNextRegisterActivity.this, path + "a00000ok2"));
			// The holderName extra from the launching Intent is placed above the congratulation
			// text, separated by a newline.
			succeedMessageView.setText(intent.getStringExtra("holderName")+"\n恭喜您成为快钱的会员！");
			break;
		case RESULT_REG_FAIL:
			isChange=false;
	        handler.sendEmptyMessage(-1);
	        showErrorPopupWindow(BrilaviaNextRegisterActivity.this,registerButton);
			errorTitleView.setText("注册失败");
			errorButton.setImageBitmap(picture.getBitmapPicture(
					BrilaviaNextRegisterActivity.this, path + "a00000ok"));
			// Shows the server's own message from the registration response kept in the field.
			errorMessageView.setText(response.getResponseMsg());
			break;
		default:
			break;
		}
    }

	/**
	 * 按钮监听器实现触屏效果
	 */
	View.OnTouchListener ontouchListener = new View.OnTouchListener() {
		// Dispatches on the touched view's raw ID. ACTION_DOWN switches to the pressed image, and
		// ACTION_UP restores the normal image and then performs the action. These numbers must
		// match the IDs that the layout classes assign.
		public boolean onTouch(View view, MotionEvent event) {
			boolean result = false;
			String input="";
			switch (view.getId()) {
			// On lift, the shared agreement popup is shown and then filled with the user agreement
			// title image, heading and body. The same popup serves both agreements, so its
			// contents are reset each time.
			case 71:// 用户协议
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					userAgreementView.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000input_top2_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					userAgreementView.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000input_top2"));
					showAgreementPopupWindow(BrilaviaNextRegisterActivity.this,userAgreementView);
					titleImage.setImageBitmap(picture.getBitmapPicture(
							BrilaviaNextRegisterActivity.this, path + "a00000title_05"));
					agreementTitleView.setText(StringClass.user_agreement_title);
					agreementContentView.setText(new StringClass().user_agreement_content);
					agreementButton.setImageBitmap(picture.getBitmapPicture(
							BrilaviaNextRegisterActivity.this, path + "a00000ok2"));
				}
				// For both agreement links, the value returned to the framework comes from passing
				// the event to the back control's own onTouchEvent.
				result = backButton.onTouchEvent(event);
				break;
			case 51:// 隐私协议
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					privacaAgreementView.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000input_top3_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					privacaAgreementView.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000input_top3"));
					showAgreementPopupWindow(BrilaviaNextRegisterActivity.this,privacaAgreementView);
					titleImage.setImageBitmap(picture.getBitmapPicture(
							BrilaviaNextRegisterActivity.this, path + "a00000title_06"));
					agreementTitleView.setText(StringClass.agreement_title);
					agreementContentView.setText(new StringClass().agreement_content);
					agreementButton.setImageBitmap(picture.getBitmapPicture(
							BrilaviaNextRegisterActivity.this, path + "a00000ok2"));
				}
				result = backButton.onTouchEvent(event);
				break;
			// On lift, hides the soft keyboard, requests garbage collection and finishes the
			// activity, returning to the previous screen.
			case 9: // 返回
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					backButton.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000back_red_sel"));
					
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// 设置普通模式的状态
					backButton.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000back_red"));
					BrilaviaNextRegisterActivity.this.hideSysKeyboard();
					System.gc();
					BrilaviaNextRegisterActivity.this.finish();
				}
				break;
			// The password is read on every event, but the checks run only on ACTION_UP. They go
			// in a fixed order and stop at the first failure: username length, password makeup,
			// confirmation match, code requested, code length, agreement accepted.
			case 72:// 注册
				input=passwordView.getText().toString().trim();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					registerButton.setImageBitmap(picture.getBitmapPicture(
							BrilaviaNextRegisterActivity.this, path + "a00000register2_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					registerButton.setImageBitmap(picture.getBitmapPicture(
							BrilaviaNextRegisterActivity.this, path + "a00000register2"));
					// Only the length is checked here, so any 11-character entry passes; for
					// example "abc" (length 3) shows the phone-number error.
					if(userNameView.getText().toString().trim().length() != 11){
						showErrorPopupWindow(BrilaviaNextRegisterActivity.this,view);
						errorTitleView.setText("注册失败");
						errorButton.setImageBitmap(picture.getBitmapPicture(
								BrilaviaNextRegisterActivity.this, path + "a00000ok"));
						errorMessageView.setText("请输入11位全数字的手机号码!");
					}else{
						//密码只能是8位或8位以上字母、数字和字符组成
						if( !Common.hasNoEnOrChar(input) || Common.isNo(input) || Common.isEn(input)){
							showErrorPopupWindow(BrilaviaNextRegisterActivity.this,view);
							errorTitleView.setText("注册失败");
							errorButton.setImageBitmap(picture.getBitmapPicture(
									BrilaviaNextRegisterActivity.this,path + "a00000ok"));
							errorMessageView.setText("密码必须由8位及以上的英文字母、数字和字符组成，英文字母区分大小写!");
						}else{
							if(passwordView.getText().toString().trim().equals(repasswordView.getText().toString().trim())){
								// Until a code request has returned, a Toast appears instead of a
								// popup and nothing is sent.
								if(!isSMS){
									Toast.makeText(BrilaviaNextRegisterActivity.this,"请获取并输入短信验证码",Toast.LENGTH_SHORT).show();
								}else{
									// Length is the only check, so any 6 characters pass on to the
									// agreement check.
									if(authCodeEdit.getText().toString().trim().length()!=6){
										showErrorPopupWindow(BrilaviaNextRegisterActivity.this,view);
										errorTitleView.setText("注册失败");
										errorButton.setImageBitmap(picture.getBitmapPicture(
												BrilaviaNextRegisterActivity.this, path + "a00000ok"));
										errorMessageView.setText("请输入6位的数字验证码!");
									}else{
										if(!acceptToggleButton.isChecked()){
											showErrorPopupWindow(BrilaviaNextRegisterActivity.this,view);
											errorTitleView.setText("注册失败");
											errorButton.setImageBitmap(picture.getBitmapPicture(
													BrilaviaNextRegisterActivity.this, path + "a00000ok"));
											errorMessageView.setText("请阅读并接受相关的协议!");
										}else{
											// Every check has passed: request is given METHOD_REG
											// and a progress text, and reaches reg through
											// requestContent.
											request(view, "注册中，请稍后...", METHOD_REG);
										}
									}
								}
								
							}else{
								showErrorPopupWindow(BrilaviaNextRegisterActivity.this,view);
								errorTitleView.setText("注册失败");
								errorButton.setImageBitmap(picture.getBitmapPicture(
										BrilaviaNextRegisterActivity.this, path + "a00000ok"));
								errorMessageView.setText("密码与确认密码不一致，请重新输入!");
							}
						}
						
					}
				}
				break;
			// Requesting a code needs only an 11-character username; on success the button stays
			// grey and counts down until the handler re-enables it.
			case 66:// 获取验证码
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					authCodeButton.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000hqyzmbtn_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					authCodeButton.setBackgroundDrawable(picture
							.getDrawablePicture(BrilaviaNextRegisterActivity.this, path
									+ "a00000hqyzmbtn"));
					if(userNameView.getText().toString().trim().length() != 11){
						showErrorPopupWindow(BrilaviaNextRegisterActivity.this,view);
						errorTitleView.setText("获取失败");
						errorButton.setImageBitmap(picture.getBitmapPicture(
								BrilaviaNextRegisterActivity.this, path + "a00000ok"));
						errorMessageView.setText("请输入11位全数字的手机号码!");
					}else{
						request(view, "获取短信验证码，请稍后...", METHOD_GETCODE);
					}
					
				}
				break;	
			}
			return result;
		}
	};
	
	/**
	 * The Back key finishes the activity after requesting garbage collection, and the event is
	 * still passed on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			BrilaviaNextRegisterActivity.this.finish();

		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	protected static boolean isShow = false;

	
	/**
	 * 显示协议内容
	 * @param context 运行的Context
	 * @param parent 底部显示的View
	 */
	public void showAgreementPopupWindow(final Context context,
			final View parent) {
		// 一个自定义的布局，作为显示的内容
		if (agreementPopup == null) {

			// Built only on the first call; later calls reuse the same views and only show the
			// window again. Callers set the title image, heading and body afterwards through the
			// stored fields.
			RelativeLayout container = new RelativeLayout(context);
			container.setBackgroundColor(0xAA000000);// 半透明黑色背景
			container.setGravity(Gravity.CENTER);

			// 内容主区域
			RelativeLayout contentLayout = new RelativeLayout(context);
			contentLayout.setGravity(Gravity.CENTER);
			contentLayout.setBackgroundDrawable(picture.getDrawablePicture(this,
					path + "a00000popupbg3"));

			// 标题图片
			titleImage = new ImageView(context);
			titleImage.setId(ID_TITLEIMAGE);
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Top margin of the title image by screen: 60 for 240x320, 75 for 320x480, and 130
			// otherwise.
			imageParams.topMargin = 130;
			if (width == 240 && height == 320) {
				imageParams.topMargin = 60;
			} else if (width == 320 && height == 480) {
				imageParams.topMargin = 75;
			} else if (width == 480 && height == 800) {
				imageParams.topMargin = 130;
			}
			imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentLayout.addView(titleImage, imageParams);

			// 标题。
			agreementTitleView = new TextView(context);
			agreementTitleView.setTextSize(16);
			agreementTitleView.setTextColor(0xFFFFFFFF);
			// Fixed ID 10 is what contentParams targets with BELOW, keeping the body under the
			// heading.
			agreementTitleView.setId(10);
			agreementTitleView.setVerticalScrollBarEnabled(true);

			RelativeLayout.LayoutParams titleContentParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			titleContentParams.topMargin = 10;
			titleContentParams.leftMargin = 30;
			titleContentParams.rightMargin = 30;
			if (width == 240 && height == 320) {
				titleContentParams.topMargin = 10;
				titleContentParams.leftMargin = 20;
				titleContentParams.rightMargin = 20;
			} else if (width == 320 && height == 480) {
				titleContentParams.topMargin = 10;
				titleContentParams.leftMargin = 20;
				titleContentParams.rightMargin = 20;
			} else if (width == 480 && height == 800) {
				titleContentParams.topMargin = 10;
			}
			// The heading sits below the title image through ID_TITLEIMAGE, set on that image
			// earlier.
			titleContentParams.addRule(RelativeLayout.BELOW, ID_TITLEIMAGE);
			contentLayout.addView(agreementTitleView, titleContentParams);

			// 内容。
			final ScrollView sv = new ScrollView(context);
			sv.setId(SV);
			sv.setVerticalScrollBarEnabled(false);
			agreementContentView = new TextView(context);
			agreementContentView.setId(ID_CONTENT_TEXTVIEW);
			agreementContentView
					.setMovementMethod(ScrollingMovementMethod.getInstance());
			// This second call replaces the ScrollingMovementMethod set just above;
			// LinkMovementMethod extends it, so the text still scrolls while web links found by
			// autoLink stay clickable.
			agreementContentView.setMovementMethod(LinkMovementMethod
					.getInstance());
			agreementContentView.setAutoLinkMask(Linkify.WEB_URLS);
			agreementContentView.setTextSize(16);
			agreementContentView.setTextColor(0xFFFFFFFF);
			agreementContentView.setLinksClickable(true);
			agreementContentView.setVerticalScrollBarEnabled(true);

			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			contentParams.addRule(RelativeLayout.BELOW, 10);// 位于标题之下
			contentParams.topMargin = 20;
			contentParams.leftMargin = 30;
			contentParams.rightMargin = 30;
			if (width == 240 && height == 320) {
				contentParams.topMargin = 10;
				contentParams.leftMargin = 20;
				contentParams.rightMargin = 20;
			} else if (width == 320 && height == 480) {
				contentParams.topMargin = 10;
				contentParams.leftMargin = 20;
				contentParams.rightMargin = 20;
			} else if (width == 480 && height == 800) {
				contentParams.topMargin = 20;
			}
			// Must agree with the check at 606: on 320x480 the button is placed below SV,
			// otherwise below the TextView itself.
			if (width == 320 && height == 480) {
				sv.addView(agreementContentView);
				contentLayout.addView(sv, contentParams);
			} else {
				contentLayout.addView(agreementContentView, contentParams);
			}
			// 按钮
			agreementButton = new ImageButton(context);
			agreementButton.setId(ID_BUTTON);
			agreementButton.setBackgroundColor(0);

			agreementButton.setImageBitmap(picture.getBitmapPicture(this, path
					+ "a00000ok2"));
			agreementButton.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						agreementButton.setImageBitmap(picture
								.getBitmapPicture(BrilaviaNextRegisterActivity.this, path
										+ "a00000ok2_sel"));
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						agreementButton.setImageBitmap(picture
								.getBitmapPicture(BrilaviaNextRegisterActivity.this, path
										+ "a00000ok2"));
						
						// Scrolls whichever view scrolled back to the top before dismissing, so
						// the next agreement opens at its start.
						if(width == 320 && height == 480){
							sv.scrollTo(0, 0);
						}else{
							agreementContentView.scrollTo(0, 0);
						}
						agreementPopup.dismiss();
					}
					return false;
				}

			});
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.bottomMargin = 100;
			buttonParams.topMargin = 10;
			if (width == 240 && height == 320) {
				buttonParams.bottomMargin = 50;
				buttonParams.topMargin = 10;
			} else if (width == 320 && height == 480) {
				buttonParams.bottomMargin = 60;
				buttonParams.topMargin = 10;
			} else if (width == 480 && height == 800) {
				buttonParams.bottomMargin = 100;
			}

			if (width == 320 && height == 480) {
				buttonParams.addRule(RelativeLayout.BELOW, SV);
			} else {
				buttonParams.addRule(RelativeLayout.BELOW,
						ID_CONTENT_TEXTVIEW);
			}
			buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentLayout.addView(agreementButton, buttonParams);

			// Size of the content panel: 200x250 on 240x320, 280x380 on 320x480, and 430x600
			// otherwise. The window itself spans the full screen with a dimmed backdrop.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					430, 600);
			if (width == 240 && height == 320) {
				params = new RelativeLayout.LayoutParams(200, 250);
			} else if (width == 320 && height == 480) {
				params = new RelativeLayout.LayoutParams(280, 380);
			} else if (width == 480 && height == 800) {
				params = new RelativeLayout.LayoutParams(430, 600);
			}

			container.addView(contentLayout, params);

			// 创建PopupWindow
			agreementPopup = new PopupWindow(container, width, height);
		}
		// Shown centred on the screen; the parent view only supplies the window token.
		agreementPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	
	/**
	 * 显示错误窗口
	 * @param context 运行的Context
	 * @param parent 底部显示的View
	 */
	public void showErrorPopupWindow(Context context, View parent) {
		// Built once and cached like the agreement popup; it is created with focusable set to
		// true. The title, message and button image are filled in by the caller after this
		// returns.
		if (errorPopup == null) {
			LinearLayout container = new LinearLayout(context);
			container.setBackgroundColor(0xAA000000);// 半透明黑色背景
			container.setGravity(Gravity.CENTER);

			// 内容主区域
			LinearLayout contentLayout = new LinearLayout(context);
			contentLayout.setGravity(Gravity.CENTER);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setBackgroundDrawable(picture.getDrawablePicture(this,
					path + "a00000popupbg2"));

			// 标题。
			errorTitleView = new TextView(context);
			errorTitleView.setId(ID_ERROR_TITLEVIEW);
			errorTitleView.setTextSize(30);
			errorTitleView.setTextColor(0xFF000000);

			LinearLayout.LayoutParams titleContentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			titleContentParams.topMargin = 20;
			if (width == 240 && height == 320) {
				titleContentParams.topMargin = 10;
			} else if (width == 320 && height == 480) {
				titleContentParams.topMargin = 15;
			} else if (width == 480 && height == 800) {
				titleContentParams.topMargin = 20;
			}

			contentLayout.addView(errorTitleView, titleContentParams);

			// 内容。
			errorMessageView = new TextView(context);
			errorMessageView.setId(ID_ERROR_MESSAGE);
			errorMessageView.setTextSize(16);
			errorMessageView.setTextColor(0xFF000000);

			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			contentParams.topMargin = 30;
			contentParams.bottomMargin = 10;

			contentParams.leftMargin = 20;
			contentParams.rightMargin = 20;
			if (width == 240 && height == 320) {
				contentParams.topMargin = 20;
				contentParams.leftMargin = 15;
				contentParams.rightMargin = 15;
			} else if (width == 320 && height == 480) {
				contentParams.topMargin = 20;
			} else if (width == 480 && height == 800) {
				contentParams.topMargin = 30;
			}
			// A weight of 1 lets the message take the space left between the title and the OK
			// button inside the fixed-size panel.
			contentParams.weight = 1;
			contentLayout.addView(errorMessageView, contentParams);

			// 确定按钮
			errorButton = new ImageButton(context);
			errorButton.setId(ID_Ok_BUTTON);
			errorButton.setBackgroundColor(0);

			errorButton.setImageBitmap(picture.getBitmapPicture(this, path
					+ "a00000ok"));
			errorButton.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						errorButton.setImageBitmap(picture.getBitmapPicture(
								BrilaviaNextRegisterActivity.this, path + "a00000ok_sel"));

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						errorButton.setImageBitmap(picture.getBitmapPicture(
									BrilaviaNextRegisterActivity.this, path + "a00000ok"));
						// On lift the popup is only dismissed; the activity stays open for another
						// attempt.
						errorPopup.dismiss();
					}
					return false;
				}
			});
			LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutparam.bottomMargin = 10;
			contentLayout.addView(errorButton, layoutparam);

			// Square panel: 180 on 240x320, 250 on 320x480, and 350 otherwise.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					350, 350);
			if (width == 240 && height == 320) {
				params = new LinearLayout.LayoutParams(180, 180);
			} else if (width == 320 && height == 480) {
				params = new LinearLayout.LayoutParams(250, 250);
			} else if (width == 480 && height == 800) {
				params = new LinearLayout.LayoutParams(350, 350);
			}

			container.addView(contentLayout, params);

			// 创建PopupWindow
			errorPopup = new PopupWindow(container, width, height,true);
		}
		errorPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * 显示成功窗口
	 * @param context 运行的Context
	 * @param parent 底部显示的View
	 */
	private void showSucceedPopupWindow(Context context, View parent) {
		// Built once and shown after a successful registration; the caller then fills the message
		// and button image.
		if (succeedPopup == null) {
			LinearLayout container = new LinearLayout(context);
			container.setBackgroundColor(0xAA000000);// 半透明黑色背景
			container.setGravity(Gravity.CENTER);

			// 内容主区域
			LinearLayout contentLayout = new LinearLayout(context);
			contentLayout.setGravity(Gravity.CENTER);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setBackgroundDrawable(picture.getDrawablePicture(this,
					path + "a00000popupbg4"));

			// 标题图标。
			succeedTitleView = new ImageView(context);
			succeedTitleView.setId(ID_SUCCEED_TITLEVIEW);
			succeedTitleView.setImageBitmap(picture.getBitmapPicture(this, path
					+ "a00000title_07"));
			LinearLayout.LayoutParams titleContentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleContentParams.topMargin = 30;
			if (width == 240 && height == 320) {
				titleContentParams.topMargin = 16;
			} else if (width == 320 && height == 480) {
				titleContentParams.topMargin = 10;
			} else if (width == 480 && height == 800) {
				titleContentParams.topMargin = 30;
			}
			contentLayout.addView(succeedTitleView, titleContentParams);

			// 内容。
			succeedMessageView = new TextView(context);
			succeedMessageView.setId(ID_SUCCEED_MESSAGE);
			succeedMessageView.setTextSize(16);
			succeedMessageView.setTextColor(0xFFFFFFFF);

			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			contentParams.topMargin = 40;
			contentParams.bottomMargin = 10;
			contentParams.leftMargin = 40;
			contentParams.rightMargin = 40;
			if (width == 240 && height == 320) {
				contentParams.topMargin = 30;
				contentParams.leftMargin = 20;
				contentParams.rightMargin = 20;
			} else if (width == 320 && height == 480) {
				contentParams.topMargin = 30;
				contentParams.leftMargin = 30;
				contentParams.rightMargin = 30;
			} else if (width == 480 && height == 800) {
				contentParams.topMargin = 40;
				contentParams.leftMargin = 40;
				contentParams.rightMargin = 40;
			}
			// A weight of 1 gives the message the space left between the title icon and the
			// button.
			contentParams.weight = 1;
			contentLayout.addView(succeedMessageView, contentParams);

			// 确定按钮
			succeedButton = new ImageButton(context);
			succeedButton.setId(ID_SUCCEED_BUTTON);
			succeedButton.setBackgroundColor(0);
			succeedButton.setImageBitmap(picture.getBitmapPicture(this, path
					+ "a00000ok2"));
			succeedButton.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						succeedButton.setImageBitmap(picture.getBitmapPicture(
								BrilaviaNextRegisterActivity.this, path + "a00000ok2_sel"));

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						succeedButton.setImageBitmap(picture.getBitmapPicture(
								BrilaviaNextRegisterActivity.this, path + "a00000ok2"));
						// Stores the request's user member code in MyMainActivity's static
						// mConsumerID before moving on, and then opens the credit card pay screen.
						MyMainActivity.mConsumerID=request.getUserMebCode();
						Intent intent = new Intent(
								BrilaviaNextRegisterActivity.this, BrilaviaCreditCardPayActivity.class);
						// The popup is dismissed after startActivity; this activity is not
						// finished, so it stays on the back stack.
						startActivity(intent);
						succeedPopup.dismiss();
					}
					return false;
				}
			});
			LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutparam.bottomMargin = 10;
			contentLayout.addView(succeedButton, layoutparam);

			// Square panel: 200 on 240x320, 280 on 320x480, and 400 otherwise.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					400, 400);
			if (width == 240 && height == 320) {
				params = new LinearLayout.LayoutParams(200, 200);
			} else if (width == 320 && height == 480) {
				params = new LinearLayout.LayoutParams(280, 280);
			} else if (width == 480 && height == 800) {
				params = new LinearLayout.LayoutParams(400, 400);
			}

			container.addView(contentLayout, params);

			// 创建PopupWindow
			succeedPopup = new PopupWindow(container, width, height,true);
		}
		succeedPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Requests garbage collection each time the activity leaves the screen.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
	}

}
