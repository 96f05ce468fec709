/*
 * Runs a login screen whose layout and image-path prefix are picked from the display size in
 * onCreate, with touch and focus listeners wired to views found by numeric id. Leaving the
 * user-name field starts a level lookup. Its result reaches handlerMessage, which decides whether
 * login is allowed and whether the token field shows. A valid login tap starts the login call, its
 * success starts a bind query, and query success clears the inputs. One AccountLoginRequest is
 * shared by the lookup and the login call, so login relies on the level the lookup left in it.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.interfaceVo.accountLogin.AccountLoginRequest;
import com.brilavia.interfaceVo.accountLogin.AccountLoginResponse;
import com.brilavia.interfaceVo.accountLogin.AccountLoginService;
import com.brilavia.tools.Common;
import com.brilavia.tools.CommonUtils;
import com.brilavia.ui.layout240_320.LoginLayout;

/**
 * Activity whose requestContent and handlerMessage override BaseActivity hooks; the METHOD_ codes
 * passed to request(...) select the work, and the RESULT_ codes sent as messages select the UI
 * update.
 */
public class BrilaviaLoginActivity extends BaseActivity {

	private TextView backButton;

	private ImageButton errorButton;

	private EditText nameView;

	private EditText passwordView;

	private ClipboardManager clipboard;

	/**
	 * Holds the last login response; checkSecure uses a local variable of the same name, so a
	 * lookup never changes this field.
	 */
	private AccountLoginResponse response;

	/**
	 * Created once per activity and reused by both checkSecure and login, so fields set by the
	 * lookup (user name, levels, member code) are still present when login fills in passwords.
	 */
	private AccountLoginRequest request = new AccountLoginRequest();

	private TextView errorTitleView;

	private TextView errorMessageView;

	private LinearLayout errortLayout;

	private ImageButton registerButton;

	private PopupWindow errorPopup;

	private ImageButton loginButton;

	// E-token变量
	private RelativeLayout UWordLayout;

	/**
	 * Read by login only for the QSHIELD level, and required non-empty only while UWordLayout is
	 * visible.
	 */
	private EditText UWrodView;

	// 口令卡
	private EditText showPassCardView_01;

	private EditText showPassCardView_02;

	private EditText showPassCardView_03;

	private TextView errorPromptView;

	/**
	 * Ids given to the views built inside the error popup.
	 */
	private static final int ID_ERROR_TITLEVIEW = 0x0001;

	private static final int ID_ERROR_MESSAGE = 0x0002;

	private static final int ID_BUTTON = 0x0003;

	/**
	 * 调用的服务的类型
	 */
	public static final byte METHOD_SECURE = 0X01;

	/**
	 * METHOD_ values are the cases of requestContent; they reuse the numbers of some RESULT_
	 * codes, but the two sets travel on separate paths and are never compared.
	 */
	public static final byte METHOD_LOGIN = 0X02;

	public static final byte METHOD_QUARY = 0X03;

	/**
	 * 调用服务后返回的类型
	 */
	public static final byte RESULT_SECURE_OK = 0X01;

	public static final byte RESULT_SECURE_FAIL = 0X02;

	public static final byte RESULT_LOGIN_OK = 0X03;

	public static final byte RESULT_LOGIN_FAIL = 0X04;

	public static final byte RESULT_QUARY_OK = 0X05;

	public static final byte RESULT_QUARY_FAIL = 0X06;

	/**
	 * 用户登录级别变量
	 */
	public static final byte NORMAL = 0X01;// 简单密码

	/**
	 * Compared against request.getLoginLevel() in login and against msg.arg1 in handlerMessage.
	 */
	public static final byte NOCERTIFICATE = 0X02;// 无证书用户

	public static final byte WORD = 0X03;// 口令卡

	public static final byte QSHIELD = 0X04;// U盾

	/**
	 * Gates the login button's touch handling; handlerMessage sets it together with setClickable,
	 * and since a touch listener still gets events on a non-clickable view, this flag is what
	 * blocks a login attempt.
	 */
	private boolean mylogin = true;

	/**
	 * Raw display pixels read once in onCreate and reused to size and place the error popup.
	 */
	private int width = 0x0000;

	private int height = 0x0000;

	/**
	 * Prefix for image names; it stays empty unless the display is exactly 240x320 or 320x480.
	 */
	private String path = "";

	private MyGetPicture picture;

