/*
 * Uses the same two-layer sliding menu mechanics as Menu_Left_View, but its onInterceptTouchEvent
 * always returns false, so it never takes a gesture away from a child. It drags the content only
 * for gestures whose ACTION_DOWN no child consumed. Interception still runs on every event to
 * refresh the menu width and the content height that onTouchEvent uses. Release animations last
 * 100 ms, while the programmatic show and close methods use 150 ms; showState changes when each
 * animation starts.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;

/**
 * 不拦截滑动事件的菜单布局
 */
	public class Menu_Left_View_NoSlide extends RelativeLayout {
		private RelativeLayout leftView;
		private RelativeLayout centerView;
		/**
		 * -1 means the menu is open, 0 means the content is in place, and 1 means the content is
		 * shifted left; it is read through getViewShowState.
		 */
		private int showState = 0;
		private boolean isIssuedEvent = false;
		private int mTouchSlop;
		private float mLastMotionX;
		private float mLastMotionY;

		/**
		 * Copied from left_menu_list on each onInterceptTouchEvent call; they stay 0 before the
		 * first touch.
		 */
		private int leftViewWidth = 0;
		/**
		 * Display width in pixels, used as the content layer's width while dragging.
		 */
		private int conterViewWidth = 0;
		private int rightViewWidth = 0;
		/**
		 * Taken on ACTION_DOWN and used as the bottom edge of drag layouts.
		 */
		private int conterViewhight = 0;

		public Menu_Left_View_NoSlide(Context context) {
			super(context);
			mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			conterViewWidth = dm.widthPixels;
			initView(context);// 初始化界面
		}

		public Menu_Left_View_NoSlide(Context context, AttributeSet attrs) {
			super(context, attrs);
			mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			conterViewWidth = dm.widthPixels;
			initView(context);// 初始化界面
		}

		private void initView(Context context) {

			leftView = new RelativeLayout(context);
			centerView = new RelativeLayout(context);
			leftView.setId(100);
			centerView.setId(102);
			// 设置布局的基本参数
			LayoutParams params1 = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			LayoutParams params2 = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// 设置父控件包含子控件
			addView(leftView, params1);
			// Added last, so it is drawn over the menu layer.
			addView(centerView, params2);
		}

		/**
		 * 设置显示的View
		 */
		public void addShowView(View leftView, View centerView) {
			// The left view must hold left_menu_list, or the width lookup that runs on every touch
			// fails.
			addLeftView(leftView);
			setCenterView(centerView);
		}

		/**
		 * 获得当前页面显示的状态
		 * 
		 * return -1:左菜单显示; return 0 主页面显示； return 1 右菜单显示；
		 */
		public int getViewShowState() {
			return showState;
		}

		public int getLeftViewId() {
			return leftView.getId();
		}

		public int getCenterViewId() {
			return centerView.getId();
		}

		/**
		 * 显示左菜单
		 */
		public void showLeftView() {
			// Moves the content right by the measured menu width and marks the menu open at once,
			// before the 150 ms animation ends.
			moveAnimation(centerView, 0, 0, leftViewWidth, 0, 0, 150);
			showState = -1;
		}

		/**
		 * 关闭左菜单
		 */
		public void closeLeftView() {
			// Assumes the content sits at leftViewWidth and brings it back to 0.
			moveAnimation(centerView, leftViewWidth, 0, -leftViewWidth, 0, 0,
					150);
			showState = 0;
		}

		/**
		 * 显示主页面
		 */
		public void showCenterView() {
			// From state 0 no animation runs and only the state is reset.
			if (showState == -1) {// 左菜单显示
				moveAnimation(centerView, leftViewWidth, 0, -leftViewWidth, 0,
						0, 150);
			} else if (showState == 1) {// 右菜单显示
				moveAnimation(centerView, -rightViewWidth, 0, rightViewWidth, 0,
						0, 150);
			}
			showState = 0;
		}

		private void addLeftView(View view) {
			// 设置布局的基本参数
			LayoutParams params1 = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// 设置父控件包含子控件
			leftView.addView(view, params1);
		}

		private void setCenterView(View view) {
			// 设置布局的基本参数
			LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// 设置父控件包含子控件
			centerView.addView(view, params);
		}

		public void get_Left_View_Width() {
			leftViewWidth = leftView.findViewById(R.id.left_menu_list).getWidth();
			rightViewWidth = leftView.findViewById(R.id.left_menu_list).getWidth(); 
		}
		/**
		 * 判断点击位置是否在 info_index_tag_page 之外
		 * 返回 false 在该控件内   true 在该控件外
		 */
		public boolean getOnTouchEventType(float lastx,float lasty){
			int[] location = new int[2] ;
	        int viewwidth=0;
	        int viewheight=0;
	        boolean rinfo=true;
	        // A missing tag page makes the lookup throw; location stays at 0,0 and the size at 0,
	        // so the point counts as outside and true is returned.
	        try{
		        View target = centerView.findViewById(R.id.info_index_tag_page);
		        target.getLocationOnScreen(location);
		        //获取控件自身的宽度
		        viewwidth=centerView.findViewById(R.id.info_index_tag_page).getWidth();
		        //获取控件自身的高度
		        viewheight=centerView.findViewById(R.id.info_index_tag_page).getHeight();
	        }catch(Exception e){
	        	viewwidth=0;
	        }
	        int sumx=location[0]+viewwidth;
	        int sumy=location[1]+viewheight;
	        if((int)lastx>location[0]&&(int)lastx<sumx&&(int)lasty>location[1]&&(int)lasty<sumy){//如果点击的地方是竖向滚屏的地方
	        	rinfo=false;
	        }
	        return rinfo;
		}
		/**
		 * 拦截Touch事件
		 */
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// Runs on every event that reaches this layout, keeping the widths and the ACTION_DOWN
			// height current for onTouchEvent.
			get_Left_View_Width();
			final int action = ev.getAction();
			final float x = ev.getX();
			final float y = ev.getY();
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
				// The slop is fixed at 50 px, replacing the system value read in the constructor.
				mTouchSlop=50;//设置滑动性能
				if (xDiff > mTouchSlop && xDiff > yDiff) {
					isIssuedEvent = true;
					mLastMotionX = x;
				}
				boolean flag=getOnTouchEventType(x,y);
				if(isIssuedEvent&&flag)isIssuedEvent=true;
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			
			// Never intercepts, so children keep every gesture they consume.
			return false;
		}

		/**
		 * 主动触发Touch事件
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// This layout receives ACTION_DOWN only when no child took it, and that point
				// becomes the drag origin.
				mLastMotionX = x;
				mLastMotionY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				viewShowForActionMove((int) mLastMotionX, (int) x);
				break;
			case MotionEvent.ACTION_UP:
				viewShowForActionUp((int) mLastMotionX, (int) x);
				break;
			}
			// Returning true keeps the rest of the gesture coming to this method.
			return true;
		}

		/**
		 * 手指移动时控制页面的显示
		 */
		private void viewShowForActionMove(int mLastX, int nowX) {
			int moveDirection = judgeMoveDirectionForX(mLastX, nowX);
			int valueX = Math.abs(nowX - mLastX);
			switch (getViewShowState()) {
			case -1:// 左菜单显示
				// With a 300 px menu, a 120 px left drag lays the content out from 180 to 180 plus
				// the screen width.
				if (moveDirection == -1 && valueX <= leftViewWidth)
					centerView.layout(leftViewWidth - valueX, 0,
							conterViewWidth + (leftViewWidth - valueX),
							conterViewhight);
				break;

			case 0:// 主页面显示
				if (moveDirection == -1) {

				} else if (moveDirection == 1 && valueX <= leftViewWidth) {
					// Right drags up to the menu width follow the finger; a 120 px drag places the
					// content at 120.
					centerView.layout(valueX, 0, valueX + conterViewWidth,
							conterViewhight);
				}
				break;
			case 1:// 右菜单显示
				if (moveDirection == 1 && valueX <= rightViewWidth) {
					centerView.layout(-rightViewWidth + valueX, 0,
							-rightViewWidth + valueX + conterViewWidth,
							conterViewhight);
				}
				break;
			}
		}

		/**
		 * 手指抬起时控制页面的显示
		 */
		private void viewShowForActionUp(int mLastX, int nowX) {
			int moveDirection = judgeMoveDirectionForX(mLastX, nowX);
			int valueX = Math.abs(nowX - mLastX);
			switch (getViewShowState()) {
			case -1:// 左菜单显示
				if (moveDirection == -1) {
					// Half the width decides: with a 300 px menu, a 160 px left drag starts at 140
					// and animates by -140 to 0 (closed), while a 100 px drag goes from 200 back
					// to 300.
					if (valueX >= leftViewWidth / 2) {
						moveAnimation(centerView, leftViewWidth - valueX, 0,
								-leftViewWidth + valueX, 0, 0, 100);
						showState = 0;
					} else {
						moveAnimation(centerView, leftViewWidth - valueX, 0,
								valueX, 0, 0, 100);
						showState = -1;
					}
				}
				break;

			case 0:// 主页面显示
				if (moveDirection == -1) {// 手指向左划动
				} else if (moveDirection == 1) {
					// With a 300 px menu, a 200 px right drag animates the last 100 and opens it;
					// a 100 px drag slides back by 100 to 0.
					if (valueX >= leftViewWidth / 2) {
						moveAnimation(centerView, valueX, 0, leftViewWidth
								- valueX, 0, 0, 100);
						showState = -1;
					} else {
						moveAnimation(centerView, valueX, 0, -valueX, 0, 0, 100);
						showState = 0;
					}
				}
				break;
			case 1:// 右菜单显示
				if (moveDirection == 1) {
					// Same rule with rightViewWidth, ending at 0 or at -rightViewWidth.
					if (valueX >= rightViewWidth / 2) {
						moveAnimation(centerView, -rightViewWidth + valueX, 0,
								rightViewWidth - valueX, 0, 0, 100);
						showState = 0;
					} else {
						moveAnimation(centerView, -rightViewWidth + valueX, 0,
								-valueX, 0, 0, 100);
						showState = 1;
					}
				}
				break;
			}
		}

		/**
		 * 判断手指移动方向
		 */
		private int judgeMoveDirectionForX(int mLastX, int nowX) {
			int result = 0;
			// 方向，1右滑动，-1为左滑动
			if (mLastX == nowX) {

			} else {
				// Returns 0 when x is unchanged, which makes both handlers skip.
				if (nowX - mLastX > 0) {
					result = 1;
				} else {
					result = -1;
				}
			}
			return result;
		}

		/**
		 * 控件移动动画
		 * 
		 * @param view
		 *            所需添加动画控件
		 * @param currentX
		 *            当前x坐标位置
		 * @param toX
		 *            横向移动距离
		 * @param time
		 *            动画所需时间
		 */
		private void moveAnimation(View view, int currentX, float fromX,
				int toX, float fromY, float toY, int time) {
			// The translation is relative to the laid-out position, so the view appears to go from
			// currentX to currentX+toX; the listener then makes that position real.
			TranslateAnimation animation = new TranslateAnimation(fromX, toX,
					fromY, toY);
			animation.setDuration(time);
			// 创建动画监听
			MoveAnimationListener moveAnimationListener = new MoveAnimationListener();
			moveAnimationListener.moveParameter(view, toX, currentX);
			animation.setAnimationListener(moveAnimationListener);
			view.startAnimation(animation);
		}

		private class MoveAnimationListener implements Animation.AnimationListener {
			private View moveView;
			private int toX;// 目标xx坐标位置
			private int currentX;// 当前x坐标位置

			public void moveParameter(View view, int toX, int currentX) {
				this.moveView = view;
				this.toX = toX;
				this.currentX = currentX;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				moveView.clearAnimation();
				// Lays the view out at currentX+toX with its current size, so later drags and hit
				// tests match what is shown.
				moveView.layout(toX + currentX, 0, toX + currentX
						+ moveView.getWidth(), moveView.getHeight());
				TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0,
						0);
				moveView.setAnimation(mAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

		}

		/**
		 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
		 * 
		 * @param dpValue
		 * @return
		 */
		private int dip2px(float dpValue) {
			final float scale = getContext().getResources()
					.getDisplayMetrics().density;
			// For example, 11 dp at density 1.5 gives 16.5 + 0.5 = 17.0, truncated to 17 px.
			return (int) (dpValue * scale + 0.5f);
		}
	}
