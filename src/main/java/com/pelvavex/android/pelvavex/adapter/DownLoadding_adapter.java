/*
 * Supplies a fixed three rows of a download list, each inflated from the downloading item layout
 * with a checkbox, title, status, file total and progress bar. getView only builds or reuses the
 * row and caches its views in a ViewHolder tag. It writes no data into them, so every row shows
 * the layout's defaults.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

public class DownLoadding_adapter extends BaseAdapter {

    private Context mContext;

    public DownLoadding_adapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its holder as the tag, so findViewById runs only once
        // per inflated row.
        if (view != null){
            holder = (ViewHolder) view.getTag();
        }else {
            holder=new ViewHolder();
            view = View.inflate(mContext, R.layout.downloading_listview_item_layout,null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.select);
            holder.tv_cacheing_title = (TextView) view.findViewById(R.id.tv_cacheing_title);
            holder.tv_download_status = (TextView) view.findViewById(R.id.tv_download_status);
            holder.tv_file_total = (TextView) view.findViewById(R.id.tv_file_total);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag(holder);
        }
        return view;
    }

    class ViewHolder{
        CheckBox checkBox;
        TextView tv_cacheing_title;
        TextView tv_file_total;
        TextView tv_download_status;
        ProgressBar progressBar;
    }
}
