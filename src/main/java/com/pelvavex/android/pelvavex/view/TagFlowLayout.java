/*
 * Fills the layout with one child per TagAdapter item and reports taps on them. setAdapter removes
 * all children and then calls addTags. addTags asks the adapter for each item's view by index,
 * gives any view without margin parameters a 5dp margin on every side, attaches a click listener
 * that forwards the tapped index, and adds the view.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由 TagAdapter 生成标签的流式布局，点击标签时通知 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Read at click time, not when tags are built, so a listener set after setAdapter still gets
     * taps; while it is null, taps are ignored.
     */
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        addTags(adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        // Converts 5dp to pixels, e.g. 15px at density 3.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (!(lp instanceof MarginLayoutParams)) {
                // 没有边距的标签四周各留 5dp
                MarginLayoutParams mlp = lp == null
                        ? new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        : new MarginLayoutParams(lp);
                mlp.setMargins(margin, margin, margin, margin);
                lp = mlp;
            }
            // Copies the loop index into a final local so each click listener reports its own
            // tag's position.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView, lp);
        }
    }
}
