/*
 * A dialog shown after an item is added to the cart, offering to go to the cart or keep shopping.
 * Going to the cart has two paths: in the bookstore package flow it sets result 100 and finishes
 * the host activity, otherwise it sets Consts.to_which_activity to 2, starts
 * Coursea_Classes_Main_Activity, closes the dialog and finishes the course activities through the
 * application object. Keep shopping only closes the dialog. All four labels are drawn with fake
 * bold.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.Coursea_Classes_Main_Activity;
import com.pelvavex.android.pelvavex.MyPelvavex_Date_Application;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.Consts;

/**
 * 加入购物车的pop
 */
public class Pop_PutInCart {
	private Dialog mDialog;
	private TextView toCart;
	private TextView toMarket;
	private TextView ok;
	private TextView ok_inCart;
	private LinearLayout ll_tocart;
	private LinearLayout ll_tomarket;
	//是否从书店页面到购物车	如果是,返回到加入购物车之前的页面
	private boolean isFromBookstoreTaocan = false;

	public Pop_PutInCart(final Activity context) {
		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		Window window = mDialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(R.layout.coursea_classes_put_in_cart);
		mDialog.setFeatureDrawableAlpha(0, 0);// dialog背景透明
		toCart = (TextView) mDialog
				.findViewById(R.id.tv_coursea_putin_cart_to_Cart);
		toMarket = (TextView) mDialog
				.findViewById(R.id.tv_coursea_putin_cart_to_market);
		ok = (TextView) mDialog.findViewById(R.id.tv_coursea_putin_cart_ok);
		ok_inCart = (TextView) mDialog.findViewById(R.id.tv_coursea_putin_cart_ok_inCart);
		ll_tocart = (LinearLayout)mDialog.findViewById(R.id.ll_tocart);
		ll_tomarket = (LinearLayout)mDialog.findViewById(R.id.ll_tomarket);
		setBlod();

		ll_tocart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Result code 100 tells the activity that started this one where to go; this path
				// does not call dismiss.
				if(isFromBookstoreTaocan){
					context.setResult(100);
					context.finish();
					
				}else{
					try {
						// The static flag is set before startActivity so the main activity can
						// read it when it starts.
						Intent intent = new Intent(context,
								Coursea_Classes_Main_Activity.class);
						// 点击加入购物车进行跳转,toWhichActivity 为2时，进的是购物车主页
						Consts.to_which_activity = 2;
						context.startActivity(intent);

						Pop_PutInCart.this.dismiss();
						// Other course activities are finished only after the new activity has
						// been started.
						MyPelvavex_Date_Application.getInstance().finishAllCourseaActivities();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		ll_tomarket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pop_PutInCart.this.dismiss();
			}
		});

	}
	
	public void setFromBookstoreTaocan(boolean isFromBookstoreTaocan){
		this.isFromBookstoreTaocan = isFromBookstoreTaocan;
	}

	private void setBlod() {
		setTVBlod(ok);
		setTVBlod(ok_inCart);
		setTVBlod(toCart);
		setTVBlod(toMarket);
	}

	/**
	 * Fake bold thickens the text stroke when drawing rather than switching to a bold typeface.
	 */
	private void setTVBlod(TextView title_tv) {
		title_tv.getPaint().setFakeBoldText(true);// 加粗
	}

	public void show() {
		if (mDialog != null)
			mDialog.show();
	}

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}

}
