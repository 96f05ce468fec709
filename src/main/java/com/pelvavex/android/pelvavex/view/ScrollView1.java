/*
 * Scroll container that takes over a gesture once the finger's raw vertical travel since
 * ACTION_DOWN passes the system touch slop, leaving taps and short moves to its children.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollView1 extends ScrollView {
	/**
	 * YScrollDetector clears canScroll after a mostly horizontal scroll; only ACTION_UP sets it
	 * back to true.
	 */
	private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());
	private boolean canScroll = true;
	View.OnTouchListener mGestureListener;
	private int downY;
	private int mTouchSlop;

	public ScrollView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) ev.getRawY();
			// Raw screen coordinates keep nested offsets out of the comparison; with a slop of
			// 8px, moving from 300 to 310 intercepts.
			if(Math.abs(moveY - downY) > mTouchSlop){
				return true;
			}
			break; 
		case MotionEvent.ACTION_UP:  
			this.canScroll=true;
			break;
		}
		// The && short-circuits, so the detector only sees events for which the superclass already
		// wants to intercept.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
			@Override  
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  
                float distanceY) {  
			 if (canScroll) {
	            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
	            	canScroll=true;       
	            } else {
	            	canScroll=false;
	            }
	        }
            return canScroll;  
        }  
	}
}
