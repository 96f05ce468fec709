/*
 * A two-layer sliding panel: a back container and a front container fill the same area, and
 * horizontal drags shift the front container sideways to uncover the back one.
 * onInterceptTouchEvent claims a gesture only when it is mainly horizontal, longer than 50 pixels
 * and outside the tag-page area of the front content. onTouchEvent then moves the front layer by
 * the drag distance on each move, and on release animates it either fully open or back to zero.
 * showState records the resting position, and every open, close and snap goes through
 * moveAnimation, whose listener lays the view out at its final offset when the animation ends.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.LogUtil;

/*
 * 菜单主控件
 */
public class Menu_Right_View extends RelativeLayout {
    /**
     * Set by a qualifying horizontal move and returned from onInterceptTouchEvent; cleared on each
     * down event and whenever the move lies inside the tag-page area.
     */
    private boolean isIssuedEvent = false;        //是否下发事件
    /**
     * Both constructors fill this from the system, but onInterceptTouchEvent sets it to 50 on
     * every move, so 50 pixels is the threshold actually compared.
     */
    private int mTouchSlop;					//系统 滑动距离像素
    /**
     * Start point of the drag distance; set on down events and again when a move passes the
     * threshold, so onTouchEvent measures from that point.
     */
    private float mLastMotionX;				//ontouch事件 记录每次events x坐标
    private float mLastMotionY;				//ontouch事件 记录每次events y坐标
    private RelativeLayout centerView;		//展示 中心视图
    private RelativeLayout rightView;			//右侧视图
    /**
     * This and rightViewWidth are read from the same scroll view, so after get_Left_View_Width
     * they hold the same value.
     */
    private int leftViewWidth = 0;			//左侧视图宽度，get_Left_View_Width()中设置
    /**
     * Screen width in pixels, used as the front container's layout width during drags.
     */
    private int conterViewWidth = 0;		//中心视图宽度 center view
    private int rightViewWidth = 0;		//右侧视图宽度
    private int conterViewhight = 0;		//中心视图高度
    /**
     * 1 means the front container rests shifted left by the panel width, as set by showLeftView
     * and by a snap from 0; 0 means unshifted.
     */
    private int showState=0;				//默认中心0 左-1 右边1

    public Menu_Right_View(Context context,AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();						//获取系统 滑动距离像素
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics(); 		//获取屏幕像素
        this.conterViewWidth = localDisplayMetrics.widthPixels;
        this.initView(context);
    }
    public Menu_Right_View(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();						//获取系统 滑动距离像素
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics(); 		//获取屏幕像素
        this.conterViewWidth = localDisplayMetrics.widthPixels;
        this.initView(context);
    }

    private void initView(Context context) {

        this.rightView = new RelativeLayout(context);
        this.centerView = new RelativeLayout(context);
        // Fixed ids let getLeftViewId and getCenterViewId hand out these containers; getLeftViewId
        // returns the back container's id.
        rightView.setId(103);
        centerView.setId(104);

        RelativeLayout.LayoutParams behindParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams aboveParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // The back container is added first so that the front container, added second, draws above
        // it.
        this.addView(this.rightView, behindParams);
        this.addView(this.centerView, aboveParams);
    }

    /**
     * 增加展示视图
     * @param leftView 左侧视图
     * @param centerView 中心视图
     */
    public void addShowView(View leftView,View centerView) {
        // Each call adds another child to each container rather than replacing what is there.
        this.addLeftView(leftView);
        this.setCenterView(centerView);
    }

    /**
     * 获取当前显示view
     * @return -1 左侧视图；0 中心视图; 1右侧视图
     */
    public int getViewShowState(){
        return this.showState;
    }

    /**
     * 获取左侧布局view Id;
     * @return id
     */
    public int getLeftViewId(){
        return this.rightView.getId();
    }

    /**
     * 获取中心布局view Id;
     * @return id
     */
    public int getCenterViewId(){
        return this.centerView.getId();
    }

