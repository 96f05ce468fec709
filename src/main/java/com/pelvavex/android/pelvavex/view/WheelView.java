/*
 * A scrolling picker that shows 2*offset+1 rows, with the selected item in the middle one.
 * setItems rebuilds the rows with offset blank rows before and after the items, measures one row
 * for itemHeight, and selects index 0; onMeasure then fixes the height to that many rows. Scroll
 * position y corresponds to item index y/itemHeight, and refreshItemColors, setSeletion and
 * scrollerTask all rely on this. After a finger lifts, scrollerTask polls until scrolling stops,
 * snaps to the nearest row and notifies the listener. Call setOffset before setItems, because the
 * blank rows are built in setItems.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列一组字符串，中间一行为选中项（上下各显示 offset 行）；
 * 手指滑动停止后对齐到最近的一行，并回调 OnWheelViewListener(选中下标, 选中文字)
 */
public class WheelView extends ScrollView {
    private static final int CHECK_DELAY = 50;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");

    protected int offset = 1;           // 选中行上下各显示几行
    protected boolean showLines = true; // 选中行上下画分割线
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int selectedIndex;
    private int itemHeight;
    /**
     * Scroll position from the previous check; scrollerTask compares against it to tell when
     * scrolling has stopped.
     */
    private int initialY;
    private boolean scrollPending;
    private OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    // 手指抬起后等滚动停下，再对齐到最近的一行
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Still moving: remember the position and check again 50ms later.
            if (initialY != newY) {
                initialY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (itemHeight == 0 || items.isEmpty()) {
                return;
            }
            // Rounds to the nearest row; e.g. itemHeight 40 and y 130 give (130 + 20) / 40 = 3, so
            // it snaps to 120.
            int index = (newY + itemHeight / 2) / itemHeight;
            if (newY != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
            }
            // Clamped so that the listener always gets a valid index into items.
            selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        // Blank rows at both ends let the first and last items scroll into the middle row.
        for (int i = 0; i < offset; i++) {
            views.addView(createItemView(""));
        }
        for (String item : items) {
            views.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createItemView(""));
        }
        // Every row comes from createItemView with the same text size and padding, so the
        // unconstrained height of one blank row serves as the height of all rows.
        TextView first = (TextView) views.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        setSeletion(0);
    }

    protected TextView createItemView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        return tv;
    }

    /** 选中第 position 项（不回调监听） */
    public void setSeletion(int position) {
        // Out-of-range positions are clamped to the first or last item, e.g. 10 with 5 items
        // selects index 4.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, position));
        scrollPending = true;
        scrollTo(0, selectedIndex * itemHeight);
        refreshItemColors(selectedIndex * itemHeight);
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void refreshItemColors(int scrollY) {
        // Child i shows item i - offset, so the highlighted child is the one whose item index
        // matches the row nearest the middle.
        int position = itemHeight == 0 ? selectedIndex : (scrollY + itemHeight / 2) / itemHeight;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i - offset == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Example: offset 1 and itemHeight 40 make the view exactly 120px tall; before any
            // items are set, the normal spec is used.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            // 布局之前 scrollTo 会被限制在 0，布局后再滚到选中项
            scrollPending = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    @Override
    public void fling(int velocityY) {
        // Dividing the fling velocity by three makes a flick travel less far.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            // Drops any check still queued from an earlier lift so that only one polling loop
            // runs.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showLines && itemHeight > 0) {
            // The canvas is in scrolled coordinates, so scrollY is added to keep the lines fixed
            // around the middle row; they span the middle two thirds of the width.
            float top = getScrollY() + itemHeight * offset;
            float bottom = top + itemHeight;
            canvas.drawLine(getWidth() / 6f, top, getWidth() * 5 / 6f, top, linePaint);
            canvas.drawLine(getWidth() / 6f, bottom, getWidth() * 5 / 6f, bottom, linePaint);
        }
    }
}
