/*
 * A ViewGroup whose first child is a handle and whose second is a panel that slides out from the
 * edge chosen by gravity. Both children are laid out in the closed position and moved together by
 * translation. mOffset, from 0 to the panel length, is the single position that setOffset applies,
 * and dragging, tapping and animations all go through it. Gestures start only on the handle: a
 * drag follows the finger, and on release a ValueAnimator settles open or closed by fling speed or
 * position, while a tap toggles. mExpanded changes only when an animation ends uncancelled or
 * closeDrawer runs.
 */
package com.pelvavex.android.pelvavex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可从四个方向拉出的抽屉（题目的“材料”抽屉）。
 * 第一个子 View 是把手，第二个是内容；android:gravity 决定把手所在的边：
 * top（默认，内容从上往下拉出）、bottom、left、right。
 * 拖动或点击把手打开/关闭；关闭时内容隐藏，其余区域的触摸交给下面的 View。
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
    private static final int TOP_TO_BOTTOM = 0;
    private static final int BOTTOM_TO_TOP = 1;
    private static final int LEFT_TO_RIGHT = 2;
    private static final int RIGHT_TO_LEFT = 3;

    private final int mDirection;
    private final boolean mVertical;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private View mHandle;
    private View mContent;
    private boolean mExpanded;
    private float mOffset;          // 把手离关闭位置的距离，0..内容长度
    private boolean mTracking;      // 按在把手上
    private boolean mDragging;
    private float mDownPos;
    private float mDownOffset;
    private VelocityTracker mVelocityTracker;
    /**
     * The current open or close animation; it is cancelled before any new animation, drag or
     * close, so two never drive mOffset at once.
     */
    private ValueAnimator mAnimator;

    public MultiDirectionSlidingDrawer(Context context) {
        this(context, null);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
        int gravity = a.getInt(0, Gravity.TOP);
        a.recycle();
        // Bottom is tested first, so bottom|left gives BOTTOM_TO_TOP; center or no gravity falls
        // through to TOP_TO_BOTTOM.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            mDirection = BOTTOM_TO_TOP;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            mDirection = LEFT_TO_RIGHT;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            mDirection = RIGHT_TO_LEFT;
        } else {
            mDirection = TOP_TO_BOTTOM;
        }
        mVertical = mDirection == TOP_TO_BOTTOM || mDirection == BOTTOM_TO_TOP;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so only a deliberate flick overrides the halfway rule on
        // release.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children beyond the second are neither measured nor laid out here.
        if (getChildCount() < 2) {
            throw new IllegalStateException("MultiDirectionSlidingDrawer needs a handle and a content child");
        }
        mHandle = getChildAt(0);
        mContent = getChildAt(1);
        mHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToggle();
            }
        });
        // 打开时内容挡住下面的题目，不让触摸穿过
        mContent.setClickable(true);
        // Starts closed with the panel GONE, matching mOffset 0 and mExpanded false.
        mContent.setVisibility(GONE);
    }

    /** 立即关闭抽屉 */
    public void closeDrawer() {
        // Cancelling fires onAnimationCancel, so the old animation's end callback cannot overwrite
        // the state set here.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setOffset(0);
        mExpanded = false;
        mContent.setVisibility(GONE);
    }

    private void animateToggle() {
        animateTo(!mExpanded);
    }

    private void animateTo(final boolean open) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Shown before animating so the panel is visible while it slides; the end callback hides
        // it again after a close.
        mContent.setVisibility(VISIBLE);
        // Starts from the current offset, so an animation after a partial drag or an interrupted
        // animation continues from where the panel is.
        mAnimator = ValueAnimator.ofFloat(mOffset, open ? contentLength() : 0);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // A per-animator flag, because ValueAnimator.cancel also calls onAnimationEnd, and a
            // replaced animation must not commit its target state.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                mExpanded = open;
                if (!open) {
                    mContent.setVisibility(GONE);
                }
            }
        });
        mAnimator.start();
    }

    private int contentLength() {
        // Uses the measured size, so it is 0 before the first measure and setOffset then clamps to
        // 0.
        return mVertical ? mContent.getMeasuredHeight() : mContent.getMeasuredWidth();
    }

    /** 把手和内容一起沿拉出方向平移 offset */
    private void setOffset(float offset) {
        mOffset = Math.max(0, Math.min(contentLength(), offset));
        // Top and left panels move in the positive direction; e.g. BOTTOM_TO_TOP with offset 120
        // gives translationY -120.
        float translation = mDirection == TOP_TO_BOTTOM || mDirection == LEFT_TO_RIGHT ? mOffset : -mOffset;
        if (mVertical) {
            mHandle.setTranslationY(translation);
            mContent.setTranslationY(translation);
        } else {
            mHandle.setTranslationX(translation);
            mContent.setTranslationX(translation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
        if (mVertical) {
            // The panel gets the full cross size and the length left after the handle, both as
            // exact sizes.
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - mHandle.getMeasuredHeight()), MeasureSpec.EXACTLY));
        } else {
            mContent.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mHandle.getMeasuredWidth()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /** 按关闭状态摆放（内容在把手外侧、不可见），打开的程度用平移表示 */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        int hw = mHandle.getMeasuredWidth(), hh = mHandle.getMeasuredHeight();
        int cw = mContent.getMeasuredWidth(), ch = mContent.getMeasuredHeight();
        int hx, hy, cx, cy;
        switch (mDirection) {
            case BOTTOM_TO_TOP:
                hx = (width - hw) / 2; hy = height - hh; cx = 0; cy = height;
                break;
            case LEFT_TO_RIGHT:
                hx = 0; hy = (height - hh) / 2; cx = -cw; cy = 0;
                break;
            case RIGHT_TO_LEFT:
                hx = width - hw; hy = (height - hh) / 2; cx = width; cy = 0;
                break;
            default:
                // In the closed top layout the handle is centered at the top and the panel sits
                // just above the view, so a translation of ch puts the panel at 0..ch with the
                // handle right below it.
                hx = (width - hw) / 2; hy = 0; cx = 0; cy = -ch;
                break;
        }
        mHandle.layout(hx, hy, hx + hw, hy + hh);
        mContent.layout(cx, cy, cx + cw, cy + ch);
        // Reapplies the translation after each layout. An open drawer snaps to the new full
        // length, while a closed or half-dragged one keeps its offset, clamped to the new length.
        setOffset(mExpanded ? contentLength() : mOffset);
    }

    private boolean isOnHandle(MotionEvent ev) {
        // Layout bounds exclude translation, so the touch point is shifted back by the handle's
        // translation before comparing.
        float x = ev.getX() - mHandle.getTranslationX(), y = ev.getY() - mHandle.getTranslationY();
        return mHandle.getVisibility() == VISIBLE && x >= mHandle.getLeft() && x < mHandle.getRight()
                && y >= mHandle.getTop() && y < mHandle.getBottom();
    }

    private float position(MotionEvent ev) {
        return mVertical ? ev.getY() : ev.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 把手上的触摸都由抽屉自己处理
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnHandle(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down outside the handle lets the touch reach the views
                // beneath.
                if (!isOnHandle(ev)) {
                    return false;
                }
                if (mAnimator != null) {
                    // Stops any running animation so the drag starts from the panel's current
                    // offset.
                    mAnimator.cancel();
                }
                mTracking = true;
                mDragging = false;
                mDownPos = position(ev);
                mDownOffset = mOffset;
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mHandle.setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    return false;
                }
                mVelocityTracker.addMovement(ev);
                float delta = position(ev) - mDownPos;
                // The touch becomes a drag only past the touch slop; until then a release counts
                // as a tap.
                if (!mDragging && Math.abs(delta) > mTouchSlop) {
                    mDragging = true;
                    mHandle.setPressed(false);
                    mContent.setVisibility(VISIBLE);
                    // Stops scrolling parents from taking over the gesture once the drag starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    boolean positive = mDirection == TOP_TO_BOTTOM || mDirection == LEFT_TO_RIGHT;
                    // E.g. for BOTTOM_TO_TOP, a finger moving up 50px gives delta -50 and raises
                    // the offset by 50.
                    setOffset(mDownOffset + (positive ? delta : -delta));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mTracking) {
                    return false;
                }
                mTracking = false;
                mHandle.setPressed(false);
                mVelocityTracker.addMovement(ev);
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mDirection == BOTTOM_TO_TOP || mDirection == RIGHT_TO_LEFT) {
                    // After the flip, a positive velocity means moving toward open in every
                    // direction.
                    velocity = -velocity;
                }
                if (mDragging) {
                    // A flick faster than mMinFlingVelocity opens or closes by its direction.
                    // Otherwise position decides: with a 400px panel, a slow release at 250 opens
                    // and one at 150 closes.
                    boolean open = Math.abs(velocity) > mMinFlingVelocity ? velocity > 0 : mOffset > contentLength() / 2f;
                    animateTo(open);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    animateToggle();
                }
                mDragging = false;
                return true;
        }
        return false;
    }
}