	public static boolean isShow = true;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes depend on orientation, so a 320x240 landscape display matches no exact branch and
		// gets the default layout with an empty path.
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		picture = new MyGetPicture();
		// A 480-wide display needs a height of at least 800 here, while the popup code below only
		// matches exactly 800.
		if (width == 240 && height == 320) {
			path = Common.dir240_320;
			setContentView(new LoginLayout().getLoginLayout(this));
		} else if (width == 320 && height == 480) {
			path = Common.dir320_480;
			setContentView(new com.brilavia.ui.layout320_480.LoginLayout()
					.getLoginLayout(this));
		} else if (width == 480 && height >= 800) {
			setContentView(new com.brilavia.ui.layout.LoginLayout()
					.getLoginLayout(this));
		} else {
			setContentView(new com.brilavia.ui.layout.LoginLayout()
					.getLoginLayout(this));
		}
		// 粘贴板
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		// These numeric ids are the same numbers switched on in ontouchListener, so changing one
		// means changing both.
		backButton = (TextView) findViewById(9);
		backButton.setOnTouchListener(ontouchListener);

		loginButton = (ImageButton) findViewById(31);
		loginButton.setOnTouchListener(ontouchListener);

		registerButton = (ImageButton) findViewById(32);
		registerButton.setOnTouchListener(ontouchListener);

