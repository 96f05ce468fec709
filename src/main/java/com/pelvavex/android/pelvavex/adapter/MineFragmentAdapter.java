/*
 * Backs a list with six fixed text rows. Each row inflates item_mine once, and on reuse only its
 * label is reset from the names array at the same position.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

/**
 * “我的”页的条目：分享给朋友、选择科目、设置、我的课程、离线缓存、我的收藏
 */
public class MineFragmentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount, getItem and getView all index into this array, so adding an entry here adds a row.
     */
    private String[] names = new String[]{"分享给朋友", "选择科目", "设置", "我的课程", "离线缓存", "我的收藏"};

    public MineFragmentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation, but the label is still set below on every call, so a
            // reused view never shows the previous row's name.
            convertView = View.inflate(mContext, R.layout.item_mine, null);
        }
        ((TextView) convertView.findViewById(R.id.mineItemName)).setText(names[position]);
        return convertView;
    }
}
