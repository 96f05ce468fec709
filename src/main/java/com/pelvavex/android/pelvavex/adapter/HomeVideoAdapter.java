/*
 * List adapter for home-page videos that shows each title and, on a tap, opens PlayVideoActivity
 * with that item. A null list shows no rows.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.PlayVideoActivity;
import com.pelvavex.android.pelvavex.bean.HomeVideoBean;

import java.util.List;

/**
 * 首页的视频（最多四个），点击条目进入播放界面
 */
public class HomeVideoAdapter extends BaseAdapter {
    private Context context;
    private List<HomeVideoBean.DataBean.ListBean> list;

    public HomeVideoAdapter(Context context, List<HomeVideoBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the holder step so that the click listener can capture this row's bean as a
        // final variable.
        final HomeVideoBean.DataBean.ListBean videoBean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home_video, null);
            viewHolder.videoTitle = (TextView) convertView.findViewById(R.id.videoTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.videoTitle.setText(videoBean.getTitle());
        // A new listener is set on every bind, replacing the one a recycled row had for its old
        // item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // The bean travels as an intent extra, so its type has to be one that putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("homeVideoBean", videoBean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        private TextView videoTitle;
    }
}
