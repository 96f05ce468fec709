/*
 * Shows two payment choices and a back control, each driven by a raw touch listener that swaps
 * between pressed and normal images. A touch counts as a tap only if the finger stays within i
 * (50) pixels of its down point on each axis; a larger move clears isTo, so the release does
 * nothing but restore the image. The fields x, y and isTo are shared by all three listeners and
 * reset on each gesture. A card tap starts BrilaviaCreditCardPayActivity, the other button starts
 * BrilaviaLoginActivity, and the back control or back key finishes the screen.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.tools.Common;
import com.brilavia.ui.layout240_320.PayMoneyWayLayout;

/**
 * 选择支付方式的界面
 */
public class BrilaviaPayMoneyWayActivity extends BaseActivity {

	private ImageButton payByCardButton;
	private ImageButton payByBrilaviaButton;
	private MyGetPicture picture;
	
	/**
	 * True while the current gesture still counts as a tap. Every ACTION_UP sets it back to true,
	 * ready for the next gesture on any of the three views.
	 */
	private boolean isTo = true;
	// 判断手指滑动的临界值
	float x = 0, y = 0, i = 50;
	
	private int width = 0;
	private int height = 0;
	private String path = "";
	
	private TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen size decides which layout class builds the content, as in the other selection
		// screens.
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		
		picture = new MyGetPicture();
		// The 480-wide and fallback branches leave path empty, so picture names carry no prefix.
		if(width == 240 && height == 320 ){
			path = Common.dir240_320;
			setContentView(new PayMoneyWayLayout().getPayMoneyWayLayout(this));
		}
		else if(width == 320 && height == 480){
			path = Common.dir320_480;
			setContentView(new com.brilavia.ui.layout320_480.PayMoneyWayLayout().getPayMoneyWayLayout(this));
		}
		else if(width == 480 && height >= 800){
			setContentView(new com.brilavia.ui.layout.PayMoneyWayLayout().getPayMoneyWayLayout(this));
		}
		else{
			setContentView(new com.brilavia.ui.layout.PayMoneyWayLayout().getPayMoneyWayLayout(this));
		}
		
		backButton = (TextView) this.findViewById(9);
		backButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Records the down point that later moves are measured against.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x = event.getX();
					y = event.getY();
					backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaPayMoneyWayActivity.this, path+"a00000back_red_sel"));
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaPayMoneyWayActivity.this, path+"a00000back_red"));
					// Down at (10,10) then a move to (70,10) gives dx 60 > 50, so this release
					// neither hides the keyboard nor finishes.
					if (isTo) {
						hideSysKeyboard();
						System.gc();
						finish();
					}
					isTo = true;
				}
				else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Each axis is tested separately, so a diagonal move of 40 pixels on both axes
					// still counts as a tap.
					if (event.getX() - x > i || event.getY() - y > i
						|| event.getX() - x < -i || event.getY() - y < -i) {
						isTo = false;
						backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaPayMoneyWayActivity.this, path+"a00000back_red"));
					}
				}
				// Consuming every event keeps the view's default click handling from running.
				return true;
			}
			
		});
		
		//信用卡支付
		payByCardButton = (ImageButton) this.findViewById(com.brilavia.ui.layout.PayMoneyWayLayout.CREDIT_CARD_BUTTON);
		payByCardButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x= event.getX();
					y = event.getY();
					payByCardButton.setImageBitmap(picture.getBitmapPicture(BrilaviaPayMoneyWayActivity.this, path+"a00000xykbtn_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// The normal image is restored on every release, tap or not.
					payByCardButton.setImageBitmap(picture.getBitmapPicture(BrilaviaPayMoneyWayActivity.this, path+"a00000xykbtn"));
					if (isTo) {
						Intent intent = new Intent(BrilaviaPayMoneyWayActivity.this,BrilaviaCreditCardPayActivity.class);
						startActivity(intent);
					}
					isTo = true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (event.getX() - x > i || event.getY() - y > i
							|| event.getX() - x < -i || event.getY() - y < -i) {
						isTo = false;
						payByCardButton.setImageBitmap(picture.getBitmapPicture(BrilaviaPayMoneyWayActivity.this, path+"a00000xykbtn"));
					}
				}
				// Unlike the back control, this returns false, so the button's own touch handling
				// also receives each event.
				return false;
			}
		});
		
		//Qmoney付款
		payByBrilaviaButton = (ImageButton) this.findViewById(com.brilavia.ui.layout.PayMoneyWayLayout.PAY_BRILAVIA_BUTTON);
		payByBrilaviaButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x= event.getX();
					y = event.getY();
					payByBrilaviaButton.setImageBitmap(picture.getBitmapPicture(BrilaviaPayMoneyWayActivity.this, path+"a00000pay_brilavia_sel"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					payByBrilaviaButton.setImageBitmap(picture.getBitmapPicture(BrilaviaPayMoneyWayActivity.this, path+"a00000pay_brilavia"));
					if (isTo) {
						// The other payment choice leads to the login screen rather than directly
						// to a payment screen.
						Intent intent = new Intent(BrilaviaPayMoneyWayActivity.this,BrilaviaLoginActivity.class);
						startActivity(intent);
					}
					isTo = true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (event.getX() - x > i || event.getY() - y > i
							|| event.getX() - x < -i || event.getY() - y < -i) {
						// The pressed image is dropped as soon as the gesture becomes a drag,
						// before the finger lifts.
						isTo = false;
						payByBrilaviaButton.setImageBitmap(picture.getBitmapPicture(BrilaviaPayMoneyWayActivity.this, path+"a00000pay_brilavia"));
					}
				}
				return false;
			}

		});
	}

	/**
	 * 监听返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes without a result and then still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void handlerMessage(Message message) {
		
	}

	@Override
	public void requestContent(Object obj, int methodID) {
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Requests garbage collection each time the screen leaves view.
		System.gc();
	}
}
