/*
 * Draws section headers for a city list in a RecyclerView. titleOf decides which rows get a
 * header: each of the first mTitles.length rows gets its fixed title, and after that a row gets
 * its pinyin when it is the first such row or its pinyin differs from the previous row's.
 * getItemOffsets reserves mTitleHeight above those rows, and onDraw paints each header into that
 * gap. onDrawOver pins the header of the first visible grouped row to the top of the list. mDatas
 * is the list passed in, so it must match the adapter's rows position for position.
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

/**
 * 选择城市列表的分组标题：前几行各有固定标题（当前选择、当前城市、定位城市、热门城市），
 * 之后按拼音首字母分组，每组第一行上方画字母标题，列表顶部悬停当前组的字母
 */
public class TagItemDecortation extends RecyclerView.ItemDecoration {
    private static final int COLOR_TITLE_BG = Color.parseColor("#f8f8f8");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#999999");

    private final List<JsonBean> mDatas;
    private final String[] mTitles;
    private final int mTitleHeight;// title的高度
    private final Rect mBounds = new Rect();// 文字区域
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TagItemDecortation(Context context, List<JsonBean> datas) {
        this(context, datas, new String[]{"当前选择", "当前城市", "定位城市", "热门城市"});
    }

    protected TagItemDecortation(Context context, List<JsonBean> datas, String[] titles) {
        mDatas = datas;
        mTitles = titles;
        // Header height is 35dp converted to pixels; getItemHeight also returns this value.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
    }

    /** position 行上方的标题，没有标题时返回 null */
    private String titleOf(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        if (position < mTitles.length) {
            return mTitles[position];
        }
        String pinyin = mDatas.get(position).getPinyin();
        // Example with four fixed titles: rows 0 to 3 get those titles, row 4 always gets its
        // pinyin, and row 5 gets one only if its pinyin differs from row 4's.
        if (position == mTitles.length || !pinyin.equals(mDatas.get(position - 1).getPinyin())) {
            return pinyin;
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, titleOf(position) != null ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            String title = titleOf(lp.getViewLayoutPosition());
            if (title != null) {
                // The header sits directly above the child's top margin, in the space that
                // getItemOffsets reserved.
                int bottom = child.getTop() - lp.topMargin;
                drawTitle(c, left + child.getPaddingLeft(), left, right, bottom - mTitleHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 字母分组部分滚到顶部时，悬停显示当前组的字母；下一组的标题到来时把它顶上去
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // No pinned header while a fixed-title row is first visible or the position is out of
        // range, e.g. -1 when nothing is visible.
        if (pos < mTitles.length || pos >= mDatas.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        String pinyin = mDatas.get(pos).getPinyin();
        c.save();
        // When the next row starts a new group and this row's bottom is within one header height
        // of the top, the pinned header is shifted up so its bottom follows the row's bottom; e.g.
        // header 105px and row bottom 60 give a shift of -45.
        if (pos + 1 < mDatas.size() && !pinyin.equals(mDatas.get(pos + 1).getPinyin())
                && child.getBottom() <= mTitleHeight) {
            c.translate(0, child.getBottom() - mTitleHeight);
        }
        int top = parent.getPaddingTop();
        drawTitle(c, parent.getPaddingLeft() + child.getPaddingLeft(), parent.getPaddingLeft(),
                parent.getWidth() - parent.getPaddingRight(), top, pinyin);
        c.restore();
    }

    private void drawTitle(Canvas c, int textLeft, int left, int right, int top, String title) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(title, 0, title.length(), mBounds);
        // The baseline is placed at the header's middle plus half the text's measured height,
        // which roughly centers the glyphs.
        c.drawText(title, textLeft, top + mTitleHeight / 2 + mBounds.height() / 2, mPaint);
    }

    public int getItemHeight() {
        return mTitleHeight;
    }
}
