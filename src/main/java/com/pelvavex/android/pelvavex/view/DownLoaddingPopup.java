/*
 * Builds a focusable popup of the given width and height from item_download_popup over a
 * translucent dark background, and closes it when a tap lands outside the rl_down area. tv_confirm
 * and tv_start share the caller's click listener, so that listener must tell them apart by view.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

/**
 * 用于自定义popupwindow
 */
public class DownLoaddingPopup extends PopupWindow {

	private View mView;

	public DownLoaddingPopup(Context context, int w, int h,
                             View.OnClickListener itemOnClick) {
		// 初始化view
		mView = LayoutInflater.from(context).inflate(R.layout.item_download_popup, null);
		TextView tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);
		TextView tv_start = (TextView) mView.findViewById(R.id.tv_start);

		// 设置view
		this.setContentView(mView);
		// 设置大小
		this.setWidth(w);
		this.setHeight(h);
		// 设置背景
		ColorDrawable cd = new ColorDrawable(Color.parseColor("#60000000"));
		this.setBackgroundDrawable(cd);
		// 设置动画
		this.setAnimationStyle(R.style.AnimScale);
		// Being focusable lets the popup take touches and the back key while it is shown.
		this.setFocusable(true);
		// 设置点击发生
		tv_confirm.setOnClickListener(itemOnClick);
		tv_start.setOnClickListener(itemOnClick);
		// 设置 点击空白处pop消失
		mView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = mView.findViewById(R.id.rl_down).getTop();
				int bottom = mView.findViewById(R.id.rl_down).getBottom();
				int left = mView.findViewById(R.id.rl_down).getLeft();
				int right = mView.findViewById(R.id.rl_down).getRight();

				int y = (int) event.getY();
				int x = (int) event.getX();
				// Only the finger-up event is tested; with rl_down spanning x 40 to 680, a release
				// at x 20 dismisses, while one at x 300 inside its vertical span does not.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top || y > bottom || x < left || x > right) {
						dismiss();
					}
				}
				// Returning true consumes the touches that reach the root view.
				return true;
			}
		});
	}

}
