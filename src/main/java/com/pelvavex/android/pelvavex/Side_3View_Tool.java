/*
 * Lays out three full-size panels in one RelativeLayout and lets the user swipe the top, center
 * panel sideways to uncover the left or right panel behind it. showState records which panel is
 * exposed and drives both the drag handling and the show methods. onInterceptTouchEvent takes over
 * a horizontal drag, and every ACTION_MOVE moves the panel live with layout(). On ACTION_UP the
 * move either completes or springs back, depending on whether it passed half the side width. Each
 * move is animated with a TranslateAnimation whose listener then lays the panel out at its final
 * offset. Content is supplied once through addShowView.
 */
package com.pelvavex.android.pelvavex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class Side_3View_Tool extends RelativeLayout {

	private RelativeLayout leftView;
	private RelativeLayout centerView;
	private RelativeLayout rightView;
	/**
	 * Which panel is exposed: -1 left, 0 center, 1 right. Only the show methods and
	 * viewShowForActionUp change it.
	 */
	private int showState = 0;
	/*
	 * leftView = -1 rightView = 1 centerView = 0
	 */
	private boolean isIssuedEvent = false;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mLastMotionY;
	private int leftViewWidth = 0;// 左边距
	/**
	 * Taken from the display width, not the view's measured width, so center-panel layouts assume
	 * the layout spans the full screen.
	 */
	private int conterViewWidth = 0;// 屏幕宽
	private int rightViewWidth = 0;// 右边距
	/**
	 * Captured on each ACTION_DOWN in onInterceptTouchEvent and used as the bottom edge during
	 * live drags.
	 */
	private int conterViewhight = 0;// 中间View高

	public Side_3View_Tool(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		conterViewWidth = dm.widthPixels;
		// Both side panels uncover 160 dp; at density 2.0, dip2px gives (int) 320.5 = 320 px.
		leftViewWidth = dip2px(160);
		rightViewWidth = dip2px(160);
		initView(context);
		
	}

	public Side_3View_Tool(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		conterViewWidth = dm.widthPixels;
		leftViewWidth = dip2px(160);
		rightViewWidth = dip2px(160);
		initView(context);
	}

	private void initView(Context context) {
		leftView = new RelativeLayout(context);
		rightView = new RelativeLayout(context);
		centerView = new RelativeLayout(context);
		// Fixed ids, returned by getLeftViewId, getRightViewId and getCenterViewId.
		leftView.setId(100);
		rightView.setId(101);
		centerView.setId(102);
		RelativeLayout.LayoutParams behindParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout.LayoutParams behindParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		behindParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		RelativeLayout.LayoutParams aboveParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// Insertion order sets drawing order. The center panel, added last, is drawn over the two
		// side panels, and all three share the full area.
		addView(leftView, behindParams);
		addView(rightView, behindParams1);
		addView(centerView, aboveParams2);
	}

	public void addShowView(View leftV, View centerV, View rightV) {
		addLeftView(leftV);
		addRightView(rightV);
		setCenterView(centerV);
	}

	/**
	 * 获取当前显示View的状态
	 */
	public int getViewShowState() {
		return showState;
	}
	
	/*获取左边View的Id*/
	public int getLeftViewId(){
		return leftView.getId();
	}
	
	/*获取右边View的Id*/
	public int getRightViewId(){
		return rightView.getId();
	}
	
	/*获取中间View的Id*/
	public int getCenterViewId(){
		return centerView.getId();
	}

	/**
	 * 显示左边view
	 */
	public void showLeftView() {
		leftView.setVisibility(VISIBLE);
		rightView.setVisibility(GONE);
		// Animates from the rest position (startP 0) by leftViewWidth, and the listener then lays
		// the panel out at 0 + leftViewWidth. Hiding the right panel keeps it from showing through
		// the gap.
		moveAnimation(centerView, 0, 0f, leftViewWidth, 0f, 0f, 150);
		showState = -1;
	}

	/**
	 * 显示右边View
	 */
	public void showRightView() {
		leftView.setVisibility(GONE);
		rightView.setVisibility(VISIBLE);
		moveAnimation(centerView, 0, 0f, -rightViewWidth, 0f, 0f, 150);
		showState = 1;
	}

	/**
	 * 显示中间View
	 */
	public void showCenterView() {
		// Passes the current offset as startP so the listener lands the panel back at 0, e.g.
		// leftViewWidth + (-leftViewWidth) = 0. In state 0 nothing moves.
		if (showState == -1) {
			moveAnimation(centerView, leftViewWidth, 0f, -leftViewWidth, 0f,
					0f, 150);
		} else if (showState == 1) {
			moveAnimation(centerView, -rightViewWidth, 0f, rightViewWidth, 0f,
					0f, 150);
		}
		showState = 0;
	}

	private void addLeftView(View view) {
		RelativeLayout.LayoutParams behindParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		leftView.addView(view, behindParams);
	}

	private void addRightView(View view) {
		RelativeLayout.LayoutParams behindParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rightView.addView(view, behindParams);
	}

	private void setCenterView(View view) {
		RelativeLayout.LayoutParams aboveParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		centerView.addView(view, aboveParams);
	}

	/*
	 * 消息拦截处理事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			conterViewhight = centerView.getHeight();
			mLastMotionX = x;
			mLastMotionY = y;
			isIssuedEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float dx = x - mLastMotionX;
			final float xDiff = Math.abs(dx);
			final float yDiff = Math.abs(y - mLastMotionY);
			// Claims the gesture only once horizontal travel exceeds the touch slop and also beats
			// vertical travel, so vertical scrolling inside a child keeps working. Resetting
			// mLastMotionX here makes later drag distances count from the point of takeover,
			// because onTouchEvent then receives moves without its own ACTION_DOWN.
			if (xDiff > mTouchSlop && xDiff > yDiff) {
				isIssuedEvent = true;
				mLastMotionX = x;
			}
			break;
		default:
			break;
		}
		// Once set, this stays true until the next ACTION_DOWN, so the rest of the gesture goes to
		// onTouchEvent.
		return isIssuedEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			viewShowForActionMove((int) mLastMotionX, (int) x);
			break;
		case MotionEvent.ACTION_UP:
			viewShowForActionUp((int) mLastMotionX, (int) x);
			break;
		default:
			break;
		}
		// Always consumes the event, so touches landing directly on this layout keep arriving
		// through ACTION_UP.
		return true;
	}

	/**
	 * Follows the finger by laying the center panel out at the drag offset. Moves beyond the side
	 * width are ignored, so the panel stays where the last in-range move put it. In state -1 only
	 * leftward drags count, and in state 1 only rightward ones.
	 */
	private void viewShowForActionMove(int startX, int endX) {
		int directionVal = judgeMoveDirectionForX(startX, endX);
		int valueX = Math.abs(endX - startX);
		switch (getViewShowState()) {
		case -1:
			if ((directionVal == -1) && (valueX <= leftViewWidth)) {
				centerView.layout((leftViewWidth - valueX), 0, conterViewWidth
						+ leftViewWidth - valueX, conterViewhight);
			}
			break;
		case 0:
			// In state 0 a leftward drag also swaps which side panel is visible, even past the
			// limit, so the panel behind matches the direction.
			if (directionVal == -1) {
				if (valueX <= rightViewWidth) {
					centerView.layout(0 - valueX, 0, conterViewWidth - valueX,
							conterViewhight);
				}
				leftView.setVisibility(GONE);
				rightView.setVisibility(VISIBLE);
			} else if ((directionVal == 1) && (valueX <= leftViewWidth)) {
				centerView.layout(0 + valueX, 0, conterViewWidth + valueX,
						conterViewhight);
				leftView.setVisibility(VISIBLE);
				rightView.setVisibility(GONE);
			}
			break;
		case 1:
			if ((directionVal == 1) && (valueX <= rightViewWidth)) {
				centerView.layout(-rightViewWidth + valueX, 0, conterViewWidth
						+ -rightViewWidth + valueX, conterViewhight);
			}
			break;
		}
	}

	/**
	 * Ends the gesture: a drag of at least half the side width commits to the next state, and a
	 * shorter one springs back. Example from state 0 with width 320: a 200 px rightward drag
	 * passes 160, so startP 200 and toX 120 land at 320 with showState -1. A 100 px drag lands at
	 * 100 + (-100) = 0.
	 */
	private void viewShowForActionUp(int startX, int endX) {
		int directionVal = judgeMoveDirectionForX(startX, endX);
		int valueX = Math.abs(endX - startX);
		switch (getViewShowState()) {
		case -1:
			if (directionVal == -1) {
				if (valueX >= (leftViewWidth / 2)) {
					moveAnimation(centerView, leftViewWidth - valueX, 0f,
							-leftViewWidth + valueX, 0f, 0f, 100);
					showState = 0;
				} else {
					moveAnimation(centerView, leftViewWidth - valueX, 0f,
							0 + valueX, 0f, 0f, 100);
					// The spring-back passes toX = valueX, so the listener lays the panel at
					// leftViewWidth - valueX + valueX = leftViewWidth, its open position.
					showState = -1;
				}
			}
			break;
		case 0:
			if (directionVal == -1) {
				if (valueX >= (rightViewWidth / 2)) {
					moveAnimation(centerView, -valueX, 0f, -rightViewWidth
							+ valueX, 0f, 0f, 100);
					showState = 1;
				} else {
					moveAnimation(centerView, -valueX, 0f, valueX, 0f, 0f, 100);
					showState = 0;
				}
			} else if (directionVal == 1) {
				if (valueX >= (leftViewWidth / 2)) {
					moveAnimation(centerView, valueX, 0f, leftViewWidth
							- valueX, 0f, 0f, 100);
					showState = -1;
				} else {
					moveAnimation(centerView, valueX, 0f, -valueX, 0f, 0f, 100);
					showState = 0;
				}
			}
			break;
		case 1:
			if (directionVal == 1) {
				if (valueX >= (rightViewWidth / 2)) {
					moveAnimation(centerView, -rightViewWidth + valueX, 0f,
							rightViewWidth - valueX, 0f, 0f, 100);
					showState = 0;
				} else {
					moveAnimation(centerView, -rightViewWidth + valueX, 0f,
							-valueX, 0f, 0f, 100);
					showState = 1;
				}
			}
			break;

		}
	}

	/*
	 * -1向左滑 1向右滑
	 */
	private int judgeMoveDirectionForX(int startX, int endX) {
		// Compares only x positions. Equal positions give 0, which no caller branch handles, so a
		// tap with no horizontal travel changes nothing.
		int result = 0;
		if (startX != endX) {
			if ((endX - startX) > 0) {
				// 向右滑动
				result = 1;
			} else {
				// 向左滑动
				result = -1;
			}
		}
		return result;
	}

	private void moveAnimation(View moveView, int startP, float fromX, int toX,
			float fromY, float toY, int durationTime) {
		// fromX and toX are relative to where the panel is currently laid out. startP is not used
		// by the animation itself, only by the listener for the final layout.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(durationTime);
		MoveAnimationListener animationListener = new MoveAnimationListener();
		animationListener.moveParameter(moveView, toX, startP);
		animation.setAnimationListener(animationListener);
		moveView.startAnimation(animation);
	}

	private class MoveAnimationListener implements Animation.AnimationListener {
		private View moveView;
		private int toX;
		private int currentX;

		public void moveParameter(View view, int x, int startP) {
			this.moveView = view;
			this.toX = x;
			this.currentX = startP;
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			moveView.clearAnimation();
			// Makes the animated offset permanent by laying the panel out at startP + toX, keeping
			// its current width and height. The zero-distance TranslateAnimation set afterwards
			// replaces the finished one.
			moveView.layout(toX + currentX, 0, moveView.getWidth() + toX
					+ currentX, moveView.getHeight());
			TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 0f);
			moveView.setAnimation(animation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	private int dip2px(float dpValue) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest: 160 dp at density 1.5 gives 240.5, which
		// becomes 240.
		return (int) (dpValue * scale + 0.5f);
	}

}