    /**
     * 展示左侧界面
     */
    public void showLeftView(){
        // A current offset of 0 plus a translation of -leftViewWidth puts the front container's
        // left edge at -leftViewWidth when the animation ends; e.g. a width of 600 gives -600.
        this.moveAnimation(this.centerView, 0, 0,  -leftViewWidth, 0, 0, 150);
        this.showState =1;
    }

    /**
     * 关闭左侧界面
     */
    public void closeLeftView(){
        // A starting offset of -leftViewWidth plus a translation of +leftViewWidth ends with the
        // left edge at 0.
        this.moveAnimation(this.centerView, -leftViewWidth,0, leftViewWidth, 0, 0, 150);
        this.showState =0;
    }

    /**
     * 展示中心content界面
     */
    public void showCenterView(){
        // From either shifted state the final left edge is 0; from state 0 nothing moves.
        if (this.showState==-1 ){
            this.moveAnimation(this.centerView, -leftViewWidth,0, leftViewWidth, 0, 0, 150);
        }else if (this.showState==1){
            this.moveAnimation(this.centerView, -rightViewWidth,0, rightViewWidth, 0, 0, 150);
        }
        this.showState =0;
    }

    /**
     * 添加左侧视图
     * @param child
     */
    private void addLeftView(View child) {
        RelativeLayout.LayoutParams behindParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.rightView.addView(child, behindParams);
    }

    /**
     * 添加Content视图
     * @param child
     */
    private void setCenterView(View child) {
        RelativeLayout.LayoutParams aboveParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.centerView.addView(child, aboveParams);
    }


    /**
     * 获取当前左侧视图的宽度
     */
    public void get_Left_View_Width() {
        // Needs a view with id m_r_v_scrollview in the back content; its current width becomes the
        // slide distance in both directions, and it is 0 before layout.
        leftViewWidth = this.rightView.findViewById(R.id.m_r_v_scrollview).getWidth();
        rightViewWidth = this.rightView.findViewById(R.id.m_r_v_scrollview).getWidth();
    }

    /**
     * 判断触摸点是否在标签页区域之外
     * @param moveX x 坐标
     * @param moveY y坐标
     */
    public boolean getOnTouchEventType(float moveX,float moveY){
        int[] location={0,0};
        int viewwidth=0;
        int viewheight=0;
        try{
            // If the tag-page view is absent the lookup throws, and the catch leaves the width at
            // zero, so no x can fall inside and the method returns true.
            View view=this.centerView.findViewById(R.id.info_index_tag_page);
            view.getLocationOnScreen(location);

            viewwidth =this.centerView.findViewById(R.id.info_index_tag_page).getWidth();
            viewheight =this.centerView.findViewById(R.id.info_index_tag_page).getHeight();
        }catch (Exception e){
            viewwidth=0;
        }
        int sumx=location[0]+viewwidth;
        int sumy=location[1]+viewheight;
        boolean rinfo=true;
        // Bounds are strict; e.g. with location (0,300) and size 1080x120, y 350 is inside and
        // returns false, while y 300 lies on the edge and returns true.
        if ((int)moveX>location[0] && (int)moveX<sumx &&(int)moveY>location[1] &&(int)moveY<sumy){
            rinfo=false;
        }
        return rinfo; //在标签页区域内返回false
    }

    /**
     * 触摸时间是否下发
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        get_Left_View_Width(); 	//获取左侧视图宽度值	即 leftViewWidth值

        final int action = ev.getAction();

        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
            /**x,y 记录*/
            case MotionEvent.ACTION_DOWN:
                // Clearing isIssuedEvent here means each new gesture starts unclaimed and goes to
                // the children.
                conterViewhight = centerView.getHeight();
                this.mLastMotionX = x;
                this.mLastMotionY = y;
                this.isIssuedEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //获取当前与down值的差值
                float xDiff = Math.abs(x-this.mLastMotionX);
                float yDiff = Math.abs(y-this.mLastMotionY);
                mTouchSlop = 50;
                // Example: a move of 80 px right and 30 px down passes (80 > 50 and 80 > 30) and
                // claims the gesture, while a 40 px move does not.
                if (xDiff > mTouchSlop && xDiff>yDiff) {
                    this.isIssuedEvent = true;
                    this.mLastMotionX = x;
                    LogUtil.i("LeiFroPelvavex ", "xDiff"+xDiff);
                }

