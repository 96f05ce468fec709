/*
 * Shows an on-screen digit keypad with shuffled keys that types into a given EditText in place of
 * the system soft keyboard. myButtonMethod binds the field and picks an image folder from the
 * screen size. It then shuffles the ten digits, wires the twelve keys and slides the panel into
 * view. The shuffle must run before the wiring, because the wiring reads the shuffled digits. Each
 * key swaps between pressed and released images from the chosen folder and vibrates on release;
 * one key hides the panel and one deletes. The static isKeyShow flag is shared by all instances:
 * it blocks a second show while the panel is up, and the hide key clears it.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.tools.Common;

import java.util.Arrays;
import java.util.Random;

/**
 * One instance serves one EditText at a time; calling myButtonMethod again rebinds the field and
 * replaces each key's listeners, since setOnTouchListener keeps only the last one set.
 */
public class MyKeyBoardCVV2 {

	/** 自定义键盘是否弹出 */
	public static boolean isKeyShow = false;

	/** 自定义键盘布局 */
	private LinearLayout myKeyBoardCVV2 = null;

	/** 需改变的输入框 */
	private EditText input = null;

	/** 获得Vibrator来操控手机震动 */
	private Vibrator vibrator = null;

	/** 保存键盘数字的数组 */
	private String[] numbers = null;

	/** 创建 StringBuffer **/
	private StringBuffer buffer = new StringBuffer();

	/** 图片图片from资源文件 */
	private MyGetPicture picture;

	/** 手机屏幕宽,获得手机分辨率，适应手机 */
	private int width = 0;
	/** 手机屏幕高 */
	private int height = 0;

	/** 图片路径 */
	private String path = "";

	/** 软键盘数字button */
	private int[] ids = {R.id.button0, R.id.button1, R.id.button2,
			R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7,
			R.id.button8, R.id.button9, R.id.button11, R.id.button12};

	public void myButtonMethod(final Activity activity, EditText input) {
		this.input = input;
		picture = new MyGetPicture();

		// 获得Vibrator来操控手机震动
		vibrator = (Vibrator) activity
				.getSystemService(activity.VIBRATOR_SERVICE);

		// Only the exact sizes 240x320 and 320x480 set path to their own image folder; any other
		// size, including 480 wide and 800 or taller, leaves path unchanged. Every branch finds
		// the same layout.
		width = activity.getWindowManager().getDefaultDisplay().getWidth();
		height = activity.getWindowManager().getDefaultDisplay().getHeight();

		// 按分辨率选择图片路径
		if (width == 240 && height == 320) {
			path = Common.dir240_320;
			myKeyBoardCVV2 = (LinearLayout) activity
					.findViewById(R.id.KeyBoardCVV2Layout);

		} else if (width == 320 && height == 480) {
			path = Common.dir320_480;
			myKeyBoardCVV2 = (LinearLayout) activity
					.findViewById(R.id.KeyBoardCVV2Layout);
			Log.i("sss", "layout320_480.KeyBoardCVV2Layout");

		} else if (width == 480 && height >= 800) {
			myKeyBoardCVV2 = (LinearLayout) activity
					.findViewById(R.id.KeyBoardCVV2Layout);
			Log.i("sss", "KeyBoardCVV2Layout");

		} else {
			myKeyBoardCVV2 = (LinearLayout) activity
					.findViewById(R.id.KeyBoardCVV2Layout);
		}

		// 获取数字
		getNumber();
		// 按钮初始化
		initView(activity);
		// 显示键盘
		showKeyBoard(activity);

		// 背景加载图片
		picture = new MyGetPicture();
		
	}

	// 获得数字
	private void getNumber() {
		// Builds a random order of the digits 0 to 9: num records the digits already placed, and
		// each slot draws again until it gets one that none of them holds.
		numbers = new String[10];
		int[] num = new int[10];
		// 未填位置用-1标记，避免与数字0冲突
		Arrays.fill(num, -1);

		int tem;

		// 创建一个新的随机数生成器
		Random ran = new Random();
		for (int i = 0; i < 10; i++) {
			// 生成随机数
			do {
				// Checking num[0] to num[8] is enough, because slot 9 is filled last. For that
				// final slot only one digit is left, so the loop keeps drawing until it hits that
				// digit.
				tem = ran.nextInt(10);
			} while (tem == num[0] || tem == num[1] || tem == num[2]
					|| tem == num[3] || tem == num[4] || tem == num[5]
					|| tem == num[6] || tem == num[7] || tem == num[8]);
			num[i] = tem;
			numbers[i] = String.valueOf(tem);
		}
	}

