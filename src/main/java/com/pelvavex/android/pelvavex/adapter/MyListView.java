/*
 * A ListView with a pull-down refresh header and a callback when the last visible row changes.
 * onTouchEvent moves a state field through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING as the finger is dragged from the top of the list, and changeHeadViewOfState redraws
 * the header for each state. Releasing past the threshold calls the OnRefreshListener, and the
 * caller must then call onRefreshComplete to hide the header and accept new pulls. onScroll keeps
 * firstVisibleIndex, so pulls start only at the top, and reports last-visible-position changes to
 * an OnBottomRefreshListener. Touches are intercepted only when the ListView would intercept and
 * the gesture is mainly vertical.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states kept in state: DONE means the header is hidden, and REFRESHING blocks all pull
	 * handling until onRefreshComplete runs.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int ROTAIO = 2;
	private static final int DONE = 3;
	
	private OnBottomRefreshListener bottomRefreshListener;

	private int firstVisibleIndex;
	private LayoutInflater mInflater;
	private View headView;
	private TextView title;
	private TextView last_update;
	private ProgressBar progressbar;
	private ImageView arrow;

	private int state;
	private boolean refreshable;
	private Animation animation;
	private Animation reverseAnimation;

	/**
	 * Measured once in init; the height is both the negative padding that hides the header and the
	 * pull distance needed to reach RELEASE_TO_REFRESH.
	 */
	private int headContentWidth;		// 头部的宽高
	private int headContentHeight;

	/**
	 * Set once a start Y has been taken with the list at its top, and cleared on ACTION_UP, so
	 * each gesture records its start point once.
	 */
	private boolean isRecord;			// 是否记录
	private boolean isBack;				// 从松开刷新回到下拉刷新时播放箭头动画

	private float startY;
	/**
	 * Set true when the header enters REFRESHING and false in onRefreshComplete; getIsRefreshing
	 * exposes it.
	 */
	private boolean isRefreshing = false;				// 是否正在刷新中
	
	/**
	 * Last visible position seen by the previous onScroll, starting at 0, used so the bottom
	 * listener fires only on change.
	 */
	int lastPos;

	public MyListView(Context context) {
		super(context);
		init(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	/**
	 * Inflates and measures the header before it is attached, hides it with negative top padding,
	 * adds it as the list's header and registers this list as its own scroll listener.
	 */
	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		headView = mInflater.inflate(R.layout.header_refresh, null);

		arrow = (ImageView) headView.findViewById(R.id.arrow);
		progressbar = (ProgressBar) headView.findViewById(R.id.progressbar);
		title = (TextView) headView.findViewById(R.id.title);
		last_update = (TextView) headView.findViewById(R.id.last_update);

		arrow.setMinimumWidth(70);
		arrow.setMinimumHeight(50);
		measureView(headView);
		headContentWidth = headView.getMeasuredWidth();
		headContentHeight = headView.getMeasuredHeight();
		// A top padding equal to minus the measured height pushes the header just out of sight,
		// e.g. height 80 gives padding -80.
		headView.setPadding(0, -1 * headContentHeight, 0, 0);
		headView.invalidate();
		addHeaderView(headView);
		setOnScrollListener(this);

		// Rotates the arrow from -180 back to 0 and reverseAnimation from 0 to -180; fillAfter
		// keeps the arrow at the end angle after the 250 ms run.
		animation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(250);
		animation.setInterpolator(new LinearInterpolator());

		reverseAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setFillAfter(true);
		reverseAnimation.setDuration(250);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		// Stays false until setOnRefreshListener, so onRefresh calls nothing before a listener is
		// set.
		refreshable = false;

		state = DONE;

	}

	/**
	 * Gives the unattached header a measured size: a height set in its layout params is used
	 * exactly, otherwise UNSPECIFIED lets it take its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshable = true;
	}

	/**
	 * Must be called once the refresh work ends; until then state stays REFRESHING, the header
	 * stays open and moves are ignored.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeadViewOfState();
		last_update.setText("最新更新："  + new Date().toLocaleString());	//更新时间
		isRefreshing = false;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		last_update.setText("最新更新： " + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstVisibleIndex = firstVisibleItem;
		// With lastPos starting at 0, a first scroll whose last visible position is also 0 does
		// not notify.
		if(bottomRefreshListener != null && lastPos != getLastVisiblePosition()){	// 最后可见位置变化时通知监听者
			bottomRefreshListener.onBottomRefresh(firstVisibleItem,
					visibleItemCount, totalItemCount, getLastVisiblePosition());
		}
		lastPos = getLastVisiblePosition();
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	
	/**
	 * The pull distance is half the finger travel, so the finger must move twice the header
	 * height: with height 80, a 200 px drag gives 100 ≥ 80, enters RELEASE_TO_REFRESH and sets
	 * padding -80 + 100 = 20. The event always goes on to super so normal scrolling still works.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleIndex == 0 && !isRecord) {
				isRecord = true;
				startY = event.getY();
			}
			break;

		case MotionEvent.ACTION_UP:

			isBack = false;
			isRecord = false;

			// A short pull falls back to DONE and hides the header; only a pull past the threshold
			// switches to REFRESHING and fires the listener.
			if (state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeadViewOfState();
				}
				if (state == RELEASE_TO_REFRESH)  {
					state = REFRESHING;
					changeHeadViewOfState();
					onRefresh();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float tempY = event.getY();
			// Also records the start point here, for a gesture whose DOWN came before the list
			// reached its top.
			if (firstVisibleIndex == 0 && !isRecord) {
				isRecord = true;
				startY = event.getY();
			}
			// These are separate ifs, so a state set by an earlier branch is seen by the later
			// ones during the same move.
			if (isRecord && state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					// Keeps the list pinned to its first row while the header is being pulled.
					setSelection(0);
					
					if ((tempY - startY) / 2 >= headContentHeight) {
						state = RELEASE_TO_REFRESH;
						// Marks the arrow as flipped, so a later drop back to PULL_TO_REFRESH
						// plays the rotate-back animation.
						isBack = true;
						changeHeadViewOfState();
					}
					if ((tempY - startY) / 2 < 0) {
						state = DONE;
						changeHeadViewOfState();
					}

				}
				if (state == RELEASE_TO_REFRESH) {
					setSelection(0);
					// Needs a positive pull to return to PULL_TO_REFRESH; zero or upward travel
					// falls through to DONE below.
					if ((tempY - startY) / 2 < headContentHeight && tempY - startY > 0) {
						state = PULL_TO_REFRESH;
						changeHeadViewOfState();

					}					
					if ((tempY - startY) / 2 <= 0) {
						state = DONE;
						changeHeadViewOfState();
					}
				}

				if (state == DONE) {
					if ((tempY - startY) / 2 > 0) {
						state = PULL_TO_REFRESH;
						changeHeadViewOfState();
					}
				}

				if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
					// The header follows the finger: padding is minus the height plus half the
					// travel.
					headView.setPadding(0, (int)(-1 * headContentHeight + (tempY - startY) / 2), 0, 0);
				}
			}
			break;
		}
		
		return super.onTouchEvent(event);
	}

	private OnRefreshListener refreshListener;

	public static interface OnRefreshListener {
		void onRefresh();
	}

	private void onRefresh() {
		if (refreshable && refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Sets arrow, progress bar, texts and padding for the current state; it must run after each
	 * state change or the header shows the old state.
	 */
	private void changeHeadViewOfState() {
		switch (state) {
		case PULL_TO_REFRESH:
			arrow.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			last_update.setVisibility(View.VISIBLE);
			title.setText("下拉刷新");
			// Any running rotation is cleared first, and the rotate-back runs only once per flip
			// because isBack is reset.
			arrow.clearAnimation();
			if (isBack) {
				arrow.startAnimation(animation);
				isBack = false;
			}
			break;

		case RELEASE_TO_REFRESH:
			arrow.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			last_update.setVisibility(View.VISIBLE);
			title.setText("松开刷新");
			arrow.clearAnimation();
			arrow.startAnimation(reverseAnimation);
			break;
		
		case REFRESHING:
			arrow.setVisibility(View.GONE);
			progressbar.setVisibility(View.VISIBLE);
			title.setVisibility(View.VISIBLE);
			last_update.setVisibility(View.VISIBLE);
			title.setText("加载中...");
			arrow.clearAnimation();
			// Zero padding holds the header fully in view while refreshing.
			headView.setPadding(0, 0, 0, 0);
			isRefreshing = true;
			
			break;
		case DONE:
			arrow.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			last_update.setVisibility(View.VISIBLE);
			title.setText("下拉刷新");
			arrow.clearAnimation();
			headView.setPadding(0, -1 * headContentHeight, 0, 0);
			break;
		}
	}

	public boolean getIsRefreshing(){
		return isRefreshing;
	}
	
	private GestureDetector mGestureDetector;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector sees the event only when the ListView itself
		// would intercept.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Vertical wins ties, e.g. distanceX 5 and distanceY 5 return true.
			if(Math.abs(distanceY) >= Math.abs(distanceX)) {
				return true;
			}
			return false;
		}
	}
	
	public void setOnBottomRefreshListener(OnBottomRefreshListener onBottomRefreshListener){
		this.bottomRefreshListener = onBottomRefreshListener;
	}
	/**
	 * Receives the values from onScroll plus the new last visible position.
	 */
	public static interface OnBottomRefreshListener {
		void onBottomRefresh(int firstVisibleItemIndex, int showCount, 
				int totalCount, int lastVisibleIndex);
	}
}
