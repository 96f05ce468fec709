/*
 * Shows video beans as title-only rows, using a view holder stored in each row's tag. Tapping a
 * row starts the playback screen, passing the bean itself and a fixed exam type. The list is kept
 * by reference, so changes the caller makes to it appear after notifyDataSetChanged.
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
import com.pelvavex.android.pelvavex.bean.ServantVideoBean;

import java.util.List;

/**
 * 视频列表（公务员、事业单位、银行、教师），点击条目进入播放界面
 */
public class ServantVideoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, since getCount calls size on it directly.
     */
    private List<ServantVideoBean.DataBean.VideoListBean.ListBean> list;

    public ServantVideoAdapter(Context context, List<ServantVideoBean.DataBean.VideoListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        // Final so the click listener below can capture the bean for this position.
        final ServantVideoBean.DataBean.VideoListBean.ListBean videoBean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_servant_video, null);
            viewHolder.videoTitle = (TextView) convertView.findViewById(R.id.videoTitle);
            // The holder is saved as the tag, so recycled rows skip findViewById and read it back
            // in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.videoTitle.setText(videoBean.getTitle());
        // A new listener is set on every bind, so a recycled row always opens the video it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // ExamType is the constant "bank" for every row.
                intent.putExtra("ExamType", "bank");
                // The bean travels as an intent extra, so its type must be Serializable or
                // Parcelable for putExtra to accept it.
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
