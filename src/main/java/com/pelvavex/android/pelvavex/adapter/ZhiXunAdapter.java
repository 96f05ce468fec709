/*
 * Binds a list of news entries to ListView rows, each showing a title, a date and a view count
 * beside a colour strip that cycles through four drawables. Rows are recycled through a ViewHolder
 * kept in each view's tag. Tapping a row records its position for highlighting and opens
 * ZhiXunDetailActivity with the path and op given at construction, plus the entry's modelid and
 * id. clearData and addMoreData change the caller's own list, because the adapter keeps that
 * reference, and then ask the list to refresh.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.ZhiXunDetailActivity;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;

import java.util.List;

public class ZhiXunAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ZixunInfoBean.NewsListBean> newsListBeans;
    private int[] colors = {R.drawable.hottopics_listview_item_view1, R.drawable.hottopics_listview_item_view2, R.drawable.hottopics_listview_item_view3, R.drawable.hottopics_listview_item_view4};
    private String path;
    private String op;
    private String zz_modelid;
    /**
     * Position of the last tapped row, or -1 until a tap. At most one row is highlighted at a
     * time.
     */
    private int clickPosition = -1;

    public ZhiXunAdapter(Context context, List<ZixunInfoBean.NewsListBean> news_list, String path, String op, String zz_modelid) {
        this.mContext = context;
        this.newsListBeans = news_list;
        this.mInflater = LayoutInflater.from(context);
        this.path = path;
        this.op = op;
        this.zz_modelid = zz_modelid;
    }

    @Override
    public int getCount() {
        return newsListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ZixunInfoBean.NewsListBean newsListBean = newsListBeans.get(position);
        ViewHolder viewHolder = null;

        // A fresh row has its child views looked up once and stored in the tag. A recycled row
        // reuses those views, so every visual property must be set again below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_zixun_adapter, parent, false);
            viewHolder.rl_top = (RelativeLayout) convertView.findViewById(R.id.rl_top);
            viewHolder.iv_left = convertView.findViewById(R.id.iv_left);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The strip cycles by position. For example, position 5 gives 5 % 4 = 1, the second
        // drawable.
        viewHolder.iv_left.setBackgroundResource(colors[position % 4]);
        // The background is reset to white first because a recycled row may still carry the grey
        // highlight from another position.
        viewHolder.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
        if (clickPosition == position) {
            viewHolder.rl_top.setBackgroundColor(Color.parseColor("#e6e6e6"));
            viewHolder.iv_left.setBackgroundColor(Color.parseColor("#e6e6e6"));
        }
        viewHolder.tv_title.setText(newsListBean.getNews_title());
        viewHolder.tv_date.setText(newsListBean.getNews_date());
        viewHolder.tv_browse.setText(newsListBean.getNews_selects() + "浏览");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not call notifyDataSetChanged, so the grey highlight appears only
                // when this row is next bound.
                clickPosition = position;
                Intent intent = new Intent(mContext, ZhiXunDetailActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("op", op);
                intent.putExtra("modelid", newsListBean.getNews_modelid());
                intent.putExtra("id", newsListBean.getNews_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    public void clearData() {
        newsListBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts the entries at index i of the shared list. i must be between 0 and the current size,
     * or addAll throws IndexOutOfBoundsException.
     */
    public void addMoreData(int i, List<ZixunInfoBean.NewsListBean> news_list) {

        newsListBeans.addAll(i, news_list);
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView tv_title, tv_sub_title, tv_date, tv_browse;
        private RelativeLayout rl_top;
        private View iv_left;
    }
}