		nameView = (EditText) findViewById(18);
		// 用户名输入框
		nameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// 获得焦点的时候，清空提示内容，失去焦点的时候进行验证
			public void onFocusChange(View v, boolean hasFocus) {
				// The lookup runs only when focus leaves a non-empty field; clearing mConsumerID
				// first stops an earlier user's member code from lasting if the new lookup fails.
				if (hasFocus == false && nameView.getText().length() > 0) {
					MyMainActivity.mConsumerID = null;
					request(nameView, "获取用户等级，请稍后...", METHOD_SECURE);
				} else if (hasFocus) {
					// Regaining focus clears any refusal text from the previous lookup.
					errorPromptView.setText("");
				}
			}
		});
		// 密码输入框
		passwordView = (EditText) findViewById(21);
		errorPromptView = (TextView) findViewById(22);
		UWordLayout = (RelativeLayout) findViewById(23);
		// U盾密码输入框
		UWrodView = (EditText) findViewById(24);
		showPassCardView_01 = (EditText) findViewById(27);
		showPassCardView_02 = (EditText) findViewById(28);
		showPassCardView_03 = (EditText) findViewById(29);

	}

	/**
	 * 按服务类型分发请求
	 */
	@Override
	public void requestContent(Object object, int methodID) {
		// Unknown ids are ignored, so a request with any other code does nothing here.
		switch (methodID) {
		case METHOD_SECURE:
			checkSecure();
			break;
		case METHOD_LOGIN:
			login(object);
			break;
		case METHOD_QUARY:
			queryBind();
			break;
		default:
			break;
		}

	}

	/**
	 * 查询绑定
	 */
	private void queryBind() {
	}

	/**
	 * 获取用户等级
	 */
	public void checkSecure() {
		// Fills the shared request with common data for code "M011" and the trimmed user name,
		// calls the service, and on response code "00" copies member code and passcard prompts
		// from the request before sending RESULT_SECURE_OK; any other code sends
		// RESULT_SECURE_FAIL with the response message.
		AccountLoginService loginService = new AccountLoginService();
		CommonUtils.initCommonRequestData("M011", request);
		request.setUserName(nameView.getText().toString().trim());

		AccountLoginResponse response = loginService.getResponse(request);
		if (response.getResponseCode().equals("00")) {
			// 用户的商户号
			MyMainActivity.mConsumerID = request.getUserMebCode();
			// 设置口令
			showPassCardView_01.setHint(request.getArea1());
			// The three passcard hints come from the request's area values after the service call.
			showPassCardView_02.setHint(request.getArea2());
			showPassCardView_03.setHint(request.getArea3());

			Message msg = new Message();
			msg.what = RESULT_SECURE_OK;
			// handlerMessage reads arg1 as the login level and arg2 as the service level to decide
			// what the screen allows.
			msg.arg1 = request.getLoginLevel();
			msg.arg2 = request.getServiceLevel();
			sendMessage(msg);

		} else {
			Message msg = new Message();
			msg.what = RESULT_SECURE_FAIL;
			msg.obj = response.getResponseMsg();
			sendMessage(msg);
		}
	}

	/**
	 * 客户登录
	 */
	private void login(Object object) {

		// Reinitialises the shared request with code "M001" and adds passwords chosen by the login
		// level left from the lookup. For NORMAL only the password is set, QSHIELD adds the token
		// password, and WORD adds the three passcard values. Any other level sets no password
		// fields.
		AccountLoginService loginService = new AccountLoginService();
		CommonUtils.initCommonRequestData("M001", request);

		if (request.getLoginLevel() == NORMAL) {// 普通用户
			request.setPassword(passwordView.getText().toString().trim());
		} else if (request.getLoginLevel() == QSHIELD) {// U盾用户
										// 此处没有验证U盾密码明文长度！！！！！！！！！！！
			request.setPassword(passwordView.getText().toString().trim());
			request.setTokenPassword(UWrodView.getText().toString().trim());
		} else if (request.getLoginLevel() == WORD) {// 口令卡
			request.setPassword(passwordView.getText().toString().trim());
			request.setArea1Value(showPassCardView_01.getText().toString()
					.trim());
			request.setArea2Value(showPassCardView_02.getText().toString()
					.trim());
			request.setArea3Value(showPassCardView_03.getText().toString()
					.trim());
		}
		// Stored in the field, unlike the lookup's response.
		response = loginService.getResponse(request);

		if (response.getResponseCode().equals("00")) {
			// On success the member code is published before the bind query is started by
			// RESULT_LOGIN_OK.
			MyMainActivity.mConsumerID = request.getUserMebCode();
			// 查询
			sendEmptyMessage(RESULT_LOGIN_OK);
		} else {
			// Failure carries the tapped view in obj and the service message under the "msg" key,
			// which the RESULT_LOGIN_FAIL case reads back.
			Message msg = new Message();
			msg.obj = object;
			Bundle bundle = new Bundle();
			bundle.putString("msg", response.getResponseMsg());
			msg.setData(bundle);
			msg.what = RESULT_LOGIN_FAIL;
			sendMessage(msg);
		}
	}

	// -------------------------------------事件监听------------------------------------------------

	View.OnTouchListener ontouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Each button swaps to a "_sel" image on press and back on release, and acts only on
			// ACTION_UP.
			switch (v.getId()) {
			case 9:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					backButton.setBackgroundDrawable(MyGetPicture
							.getDrawablePicture(BrilaviaLoginActivity.this, path
									+ "a00000back_red_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					backButton.setBackgroundDrawable(MyGetPicture
							.getDrawablePicture(BrilaviaLoginActivity.this, path
									+ "a00000back_red"));
					// 隐藏键盘
					hideSysKeyboard();
					// Asks the runtime for a collection before the screen closes.
					System.gc();
					BrilaviaLoginActivity.this.finish();

				}
				break;
			case 31:
				// When mylogin is false the tap is ignored entirely, including the pressed image.
				if (mylogin) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						loginButton.setImageBitmap(MyGetPicture
								.getBitmapPicture(BrilaviaLoginActivity.this,
										path + "a00000login_sel"));

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						loginButton.setImageBitmap(MyGetPicture
								.getBitmapPicture(BrilaviaLoginActivity.this,
										path + "a00000login"));
						// Checks run in order: user name, then password, then token password only
						// while the token row is visible. showErrorPopupWindow is called before
						// setting the texts because errorTitleView, errorMessageView and
						// errorButton exist only after the popup has been built.
						if (nameView.getText().toString().length() <= 0) {
							showErrorPopupWindow(BrilaviaLoginActivity.this, v);
							errorButton.setImageBitmap(MyGetPicture
									.getBitmapPicture(BrilaviaLoginActivity.this,
											path + "a00000ok"));
							errorTitleView.setText("登录失败");
							errorMessageView.setText("请输入用户名!");

						} else if (passwordView.getText().toString().length() <= 0) {
							showErrorPopupWindow(BrilaviaLoginActivity.this, v);
							errorButton.setImageBitmap(MyGetPicture
									.getBitmapPicture(BrilaviaLoginActivity.this,
											path + "a00000ok"));
							errorTitleView.setText("登录失败");
							errorMessageView.setText("请输入密码!");

						} else if (UWordLayout.getVisibility() == View.VISIBLE
								&& UWrodView.getText().toString().trim()
										.length() == 0) {
							showErrorPopupWindow(BrilaviaLoginActivity.this, v);
							errorButton.setImageBitmap(MyGetPicture
									.getBitmapPicture(BrilaviaLoginActivity.this,
											path + "a00000ok"));
							errorTitleView.setText("登录失败");
							errorMessageView.setText("请输入U盾口令!");
						} else {
							// Passes the tapped view as the object that login returns in a failure
							// message.
							request(v, "登录，请稍后...", METHOD_LOGIN);
						}

					}
				}
				break;
			case 32:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					registerButton.setImageBitmap(MyGetPicture
							.getBitmapPicture(BrilaviaLoginActivity.this,
									path + "a00000register_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					registerButton.setImageBitmap(MyGetPicture
							.getBitmapPicture(BrilaviaLoginActivity.this, path
									+ "a00000register"));
					// Opens registration without finishing this screen, so Back returns here.
					Intent intent = new Intent(BrilaviaLoginActivity.this,
							BrilaviaRegisterActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
			// Returning true consumes every event on these views, so no click handling runs after
			// it.
			return true;

		}

	};

	/**
	 * 显示提示
	 */
	public void showErrorPopupWindow(Context context, View parent) {
		// The popup is built only on the first call and reused afterwards, so its sizes and images
		// come from the state at that first call.
		if (errorPopup == null) {
			LinearLayout layout = new LinearLayout(context);
			// Alpha 0xAA gives a translucent black backdrop over the whole screen.
			layout.setBackgroundColor(0XAA000000);
			layout.setGravity(Gravity.CENTER);
			errortLayout = new LinearLayout(context);
			errortLayout.setGravity(Gravity.CENTER);
			errortLayout.setOrientation(LinearLayout.VERTICAL);
			errortLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
					this, path + "a00000popupbg2"));

			errorTitleView = new TextView(this);
			errorTitleView.setId(ID_ERROR_TITLEVIEW);
			errorTitleView.setTextSize(30f);
			errorTitleView.setTextColor(Color.BLACK);
			errorTitleView.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.topMargin = 20;
			// Margins default to the large-screen values; for example a 240x320 display gets a
			// title top margin of 10 instead of 20.
			if (width == 240 && height == 320) {
				param.topMargin = 10;
			} else if (width == 320 && height == 480) {
				param.topMargin = 15;
			} else if (width == 480 && height == 800) {
				param.topMargin = 20;
			}
			errortLayout.addView(errorTitleView, param);

			errorMessageView = new TextView(context);
			errorMessageView.setId(ID_ERROR_MESSAGE);
			errorMessageView.setTextSize(16f);
			errorMessageView.setTextColor(Color.BLACK);
			param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			param.topMargin = 30;
			param.bottomMargin = 10;
			param.leftMargin = 20;
			param.rightMargin = 20;
			if (width == 240 && height == 320) {
				param.topMargin = 20;
				param.leftMargin = 15;
				param.rightMargin = 15;
			} else if (width == 320 && height == 480) {
				param.topMargin = 20;
			} else if (width == 480 && height == 800) {
				param.topMargin = 30;
			}

			// Weight 1 lets the message take the spare height between title and button.
			param.weight = 1;
			errortLayout.addView(errorMessageView, param);

			errorButton = new ImageButton(context);
			errorButton.setId(ID_BUTTON);
			errorButton.setBackgroundColor(Color.TRANSPARENT);
			errorButton.setImageBitmap(MyGetPicture.getBitmapPicture(this,
					path + "a00000ok"));
			errorButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						errorButton.setImageBitmap(MyGetPicture
								.getBitmapPicture(BrilaviaLoginActivity.this,
										path + "a00000ok_sel"));
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						errorButton.setImageBitmap(MyGetPicture
								.getBitmapPicture(BrilaviaLoginActivity.this,
										path + "a00000ok"));
						// Dismissing on release hides the popup but keeps it for the next call;
						// returning false leaves the event to the button's own handling.
						errorPopup.dismiss();
					}
					return false;
				}

			});
			LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param2.bottomMargin = 10;
			errortLayout.addView(errorButton, param2);

			// The dialog box defaults to 350x350, is 180x180 on 240x320 and 250x250 on 320x480, so
			// a 480x854 display keeps the default.
			LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
					350, 350);
			if (width == 240 && height == 320) {
				param3 = new LinearLayout.LayoutParams(180, 180);
			} else if (width == 320 && height == 480) {
				param3 = new LinearLayout.LayoutParams(250, 250);
			} else if (width == 480 && height == 800) {
				param3 = new LinearLayout.LayoutParams(350, 350);
			}
			layout.addView(errortLayout, param3);
			// The popup spans the full display and is focusable, so it takes input until
			// dismissed.
			errorPopup = new PopupWindow(layout, width, height, true);
		}
		errorPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	/**
	 * 系统返回键盘事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is reported as handled, not only Back, so other keys get no default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			finish();
		}
		return true;
	}

	boolean ispass = true;

	@Override
	public void handlerMessage(Message msg) {
		// Runs the UI side of each service result; the RESULT_SECURE_ codes come from checkSecure
		// and the RESULT_LOGIN_ codes from login.
		switch (msg.what) {
		case RESULT_SECURE_OK:
			// Levels WORD and NOCERTIFICATE are tested before arg2, so they are refused whatever
			// the service level is.
			if (msg.arg1 == WORD) {// 口令卡用户
				ispass = false;
				UWordLayout.setVisibility(View.GONE);
				errorPromptView.setVisibility(View.VISIBLE);
				errorPromptView
						.setText("对不起，本系统目前不支持口令卡用户，请使用其它账号。");
				loginButton.setClickable(false);
				loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
						BrilaviaLoginActivity.this, path + "a00000login_sel2"));
				mylogin = false;
			} else if (msg.arg1 == NOCERTIFICATE) {// 无证书用户
				ispass = false;
				UWordLayout.setVisibility(View.GONE);
				errorPromptView.setVisibility(View.VISIBLE);
				errorPromptView.setText("对不起，本系统目前不支持数字证书用户，请使用其它账号。");
				loginButton.setClickable(false);
				loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
						BrilaviaLoginActivity.this, path + "a00000login_sel2"));
				mylogin = false;
			} else if (msg.arg2 == 100) {// 非实名用户
				ispass = false;
				UWordLayout.setVisibility(View.GONE);
				errorPromptView.setVisibility(View.VISIBLE);
				errorPromptView
						.setText("尊敬的用户：您当前状态是非实名用户，为进一步保障您账户和交易安全，符合用户身份信息登记与认证要求，请前往示例支付www.pay-portal.example完成认证!");
				loginButton.setClickable(false);
				loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
						BrilaviaLoginActivity.this, path + "a00000login_sel2"));
				mylogin = false;
			} else if (msg.arg2 == 110 || msg.arg2 == 105) {// 个人实名用户
				if (msg.arg1 == NORMAL) {// 普通用户
					ispass = true;
					UWordLayout.setVisibility(View.GONE);
					errorPromptView.setText("");
					errorPromptView.setVisibility(View.GONE);
					loginButton.setClickable(true);
					loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
							BrilaviaLoginActivity.this, path + "a00000login"));
					mylogin = true;
				} else if (msg.arg1 == QSHIELD) {// U盾
					ispass = true;
					UWordLayout.setVisibility(View.VISIBLE);
					errorPromptView.setText("");
					errorPromptView.setVisibility(View.GONE);
					loginButton.setClickable(true);
					loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
							BrilaviaLoginActivity.this, path + "a00000login"));
					mylogin = true;
				}
			} else {// 不支持
				ispass = false;
				UWordLayout.setVisibility(View.GONE);
				errorPromptView.setVisibility(View.VISIBLE);
				errorPromptView.setText("对不起，本系统目前暂时只支持实名普通用户!");
				loginButton.setClickable(false);
				loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
						BrilaviaLoginActivity.this, path + "a00000login_sel2"));
				mylogin = false;
			}
			break;
		case RESULT_SECURE_FAIL:
			// A failed lookup disables login and hides the token row before showing the service
			// message in the popup.
			errorPromptView.setText("");
			errorPromptView.setVisibility(View.GONE);
			UWordLayout.setVisibility(View.GONE);
			loginButton.setClickable(false);
			loginButton.setImageBitmap(MyGetPicture.getBitmapPicture(
					BrilaviaLoginActivity.this, path + "a00000login_sel2"));
			mylogin = false;
			showErrorPopupWindow(BrilaviaLoginActivity.this, loginButton);
			errorTitleView.setText("等级获取失败");
			errorMessageView.setText(msg.obj.toString());
			break;
		case RESULT_LOGIN_OK:
			// Successful login immediately starts the bind query with no view attached.
			request(null, "查询绑定卡号，请稍后...", METHOD_QUARY);
			break;
		case RESULT_LOGIN_FAIL:
			showErrorPopupWindow(BrilaviaLoginActivity.this, loginButton);
			errorTitleView.setText("登录失败");
			errorMessageView.setText(msg.getData().getString("msg"));
			break;
		case RESULT_QUARY_FAIL:
			// The retry button repeats the same query request; cancelling just closes the dialog
			// and leaves the fields filled.
			new AlertDialog.Builder(BrilaviaLoginActivity.this)
					.setTitle("查询失败")
					.setMessage("查询过程中可能由于网络故障而导致查询失败！")
					.setPositiveButton("重新获取",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									request(null, "查询绑定卡号，请稍后...", METHOD_QUARY);
								}
							})
					.setNegativeButton("取消查询", null).show();
			break;
		case RESULT_QUARY_OK:
			// Clears the credentials and the clipboard after a completed query; INVISIBLE keeps
			// the token row's space, unlike the GONE used elsewhere.
			nameView.setText("");
			passwordView.setText("");
			UWrodView.setText("");
			clipboard.setText("");
			UWordLayout.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		// Requests a collection each time the activity stops.
		super.onStop();
		System.gc();
	}

}