                // This check runs on every move, so a claimed gesture is released again while the
                // finger is over the tag page.
                boolean getOnTouchEventType=getOnTouchEventType(x,y); //移动过程中判断 当前x,y区域是否在可下发事件的区域
                if (isIssuedEvent==true && getOnTouchEventType==false ){
                    isIssuedEvent=false;
                }

                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of the children.
        return this.isIssuedEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.mLastMotionX = x;
                this.mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
                this.viewShowForActionUp((int) this.mLastMotionX, (int) x);
                break;
            case MotionEvent.ACTION_MOVE:
                this.viewShowForActionMove((int) this.mLastMotionX, (int) x);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * ACTION_MOVE事件
     * @param startX
     * @param x
     */
    private void viewShowForActionMove(int startX, int x) {
        // Only the direction that fits the current state moves anything, and only while the
        // distance is at most the panel width, so a drag cannot go past fully open or closed.
        int isMoveForward = this.judgeMoveDirectionForX(startX, x); //判断move的方向
        int moveLength = Math.abs(x - startX);
        int currentX = moveLength;
        switch (this.getViewShowState()) {
            case -1: //左侧视图
                if (isMoveForward == -1 && moveLength <= leftViewWidth) {
                    centerView.layout(0 + leftViewWidth - moveLength, 0,
                            conterViewWidth + leftViewWidth - moveLength , conterViewhight);
                }
                break;
            case 0: //中心视图
                if (isMoveForward == -1 && moveLength <= rightViewWidth) {
                    // Example in state 0 with a 1080 px screen and a 200 px leftward drag: the
                    // front container is laid out from -200 to 880.
                    centerView.layout(0 + (-moveLength), 0,
                            conterViewWidth - moveLength, conterViewhight);
                }
                break;
            case 1: //右侧视图
                if (isMoveForward == 1 && moveLength <= rightViewWidth) {
                    // Example with a width of 600 and a rightward drag of 250: the left edge goes
                    // to -350.
                    centerView.layout(0 -rightViewWidth + currentX, 0,
                            conterViewWidth + -rightViewWidth + currentX, conterViewhight);
                }
                break;
            default:
                break;
        }


    }

