/*
 * ViewPager that keeps every touch sequence for itself, stops its parent from stealing swipes, and
 * reports short taps to an optional listener.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在列表头部的广告 ViewPager：滑动时不让父控件拦截，轻点时通知 OnSingleTouchListener
 */
public class ChildViewPager extends ViewPager {
	private PointF downP = new PointF();
	private OnSingleTouchListener onSingleTouchListener;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Claiming every event routes taps on child pages to onTouchEvent here as well.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downP.x = ev.getX();
			downP.y = ev.getY();
		}
		// 自己处理滑动
		getParent().requestDisallowInterceptTouchEvent(true);
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// A tap is an up event within 10 pixels of the down point on both axes; down at
			// (100,50) and up at (105,58) counts as a tap.
			if (Math.abs(downP.x - ev.getX()) < 10 && Math.abs(downP.y - ev.getY()) < 10) {
				onSingleTouch();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void onSingleTouch() {
		if (onSingleTouchListener != null) {
			onSingleTouchListener.onSingleTouch();
		}
	}

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
}
