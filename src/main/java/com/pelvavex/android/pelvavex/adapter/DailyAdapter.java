/*
 * List adapter for past daily items that shows each entry's title and publish time and reuses row
 * views through a ViewHolder kept in the tag.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.DailyBean;

import java.util.List;

/**
 * 每日点拨 往期回顾列表的adapter
 */
public class DailyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<DailyBean.DataBean.HistoryInformationListBean> datas;

    public DailyAdapter(Context context, List<DailyBean.DataBean.HistoryInformationListBean> datas) {
        this.mContext = context;
        // A null list is allowed: getCount then returns 0, so the list asks for no rows.
        this.datas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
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
            // Passing the parent with false applies the row layout's parameters without attaching
            // the view, which the list does itself.
            convertView = mInflater.inflate(R.layout.item_daily, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(datas.get(position).getTitle());
        // The publish time is shown as the raw string from the bean, with no formatting.
        holder.tv_time.setText(datas.get(position).getPublish_time());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_title;
        private TextView tv_time;
    }
}
