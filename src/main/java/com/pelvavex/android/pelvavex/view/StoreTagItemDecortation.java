/*
 * RecyclerView decoration that draws grouped-list headers. getItemOffsets reserves a 35dp strip
 * above the first three positions and above each item whose pinyin differs from the item before
 * it. onDraw paints those strips, and onDrawOver pins a sticky header for the first visible item's
 * group when the first child's tag is "2". Positions index mDatas directly, and comparisons call
 * equals on the previous item's pinyin, so that value must be non-null.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.pelvavex.android.pelvavex.bean.JsonBean;

import java.util.List;

public class StoreTagItemDecortation extends RecyclerView.ItemDecoration {
    /**
     * These are static, so every instance shares them; each new instance overwrites mTitleFontSize
     * for all the others.
     */
    private static int COLOR_TITLE_BG = Color.parseColor("#f8f8f8");
    private static int COLOR_TITLE_FONT = Color.parseColor("#999999");
    private static int mTitleFontSize;

    private List<JsonBean> mDatas;
    private int mTitleHeight;// title的高度
    private Rect mBounds;// 文字区域
    private Paint mPaint;
    private Context mContext;
    /**
     * Positions 0 and 1 show these fixed labels instead of a pinyin letter when the list is near
     * the top.
     */
    private String[] titles={"当前城市","定位城市"};

    public StoreTagItemDecortation(Context context, List<JsonBean> datas) {
        super();
        mContext = context;
        mDatas = datas;
        mBounds = new Rect();
        mPaint = new Paint();
        // Converts 35dp using display density, giving 105px at density 3.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                mContext.getResources().getDisplayMetrics());
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                mContext.getResources().getDisplayMetrics());

        mPaint.setTextSize(mTitleFontSize);
        mPaint.setAntiAlias(true);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Layout position -1, meaning no position, gets no offset.
        int position = layoutParams.getViewLayoutPosition();
        if(position>-1){
            // Positions 0–2 always get a strip; after that, only a change of group does. For
            // example, with items 3 "B", 4 "B" and 5 "C", only item 5 gets the gap.
            if (position<=titles.length) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else{
                if(mDatas.get(position).getPinyin()!=null &&!mDatas.get(position-1).getPinyin().equals(mDatas.get(position).getPinyin())){
                    //大于第一个的情况,根据Tag 不一样设置高度
                    outRect.set(0, mTitleHeight, 0, 0);
                }
                else {outRect.set(0, 0, 0, 0);}

            }
        }

    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        final View childAtFirst = parent.getChildAt(0);
        String tag = childAtFirst == null ? null : (String) childAtFirst.getTag();
        // The first visible position picks the mode: up to position 2 the fixed leading positions
        // get strips, and beyond that only group boundaries do.
        int pos=((LinearLayoutManager)parent.getLayoutManager()).findFirstVisibleItemPosition();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = layoutParams.getViewLayoutPosition();
            if(position>-1){
                if(pos<=titles.length){
                    if(position<=titles.length){
                        // Passes the first visible position rather than the child's own position,
                        // so the fixed-title branch in drawTitleArea depends on the scroll state.
                        drawTitleArea(c,left,right,child,layoutParams,position,pos);
                    }else {
                        if(mDatas.get(position).getPinyin()!=null &&!mDatas.get(position-1).getPinyin().equals(mDatas.get(position).getPinyin())) {
                            // 在每一个定位的位置开始绘制悬浮挂件
                            drawTitleArea(c, left, right, child, layoutParams, position, position);
                        }
                    }
                }else {
                    if(mDatas.get(position).getPinyin()!=null &&!mDatas.get(position-1).getPinyin().equals(mDatas.get(position).getPinyin())){
                        // 在每一个定位的位置开始绘制悬浮挂件
                        drawTitleArea(c, left, right, child, layoutParams, position,position);
                    }
                }
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int right, View child,
                               RecyclerView.LayoutParams lp, int position,int pos) {
        // 绘制标题栏背景
        mPaint.setColor(COLOR_TITLE_BG);
        // Fills the gap getItemOffsets reserved, from the child's top margin up by mTitleHeight.
        c.drawRect(left, child.getTop() - lp.topMargin - mTitleHeight, right,
                child.getTop() - lp.topMargin, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        // The baseline is top − (mTitleHeight/2 − textHeight/2), which centres the text; with
        // 105px and text 40px tall, that is 52 − 20 = 32px above the child.
        if(pos<titles.length){
            if(position<titles.length){
                mPaint.getTextBounds(titles[position], 0, titles[position].length(), mBounds);
                c.drawText(titles[position], child.getPaddingLeft(), child.getTop() - lp.topMargin
                        - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
            }else {
                mPaint.getTextBounds(mDatas.get(position-titles.length).getPinyin(), 0, mDatas.get(position-titles.length).getPinyin().length(), mBounds);
                c.drawText(mDatas.get(position).getPinyin(), child.getPaddingLeft(), child.getTop() - lp.topMargin
                        - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
            }
        }else {
            mPaint.getTextBounds(mDatas.get(position-titles.length).getPinyin(), 0, mDatas.get(position-titles.length).getPinyin().length(), mBounds);
            c.drawText(mDatas.get(position).getPinyin(), child.getPaddingLeft(), child.getTop() - lp.topMargin
                    - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // 如果使用GridLayoutManager or LinearLayoutManager
        // 调用LayoutManager的 findFirstVisibleItemPosition();
        // 拿viewHolder(position).itemView的top 就是Titile的buttom；
        final int childCount = parent.getChildCount();
        final View childAtFirst = parent.getChildAt(0);
        String tag = childAtFirst == null ? null : (String) childAtFirst.getTag();
        // The sticky header is drawn only when the first child's tag is "2" and a first visible
        // position exists.
        if ("2".equals(tag)&& pos>-1) {
            final String pinyin= mDatas.get(pos).getPinyin();
            final View child= parent.findViewHolderForLayoutPosition(pos).itemView;
            // When the next item starts a new group and the first item's bottom has risen into the
            // header band, the canvas shifts up by the overlap. For example, top −60 and height
            // 120 give bottom 60 ≤ 105, so it translates by −45 and the header slides out.
            if(pinyin!=null && pos+1 < mDatas.size() && !pinyin.equals(mDatas.get(pos+1).getPinyin()) && child.getTop()+child.getHeight() <= mTitleHeight){
                c.translate(0,child.getHeight()+child.getTop()-mTitleHeight);
            }
            // 绘制标题栏背景
            mPaint.setColor(COLOR_TITLE_BG);
            // Draws the pinned strip at the RecyclerView's top padding, across its width minus
            // side padding.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                    parent.getPaddingTop()+mTitleHeight, mPaint);
            // 绘制头部标题
            mPaint.setColor(COLOR_TITLE_FONT);
            mPaint.getTextBounds(pinyin, 0, pinyin.length(), mBounds);
            c.drawText(pinyin, child.getPaddingLeft(), parent.getPaddingTop()+mTitleHeight

                    - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }
    }
    /**
     * Header strip height in pixels, the same value used for the offsets.
     */
    public int getItemHeight() {
        return mTitleHeight;
    }
}
