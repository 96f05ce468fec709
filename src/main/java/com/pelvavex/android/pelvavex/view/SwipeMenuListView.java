/*
 * Wraps the caller's adapter so that each row becomes an ItemLayout: the row's content at full
 * width, with a menu strip laid out just past its right edge and revealed by scrolling the row
 * horizontally. Touch handling shares state between onInterceptTouchEvent and onTouchEvent. onDown
 * records the start point, finds the touched row and closes any other open row;
 * startSwipeIfHorizontal then decides, once per gesture, between a horizontal swipe and normal
 * list handling. During a swipe, moves scroll the row, and the release snaps it open or shut.
 * mOpenView tracks one open row and is cleared when that row closes or is rebound in getView.
 */
package com.pelvavex.android.pelvavex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 每一行向左滑动（或快速左划）露出由 SwipeMenuCreator 创建的菜单的 ListView。
 * 菜单项是行里可点击的 View（没滑出来时也在 View 树中，标题作为 contentDescription），
 * 点击后回调 OnMenuItemClickListener(行在 adapter 中的位置, 菜单, 菜单项下标)，返回 false 时收起菜单。
 */
public class SwipeMenuListView extends ListView {
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    /**
     * Gesture state. NONE means the direction is not yet known, SWIPE means a horizontal row drag,
     * and OTHER means the gesture went vertical, so no swipe can start later in it.
     */
    private static final int STATE_OTHER = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    /**
     * Four times the platform minimum, so only a clearly fast release counts as a fling.
     */
    private final int mMinFlingVelocity;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    /**
     * The row's scroll offset when the swipe began. A drag adds the finger distance to it, so
     * dragging an already open row continues from its open position.
     */
    private int mStartScroll;
    private boolean mSwallow;           // 这次触摸只用来收起已打开的菜单
    /**
     * Row under the finger at down. It is null when the touch missed every row or hit a child that
     * did not come from MenuAdapter.
     */
    private ItemLayout mTouchView;
    /**
     * Row left open by the last swipe, or null when no row is open.
     */
    private ItemLayout mOpenView;
    private VelocityTracker mVelocityTracker;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through unwrapped; any other adapter is wrapped, so every row the list
        // shows comes from MenuAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down always resets the gesture state here, because the intercept pass sees the
            // down before any child does.
            onDown(ev);
        } else if (mVelocityTracker != null) {
            // Later events are tracked here as well, because while children receive them they
            // never reach onTouchEvent.
            mVelocityTracker.addMovement(ev);
        }
        // Intercepting for the rest of a closing touch keeps it from also clicking or scrolling
        // anything; onTouchEvent then drops those events.
        if (mSwallow) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipeIfHorizontal(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = STATE_NONE;
        mSwallow = false;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        // Position minus the first visible position gives the child index among the rows on
        // screen.
        View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchView = view instanceof ItemLayout ? (ItemLayout) view : null;
        // The open row stays open only if the touch lands on that same row's visible menu, so its
        // items can still be clicked.
        if (mOpenView != null && !(mTouchView == mOpenView && mOpenView.isOnMenu(mDownX))) {
            // 有打开的菜单时，点在菜单以外只收起菜单
            mOpenView.smoothScrollTo(0);
            mOpenView = null;
            mSwallow = true;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        // A new tracker for each gesture, so the release velocity covers only this touch.
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    /** 水平移动超过 touchSlop 且比竖直方向多时开始侧滑 */
    private boolean startSwipeIfHorizontal(MotionEvent ev) {
        // No swipe is possible once the direction is decided, off a row, or on a row whose menu
        // has no width.
        if (mTouchState != STATE_NONE || mTouchView == null || mTouchView.menuWidth() == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        // Example: if the slop were 16 px, dx 10 with dy 20 makes the gesture vertical for good,
        // while dx 20 with dy 5 starts a swipe.
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
            mTouchState = STATE_OTHER;
            return false;
        }
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mTouchState = STATE_SWIPE;
            mStartScroll = mTouchView.getScrollX();
            // Restarting from the current x stops the row from jumping by the slop distance the
            // finger already travelled.
            mDownX = ev.getX();
            // Stops an enclosing scroll container from taking the gesture while the row is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            // 取消 ListView 自己的按下/长按状态
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The closing touch is consumed until it ends, so it reaches neither the list nor a row's
        // click handler.
        if (mSwallow) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallow = false;
            }
            return true;
        }
        if (mVelocityTracker != null && action != MotionEvent.ACTION_DOWN) {
            mVelocityTracker.addMovement(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Also needed here for gestures whose down no child took, because those events come
            // straight to onTouchEvent without an intercept pass.
            startSwipeIfHorizontal(ev);
        }
        if (mTouchState != STATE_SWIPE) {
            // Until a swipe starts, the list handles everything as usual: scrolling, clicks and
            // long presses.
            return super.onTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll offset; scrollMenu clamps it between 0
                // and the menu width.
                mTouchView.scrollMenu(mStartScroll + (int) (mDownX - ev.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                int menuWidth = mTouchView.menuWidth();
                // A fast release opens on a leftward fling and closes on a rightward one;
                // otherwise the row opens when more than half the menu is showing. Example: a 200
                // px menu dragged out 120 px slowly opens, and one dragged out 90 px closes.
                boolean open = Math.abs(velocityX) > mMinFlingVelocity ? velocityX < 0
                        : mTouchView.getScrollX() > menuWidth / 2;
                mTouchView.smoothScrollTo(open ? menuWidth : 0);
                mOpenView = open ? mTouchView : null;
                mTouchState = STATE_NONE;
                break;
        }
        return true;
    }

    /**
     * Builds one menu cell: an optional icon above an optional title, on the item's background.
     * The click handler captures this row and the item's index.
     */
    private View createMenuItemView(final ItemLayout layout, SwipeMenuItem item, final int index) {
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackground(item.getBackground());
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            itemView.addView(icon);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                title.setTextSize(item.getTitleSize());
            }
            itemView.addView(title);
            itemView.setContentDescription(item.getTitle());
        }
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener this counts as false, so the tap closes the menu; only a true
                // return from the listener leaves it open.
                boolean keepOpen = mOnMenuItemClickListener != null
                        && mOnMenuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
                if (!keepOpen) {
                    layout.smoothScrollTo(0);
                    // Clears the open-row record only if this row is the one recorded.
                    if (mOpenView == layout) {
                        mOpenView = null;
                    }
                }
            }
        });
        return itemView;
    }

    /** 一行：内容占满宽度，菜单排在内容右侧，靠横向滚动露出 */
    private class ItemLayout extends ViewGroup {
        private View content;
        private final LinearLayout menuView;
        private SwipeMenu menu;
        private SwipeMenuCreator creator;
        /**
         * The row's adapter position. getView refreshes it on every bind, and it is passed to the
         * click listener.
         */
        private int position;
        /**
         * The current snap animation. It is cancelled before a new one starts, or on reset, so two
         * animations never drive the scroll at once.
         */
        private ValueAnimator animator;

        ItemLayout(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(content);
            addView(menuView);
        }

        void setContent(View newContent) {
            removeView(content);
            content = newContent;
            // Index 0 keeps the content ahead of the menu strip in child order.
            addView(newContent, 0);
        }

        void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
            this.menu = menu;
            this.creator = creator;
            // Existing cells are dropped first, so rebuilding after a creator change does not
            // duplicate items.
            menuView.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                // Each cell gets its item's pixel width and the row's full height.
                menuView.addView(createMenuItemView(this, item, i),
                        new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            int width = 0;
            if (menu != null) {
                for (SwipeMenuItem item : menu.getMenuItems()) {
                    width += item.getWidth();
                }
            }
            return width;
        }

        boolean isOnMenu(float x) {
            // The menu occupies the rightmost getScrollX() pixels on screen. Example: a row 1080
            // px wide scrolled by 200 treats x from 880 upward as on the menu.
            return getScrollX() > 0 && x >= getWidth() - getScrollX();
        }

        void scrollMenu(int x) {
            // Clamped, so drags and animations never scroll past the closed position or beyond the
            // full menu width.
            scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
        }

        void smoothScrollTo(int x) {
            if (animator != null) {
                animator.cancel();
            }
            // Animates over 200 ms from the current offset, so a half-dragged row finishes from
            // where the finger left it.
            animator = ValueAnimator.ofInt(getScrollX(), x);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollMenu((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        void reset() {
            if (animator != null) {
                animator.cancel();
            }
            // Closes the row at once, without animation.
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content gets exactly the row's width and its own height rule; the menu is then
            // made exactly as tall as the content.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row measures as the content alone; the menu lies outside these bounds and shows
            // only through scrolling.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l, height = b - t;
            content.layout(0, 0, width, height);
            // The menu starts at the row's right edge, off screen until the row is scrolled.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }

    /** 把使用者的 adapter 的每一行包进 ItemLayout */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemLayout layout = convertView instanceof ItemLayout ? (ItemLayout) convertView : null;
            // A recycled row passes its previous content view to the caller's adapter as the
            // convertView.
            View content = mAdapter.getView(position, layout == null ? null : layout.content, parent);
            if (layout == null) {
                layout = new ItemLayout(content);
            } else if (layout.content != content) {
                // The caller's adapter returned a different view instead of reusing the old one,
                // so it is swapped into the row.
                layout.setContent(content);
            }
            // The menu is built once per row and rebuilt only when the creator has changed since.
            // With no creator the menu is empty, so menuWidth is 0 and the row cannot swipe.
            if (layout.menu == null || layout.creator != mMenuCreator) {
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout.setMenu(menu, mMenuCreator);
            }
            layout.position = position;
            // Rebound rows start closed, so a recycled view never shows a menu opened for a
            // different position.
            layout.reset();
            if (mOpenView == layout) {
                // Keeps mOpenView from pointing at a row that now shows other data.
                mOpenView = null;
            }
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            // This method and all the ones below pass straight to the wrapped adapter, so item
            // counts, ids, view types and change notifications are the caller's own.
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
