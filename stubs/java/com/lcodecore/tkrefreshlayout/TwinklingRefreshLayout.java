// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a FrameLayout around its content that
// starts a refresh on a pull down and a load-more on a pull up (or startRefresh()/startLoadMore()), showing the
// header/bottom view until finishRefreshing()/finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private View headerView, bottomView;
    private boolean autoLoadMore, floatRefresh, overScrollRefreshShow = true;
    private boolean refreshing, loadingMore;
    private final int touchSlop;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View header) {
        // Accepts any View and adds it hidden at the top; the library's setHeaderView takes its
        // IHeaderView and animates it as the content is pulled.
        headerView = place(headerView, header, Gravity.TOP);
        if (refreshing) headerView.setVisibility(VISIBLE);
    }

    public void setBottomView(View bottom) {
        bottomView = place(bottomView, bottom, Gravity.BOTTOM);
        if (loadingMore) bottomView.setVisibility(VISIBLE);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** With auto load-more the load starts as soon as the content is pulled up at its end, not on release. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        // Only stored, never read here; the library uses it to float the header over the content.
        this.floatRefresh = floatRefresh;
    }

    public void setOverScrollRefreshShow(boolean show) {
        this.overScrollRefreshShow = show;
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        if (headerView != null) headerView.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (loadingMore) return;
        loadingMore = true;
        if (bottomView != null) bottomView.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) headerView.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) bottomView.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
                if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    if (!autoLoadMore) return true;
                    startLoadMore();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // Any release past the touch slop refreshes here, where the library refreshes only
                // once the header was pulled to its full height.
                if (dy > touchSlop) startRefresh();
                else if (dy < -touchSlop) startLoadMore();
                break;
        }
        return true;
    }
}
