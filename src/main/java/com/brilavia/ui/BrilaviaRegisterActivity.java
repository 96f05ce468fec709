/*
 * Runs a real-name verification step that collects a card number, a holder name and an ID number,
 * checks them locally, and sends them in an AccountRegisterRequest. onCreate picks a layout and an
 * image-path prefix from the exact screen size, then wires the touch listener, the name length
 * guard and the ID key filter. The next-button handler validates the fields and calls request with
 * method id 0, and requestContent runs testTruth only for that id. testTruth posts message 0 on
 * response code "00" and message 1 otherwise. handlerMessage reads the shared request field to
 * open BrilaviaNextRegisterActivity or show the error popup.
 */
package com.brilavia.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavia.BaseActivity;
import com.brilavia.interfaceVo.accountRegister.AccountRegisterRequest;
import com.brilavia.interfaceVo.accountRegister.AccountRegisterResponse;
import com.brilavia.interfaceVo.accountRegister.AccountRegisterService;
import com.brilavia.tools.Common;
import com.brilavia.tools.CommonUtils;
import com.brilavia.ui.layout240_320.RegisterLayout;

/**
 * 绑定注册
 * 
 */
public class BrilaviaRegisterActivity extends BaseActivity{

	/**
	 * These popup views are null until showErrorPopupWindow first runs, so callers must show the
	 * popup before setting its text.
	 */
	private PopupWindow errorPopup;
	private ImageButton errorButton;
	private TextView errorTitleView;
	private TextView errorMessageView;
	private ImageButton nextRegisterButton;//下一步按钮
	private TextView backButton;//返回按钮
	private EditText cardNumberView;//输入卡号
	private EditText realNameView;//输入真实姓名
	private EditText identityCardView;//输入身份证号码
	
	private ScrollView scroll;
	
	/**
	 * Filled by testTruth and read back by handlerMessage to pass the entered values to the next
	 * screen.
	 */
	private AccountRegisterRequest request = new AccountRegisterRequest();
	
	private static final int ID_ERROR_TITLEVIEW = 0x001;
	private static final int ID_ERROR_MESSAGE = 0x002;
	private static final int ID_BUTTON = 0x003;
	/**
	 * Screen size in pixels, read once in onCreate; the layout branches and popup sizes compare
	 * against exact values such as 240x320.
	 */
	private int width = 0;
	private int height = 0;
	private MyGetPicture picture;
	/**
	 * Prefix for image asset names; it stays empty unless the screen is exactly 240x320 or
	 * 320x480.
	 */
	private String path = "";
	/**
	 * Character length of the name at its last over-limit edit, so the warning toast appears only
	 * when the name grows past the limit.
	 */
	private int temp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		picture = new MyGetPicture();
		// Screens that match none of the exact sizes fall through to the same default layout as
		// the 480-wide branch.
		if(width == 240 && height == 320){
			path = Common.dir240_320;
			setContentView(new RegisterLayout().getRegisterLayout(this));
		}else if(width == 320 && height == 480){
			path = Common.dir320_480;
			setContentView(new com.brilavia.ui.layout320_480.RegisterLayout().getRegisterLayout(this));
		}else if(width == 480 && height >= 800){
			setContentView(new com.brilavia.ui.layout.RegisterLayout().getRegisterLayout(BrilaviaRegisterActivity.this));
		}else{
			setContentView(new com.brilavia.ui.layout.RegisterLayout().getRegisterLayout(BrilaviaRegisterActivity.this));
		}
		