	// 布局button
	private void initView(final Activity activity) {
		// 表示随机数组下标
		int index = 0;
		// Of the twelve ids, position 9 is the hide key and position 11 the delete key. The other
		// ten take the shuffled digits in order: positions 0 to 8 get numbers[0] to numbers[8],
		// and position 10 gets numbers[9].
		for (int i = 0; i < ids.length; i++) {
			if (i == 9) {
				final ImageButton button = (ImageButton) activity
						.findViewById(ids[9]);
				button.setOnTouchListener(new View.OnTouchListener() {
					// 当按钮触摸时
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							button.setBackgroundDrawable(picture.getDrawablePicture(
									activity, path + "a00000but01"));
							button.setImageBitmap(picture.getBitmapPicture(activity,
									path + "a00000xia05a"));
						}
						// 当按钮释放时
						else if (event.getAction() == MotionEvent.ACTION_UP) {
							button.setBackgroundDrawable(picture.getDrawablePicture(
									activity, path + "a00000but"));
							button.setImageBitmap(picture.getBitmapPicture(activity,
									path + "a00000xia05"));

							// 隐藏键盘布局, 创建收缩动画
							Animation animation = new TranslateAnimation(
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, -0.0f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							// The hide animation moves the panel down by half its own height over
							// 200 ms.
							animation.setDuration(200);
							myKeyBoardCVV2.setAnimation(animation);
							animation
									.setAnimationListener(new Animation.AnimationListener() {
										@Override
										public void onAnimationStart(
												Animation animation) {
											// Only on the bind-pay screen does the start of this
											// animation also hide that screen's bind_pay_null
											// view; the credit-card branch does nothing.
											if (activity
													.getClass()
													.getName()
													.equals(BrilaviaBindPayActivity.class
															.getName())) {
												BrilaviaBindPayActivity.bind_pay_null
														.setVisibility(View.GONE);
											} else if (activity
													.getClass()
													.getName()
													.equals(BrilaviaCreditCardPayActivity.class
															.getName())) {
											}
										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {
										}
										@Override
										public void onAnimationEnd(
												Animation animation) {
										}
									});
							// The panel is set to GONE right after the animation is attached.
							// isKeyShow is cleared so that the next showKeyBoard call can show the
							// panel again.
							myKeyBoardCVV2.setVisibility(View.GONE);
							isKeyShow = false;
							// 震动手机
							vibrator.vibrate(20);
						}
						// Returning false leaves the event unconsumed, so the button's own touch
						// handling still runs.
						return false;
					}
				});
			} else if (i == 11) {
				final ImageButton button = (ImageButton) activity
						.findViewById(ids[11]);
				button.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							button.setBackgroundDrawable(picture.getDrawablePicture(
									activity, path + "a00000but01"));
							button.setImageBitmap(picture.getBitmapPicture(activity,
									path + "a00000keyboard_02a"));
						}
						// 当按钮释放时
						else if (event.getAction() == MotionEvent.ACTION_UP) {
							button.setBackgroundDrawable(picture.getDrawablePicture(
									activity, path + "a00000but"));
							button.setImageBitmap(picture.getBitmapPicture(activity,
									path + "a00000keyboard_02"));

							// Removes the last character and puts the cursor at the end, so "123"
							// becomes "12"; with one character or none the field is simply
							// cleared.
							if (input.getText().length() > 1) {
								input.setText(input.getText().subSequence(0,
										input.getText().length() - 1));
								input.setSelection(input.getText().length());
							} else {
								input.setText("");
							}
							// 震动
							vibrator.vibrate(20);
						}
						// Returning false keeps the button's own touch handling, and that is what
						// lets the long-click listener below fire.
						return false;
					}
				});

				// 长按按钮事件
				button.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// A long press clears the whole field at once.
						input.setText("");
						input.setSelection(input.getText().length());

						// 震动
						vibrator.vibrate(20);
						return false;
					}
				});
			} else {

				// temp is final for each pass, so each listener keeps its own digit.
				final String temp = numbers[index];
				final Button button = (Button) activity.findViewById(ids[i]);
				button.setText(temp);
				button.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							button.setBackgroundDrawable(picture.getDrawablePicture(
									activity, path + "a00000but01"));
							button.setTextColor(android.graphics.Color.RED);

						}
						// 当按钮释放时
						else if (event.getAction() == MotionEvent.ACTION_UP) {
							button.setBackgroundDrawable(picture.getDrawablePicture(
									activity, path + "a00000but"));
							button.setTextColor(android.graphics.Color.WHITE);

							// The digit is typed on release, not on press.
							inputMethod(temp);
							// 震手机
							vibrator.vibrate(28);
						}
						return false;
					}
				});
				index++;
			}
		}
	}

	private void showKeyBoard(Activity activity) {
		if (!isKeyShow) {
			// The panel is shown only while isKeyShow is false; hideKeyBoard always returns true,
			// so this branch always runs in that case.
			boolean success = hideKeyBoard(activity);
			if (success) {
				isKeyShow = true;

				InputMethodManager im = (InputMethodManager) activity
						.getSystemService(activity.INPUT_METHOD_SERVICE);
				// The system keyboard is hidden here a second time, this time guarded by isActive.
				if (im.isActive()) {
					im.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

				myKeyBoardCVV2.setVisibility(View.VISIBLE);
				// Slides the panel up from half its height below its place over 200 ms, the
				// reverse of the hide key's animation.
				Animation animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(200);
				myKeyBoardCVV2.setAnimation(animation);
			}
		}
	}

	/**
	 * Needs a focused view: the result of getCurrentFocus() is dereferenced, so a null focus
	 * throws NullPointerException.
	 */
	private boolean hideKeyBoard(Activity activity) {
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(activity.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(
				activity.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		return true;
	}

	// 给输入框填充数字
	private void inputMethod(String mess) {
		// The shared buffer is emptied first so earlier text is not added twice. For example, "12"
		// plus "7" becomes "127", with the cursor after the 7.
		buffer.setLength(0);
		buffer.append(input.getText().toString());
		buffer.append(mess);

		input.setText(buffer.toString());
		input.setSelection(input.getText().length());
	}

}