    /**
     * ACTION_UP 事件
     * @param startX
     * @param x
     */
    private void viewShowForActionUp(int startX, int x) {
        // Each branch passes the offset reached during the drag as currentX, plus a translation to
        // the target, because onAnimationEnd lays the view out at toX + currentX.
        int isMoveForward = this.judgeMoveDirectionForX(startX, x);
        int moveLength = Math.abs(x - startX);
        int currentX = moveLength;
        switch (this.getViewShowState()) {
            case -1:
                if (isMoveForward == -1) {//moveForward
                    // With drag d, the start is leftViewWidth - d; at least half the width ends at
                    // 0, less returns to leftViewWidth.
                    if (moveLength >= leftViewWidth / 2) {	//left view Show >1/2 left view Width
                        this.moveAnimation(centerView, leftViewWidth + (-currentX), 0, -leftViewWidth + currentX, 0, 0, 100);
                        this.showState = 0;
                    } else {
                        this.moveAnimation(centerView, leftViewWidth + (-currentX), 0, currentX, 0, 0, 100);
                        this.showState = -1;
                    }
                }
                break;
            case 0:
                if (isMoveForward == -1) {//moveForward
                    // Example with a width of 600: a 400 px drag passes the half-width test of
                    // 300, translates -200 from -400 and ends at -600 in state 1; a 200 px drag
                    // translates +200 back to 0.
                    if (moveLength >= rightViewWidth/2) {
                        this.moveAnimation(centerView, -currentX, 0, -rightViewWidth + currentX, 0, 0, 100);
                        this.showState = 1;
                    } else {
                        this.moveAnimation(centerView, -currentX, 0, currentX, 0, 0, 100);
                        this.showState = 0;
                    }
                }
                break;
            case 1:
                if (isMoveForward == 1) {//moveForward
                    if (moveLength >= rightViewWidth/2) {
                        // From -600 + d, a translation of 600 - d ends at 0; otherwise a
                        // translation of -d returns the edge to -600.
                        this.moveAnimation(centerView, -rightViewWidth + currentX, 0, rightViewWidth + (-currentX), 0, 0, 100);
                        this.showState = 0;
                    } else {
                        this.moveAnimation(centerView, -rightViewWidth + currentX, 0, -currentX, 0, 0, 100);
                        this.showState = 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断移动的方向
     * @param startX 开始x轴位置
     * @param endX 结束x轴位置
     */
    private int judgeMoveDirectionForX(int startX, int endX) {
        int result = 0;
        // Equal points give 0, which matches no direction test in the move and up handlers, so
        // nothing moves.
        if (startX != endX) {																//判断结束x点与开始点是否相同；
            if ((endX - startX) > 0) {  													//move forward
                result = 1;
            } else {																			//move backward
                result = -1;
            }
        }
        return result;
    }
    /**
     * View移动
     * @param view View 视图
     * @param currentX x轴当前位置
     * @param fromXDelta  x轴开始delta
     * @param toXDelta  x轴线束delta
     * @param fromYDelta y轴开始delta
     * @param toYDelta y轴线束delta
     * @param time 移动时间
     */
    private void moveAnimation(View view, int currentX,float fromXDelta,
    		int toXDelta, float fromYDelta, float toYDelta, int time) {
        // The translation only shifts where the view is drawn; its real position changes when the
        // listener lays it out at the end.
        TranslateAnimation translateAnimation = new TranslateAnimation(
        		fromXDelta, toXDelta,fromYDelta, toYDelta);
        translateAnimation.setDuration(time);

        MoveAnimationListener moveAnimationListener = new MoveAnimationListener();
        moveAnimationListener.moveParameter(view, toXDelta, currentX); // 参数

        translateAnimation.setAnimationListener(moveAnimationListener);
        view.startAnimation(translateAnimation);

    }


    /**
     * Holds the view, the final translation and the starting offset for one animation, and turns
     * them into a real layout position when the animation ends.
     */
    private class MoveAnimationListener implements Animation.AnimationListener {
    	private View moveView;		//动画的View 视图
    	private int currentX;		//当前X轴位置
    	private int toX;			//将会移动的x轴位置
		/**
		 * View移动的参数
		 * @param moveView 		这里是要动画的View对象
		 * @param toX 			将会移动到的那个位置
		 * @param currentX		当前的位置
		 */
        public void moveParameter(View moveView, int toX, int currentX){
        	this.moveView = moveView;
        	this.toX = toX;
        	this.currentX = currentX;
        }
		@Override
		public void onAnimationEnd(Animation animation) {
			//取消动画，并把View布局到移动后的位置
			moveView.clearAnimation();
			// The left edge toX + currentX is the resting offset; width and height are taken from
			// the view's current size.
			moveView.layout(toX + currentX, 0,  moveView.getWidth()+toX + currentX,moveView.getHeight());
			
			//设置一个空的平移动画
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);
			moveView.setAnimation(translateAnimation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		
	}
    
    /**
	 * dip转pix
	 * @param dpValue
	 * @return
	 */
	private int dip2px(float dpValue) {
		// Example: at density 2.0, 10 dp gives 20.5, which truncates to 20; the added 0.5 rounds
		// to the nearest pixel.
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	} 
}
