/*
 * List adapter that shows one string per row, from a list that may be null, and reuses row views
 * through a ViewHolder.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

import java.util.ArrayList;

/**
 * 申论列表的adapter
 */
public class ExpoundingAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> datas;

    public ExpoundingAdapter(Context context, ArrayList<String> datas) {
        this.mContext = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Null data counts as empty, so the list asks for no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expounding, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each string is shown as it is, and the reused holder's TextView is refilled on every
        // bind.
        holder.tv_title.setText(datas.get(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_title;
    }
}
