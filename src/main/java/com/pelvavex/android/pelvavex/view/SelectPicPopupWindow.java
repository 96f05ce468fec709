/*
 * Bottom popup from exam_detail_popup that sends clicks on its two font buttons to the caller's
 * listener. It fills a caller-given size with a translucent dark backdrop and takes focus. It
 * closes when a touch is released below the top edge of ll_pop.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelvavex.android.pelvavex.R;

/**
 * 自定义PopupWindow
 *
 */
public class SelectPicPopupWindow extends PopupWindow {

	private ImageView iv_font_up;
	private ImageView iv_font_down;
	private ImageView iv_sun;
	private ImageView iv_moon;
	
	private View mMenuView;
	/**
	 * Set from the constructor argument; the touch listener declares its own local with the same
	 * name instead of reading this field.
	 */
	private int height;

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick,
			int width, int height) {
		super(context);
		this.height=height;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root's layout params are dropped, so the popup size comes only
		// from setWidth and setHeight.
		mMenuView = inflater.inflate(R.layout.exam_detail_popup, null);
		iv_font_up = (ImageView) mMenuView.findViewById(R.id.iv_font_up);
		iv_font_down = (ImageView)mMenuView.findViewById(R.id.iv_font_down);
		//设置按钮监听
		iv_font_up.setOnClickListener(itemsOnClick);
		iv_font_down.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(width);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(height);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x70000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Returns true for every event, so the content view consumes all touches; y is in
		// mMenuView coordinates, which match ll_pop's getTop when ll_pop is a direct child.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height=mMenuView.findViewById(R.id.ll_pop).getTop();
				int y=(int)event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y>height){
						dismiss();
					}
				}
				return true;
			}
		});
		
	}

}