		backButton = (TextView)findViewById(9);
		backButton.setOnTouchListener(ontouchListener);
		nextRegisterButton = (ImageButton)findViewById(com.brilavia.ui.layout.RegisterLayout.NEXT_STEP_BUTTON);
		nextRegisterButton.setOnTouchListener(ontouchListener);
		//获取输入卡号
		cardNumberView = (EditText)findViewById(com.brilavia.ui.layout.RegisterLayout.INPUT_CARDNUMBER_TEXT);
		//获取真实姓名
		realNameView = (EditText)findViewById(com.brilavia.ui.layout.RegisterLayout.PERSON_NAME_EDITTEXT);
		realNameView.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			public void afterTextChanged(Editable s) {
				// getBytes uses the default charset, which the message assumes is three bytes per
				// Chinese character; for example, seven Chinese characters give 21 bytes and trip
				// the limit.
				int len = realNameView.getText().toString().getBytes().length;
				if(len > 20){
					if(temp < realNameView.getText().toString().length()) {
						Toast.makeText(BrilaviaRegisterActivity.this, "您输入的姓名已超过20个字节!\n(一个汉字为三个字节)", Toast.LENGTH_LONG).show();
					}
					temp = realNameView.getText().toString().length();
					// Locks the field at its current character count, so no more characters can be
					// typed once the byte limit is passed.
					realNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(realNameView.getText().toString().length())});
				}else {
					// Below the byte limit the cap is 20 characters; for example, six Chinese
					// characters are 18 bytes and still leave room under this filter.
					realNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
				}
			}
		});
		scroll = (ScrollView)findViewById(com.brilavia.ui.layout.RegisterLayout.SCROLL);
		// Returning false lets the scroll view keep handling the gesture while the next button
		// gets its normal image back on release.
		scroll.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					nextRegisterButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000next"));
				}
				return false;
			}
		});
		
		identityCardView = (EditText)findViewById(com.brilavia.ui.layout.RegisterLayout.PAPERS_NUMBER_EDITTEXT);
		// Restricts the ID field to the characters returned by getAcceptedChars while still
		// reporting a text input type.
		identityCardView.setKeyListener(new NumberKeyListener(){
          public int getInputType()
          {
	         return android.text.InputType.TYPE_CLASS_TEXT; 
          }
          protected char[] getAcceptedChars() {
              // Fills 62 slots: digits '0' to '9' at indices 0 to 9, 'a' to 'z' at 10 to 35 and
              // 'A' to 'Z' at 36 to 61. For example, i = 0 writes '0', 'a' and 'A'.
              char [] numberChars=new char[62];
              int number=48;
              int lowerCaseKeyBegin=97;
              int upperCaseKeyBegin=65;
              for(int i=0;i<26;i++)
              {
            	if(i<10){
            		numberChars[i]=(char)(number++);//将输入数字加入到char数组中;
            	}
            	numberChars[i+10]=(char)(lowerCaseKeyBegin++);//将输入的小写字母加入到char数组中;
            	numberChars[i+36]=(char)(upperCaseKeyBegin++);//将输入的大写字母加入到char数组中;
              }
              return numberChars;
	}});
	}

	public void requestContent(Object object, int methodID) {
		// A fresh request is built before each verification, so no value from an earlier attempt
		// is carried over.
		request = new AccountRegisterRequest();
		if(methodID == 0){
			testTruth((View)object);
		}
	}
	
	/**
	 * 实名验证交易
	 */
	public void testTruth(View v) {
		AccountRegisterService service = new AccountRegisterService();
		//实名验证时，初始化请求参数
		CommonUtils.initCommonRequestData("M003", request);
		request.setPan(cardNumberView.getText().toString().trim());//设置卡号
		request.setHolderName(realNameView.getText().toString().trim());//设置真实姓名
		request.setIdType(0);//设置证件类型
		request.setId(identityCardView.getText().toString().trim());//设置身份证号
		// This runs the service call directly, and the outcome is handed to handlerMessage through
		// sendEmptyMessage or sendMessage.
		AccountRegisterResponse response = service.getResponse(request, BrilaviaRegisterActivity.this);
		if (response.getResponseCode().equals("00")) {
			sendEmptyMessage(0);
		}else{
			Message msg = new Message();
			msg.what = 1;
			msg.obj = response.getResponseMsg();
			sendMessage(msg);
		}
	}

	/**
	 * Case 0 forwards the request values to the next registration screen; case 1 clears the bank
	 * id and shows the service's response message in the error popup.
	 */
	public void handlerMessage(Message message) {
		switch (message.what) {
		case 0:
			Intent nextIntent = new Intent(this, BrilaviaNextRegisterActivity.class);
			nextIntent.putExtra("checkMsg", request.getCheckMsg());
			nextIntent.putExtra("holderName", request.getHolderName());
			nextIntent.putExtra("id", request.getId());
			nextIntent.putExtra("bankId", request.getBankId());
			nextIntent.putExtra("pan", request.getPan());
			startActivity(nextIntent);
			break;
		case 1:
			request.setBankId(null);
			// The popup must be shown first, because that call creates errorTitleView and
			// errorMessageView on first use.
			showErrorPopupWindow(this,nextRegisterButton);
			errorTitleView.setText("实名认证失败!");
            errorMessageView.setText(message.obj.toString());
			break;
		}
	}

    /**
     * Both buttons share this listener. Press swaps in the "_sel" image, release restores the
     * normal image and acts, and the view id picks the button.
     */
    View.OnTouchListener ontouchListener = new View.OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			//下一步按钮控制
			case 49:
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					nextRegisterButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000next_sel"));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					nextRegisterButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000next"));
					// Checks run in this order: card empty, card length outside 12 to 19, name
					// over 20 bytes, name empty, ID empty or longer than 30. The first failure
					// shows the popup and nothing is sent.
					if (cardNumberView.getText().length()<=0) {
						showErrorPopupWindow(BrilaviaRegisterActivity.this,v);
						errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
						errorTitleView.setText("实名验证失败");
						errorMessageView.setText("请输入卡号!");
					}else if(cardNumberView.getText().length()>=12 && cardNumberView.getText().length()<=19){
						if(realNameView.getText().toString().getBytes().length > 20){
							showErrorPopupWindow(BrilaviaRegisterActivity.this,v);
							errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
							errorTitleView.setText("实名验证失败");
							errorMessageView.setText("您输入的姓名已超过20个字节!\n(一个汉字为三个字节)");
						}else if (realNameView.getText().length()==0)   
						{
							showErrorPopupWindow(BrilaviaRegisterActivity.this,v);
							errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
							errorTitleView.setText("实名验证失败");
							errorMessageView.setText("请输入您的真实姓名");
						}else if(identityCardView.getText().length()==0 || identityCardView.getText().length()>30){
							showErrorPopupWindow(BrilaviaRegisterActivity.this,v);
							errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
							errorTitleView.setText("实名验证失败");
							errorMessageView.setText("请输入您的证件号码!");
						}else {
							// Only when every check passes is the request started with method id
							// 0, the same id requestContent dispatches to testTruth.
							request(v,"实名验证，请稍后...",0);
						}
					}else{
						showErrorPopupWindow(BrilaviaRegisterActivity.this,v);
						errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
						errorTitleView.setText("实名验证失败");
						errorMessageView.setText("请输入12~19位的全数字卡号!");
					}
				}
				break;
			//返回按钮控制
			case 9:
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaRegisterActivity.this, path + "a00000back_red_sel"));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaRegisterActivity.this, path + "a00000back_red"));
					hideSysKeyboard();//隐藏键盘
					System.gc();
					finish();
				}
				break;
			default:
				break;
			}
			// Returning true consumes every event, so the buttons get no click handling beyond
			// this listener.
			return true;
		}
	};
	
	/**
	 * 返回键处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//显示错误提示窗口
	public void showErrorPopupWindow(Context context,View parent)
	{		
		// The popup and its views are built once and reused, so later calls only reposition and
		// show it.
		if(errorPopup==null)
		{
			LinearLayout layout=new LinearLayout(context);
			// 0xaa000000 is black with alpha 0xaa, giving a semi-transparent dark layer behind the
			// centered box.
			layout.setBackgroundColor(0xaa000000);
			layout.setGravity(Gravity.CENTER);
			LinearLayout errortLayout=new LinearLayout(context);
			errortLayout.setGravity(Gravity.CENTER);
			errortLayout.setOrientation(LinearLayout.VERTICAL);
			errortLayout.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaRegisterActivity.this, path + "a00000popupbg2"));
			
			LinearLayout.LayoutParams param;
			
			errorTitleView=new TextView(context);
			errorTitleView.setId(ID_ERROR_TITLEVIEW);
			errorTitleView.setTextSize(30);
			errorTitleView.setTextColor(Color.BLACK);
			param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.topMargin=20;
			if(width == 240 && height == 320){
				param.topMargin=10;
			}else if(width == 320 && height == 480){
				param.topMargin=15;
			}else if(width == 480 && height == 800){
				param.topMargin=20;
			}
			errortLayout.addView(errorTitleView,param);
			
			errorMessageView = new TextView(context);
			errorMessageView.setId(ID_ERROR_MESSAGE);
			errorMessageView.setTextSize(16);
			errorMessageView.setTextColor(Color.BLACK);
			param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.topMargin=30;
			param.bottomMargin=10;
			param.leftMargin=20;
			param.rightMargin=20;
			if(width == 240 && height == 320){
				param.topMargin=20;
				param.leftMargin=15;
				param.rightMargin=15;
			}else if(width == 320 && height == 480){
				param.topMargin=20;
			}else if(width == 480 && height == 800){
				param.topMargin=30;
			}
			param.weight = 1;
			errortLayout.addView(errorMessageView,param);
			
			
			errorButton = new ImageButton(context);
			errorButton.setId(ID_BUTTON);
			errorButton.setBackgroundColor(Color.TRANSPARENT);
			errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
			errorButton.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok_sel"));
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						errorButton.setImageBitmap(picture.getBitmapPicture(BrilaviaRegisterActivity.this, path + "a00000ok"));
						errorPopup.dismiss();
					}return false;
				}
			});
			param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.bottomMargin=10;
			errortLayout.addView(errorButton, param);
			
			// The box size follows the screen: 180x180 on 240x320, 250x250 on 320x480, otherwise
			// 350x350.
			param=new LinearLayout.LayoutParams(350,350);
			if(width == 240 && height == 320){
				param=new LinearLayout.LayoutParams(180,180);
			}else if(width == 320 && height == 480){
				param=new LinearLayout.LayoutParams(250,250);
			}else if(width == 480 && height == 800){
				param=new LinearLayout.LayoutParams(350,350);
			}
			layout.addView(errortLayout,param);
			
			// The popup covers the whole screen and is focusable, so touches go to it until the OK
			// button dismisses it.
			errorPopup = new PopupWindow(layout, width, height, true);
		}
		errorPopup.showAtLocation(parent, Gravity.CENTER,0,0);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
	}
	
}
