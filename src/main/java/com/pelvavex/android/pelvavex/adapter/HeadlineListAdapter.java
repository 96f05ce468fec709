/*
 * Lists news headlines with their title and the date part of their time. Each row's left strip
 * cycles through four drawables, and rows whose date equals the date passed in get a hot icon.
 * Tapping a row remembers its position, so that row shows a gray background when it is next bound,
 * and opens HeadlineDetailActivity with the item's id. clearData and addMoreData change the list
 * handed to the constructor and refresh the view.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.HeadlineDetailActivity;
import com.pelvavex.android.pelvavex.bean.DailyNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点列表的adapter
 */

public class HeadlineListAdapter extends BaseAdapter {

    /**
     * Chosen by position % 4; for example, position 5 uses the second drawable.
     */
    private int[] colors = new int[]{
            R.drawable.hottopics_listview_item_view1,
            R.drawable.hottopics_listview_item_view2,
            R.drawable.hottopics_listview_item_view3,
            R.drawable.hottopics_listview_item_view4,
    };
    private LayoutInflater mInflater;
    private Context mContext;
    private List<DailyNewsBean.DataBean.InformationListBean> datas;
    /**
     * Compared against the date part of each item's time to decide which rows get the hot icon.
     */
    private String date;
    private ArrayList<Integer> click_positions;
    /**
     * -1 matches no position, so no row is gray until one is tapped; only the last tapped row is
     * tracked.
     */
    private int clickPosition=-1;
    public HeadlineListAdapter(Context mContext, List<DailyNewsBean.DataBean.InformationListBean> datas, String date) {
        this.mContext = mContext;
        this.datas = datas;
        mInflater = LayoutInflater.from(mContext);
        click_positions = new ArrayList<>();
        this.date = date;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_headline_list, parent, false);
            holder.iv_gray_shape = (ImageView) convertView.findViewById(R.id.iv_gray_shape);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            holder.rl_top = (LinearLayout) convertView.findViewById(R.id.rl_top);
            holder.iv_left = convertView.findViewById(R.id.iv_left);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.iv_left.setBackgroundResource(colors[position % 4]);
        // Reset to white on every bind because a recycled row may still carry the gray of another
        // position.
        holder.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tv_title.setText(datas.get(position).getTitle());
        // Keeps the text before the first space of the time string, so "day clock" shows as "day".
        holder.tv_date.setText(datas.get(position).getTime().split(" ")[0]);
        // The gray replaces both backgrounds set above. Because onClick does not refresh the list,
        // the gray appears once the row is next drawn.
        if (clickPosition == position) {
            //点击过后，显示灰色背景
            holder.rl_top.setBackgroundColor(Color.parseColor("#e6e6e6"));
            holder.iv_left.setBackgroundColor(Color.parseColor("#e6e6e6"));
        }
        // Matching dates show the hot image with a 19dp top margin; otherwise the image is hidden
        // and the margin is 28dp. Both branches set the margin because recycled rows may carry
        // either value.
        if (date.equals(datas.get(position).getTime().split(" ")[0])) {
            holder.iv_gray_shape.setVisibility(View.VISIBLE);
            holder.iv_gray_shape.setImageResource(R.drawable.hot);
            //重新设置新图片的布局，图片上抬 //dp转px
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv_gray_shape.getLayoutParams();
            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, mContext.getResources().getDisplayMetrics());
            layoutParams.topMargin = topMargin;
            holder.iv_gray_shape.setLayoutParams(layoutParams);
        } else {
            holder.iv_gray_shape.setVisibility(View.GONE);
            //重新设置新图片的布局，图片上抬
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv_gray_shape.getLayoutParams();
            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, mContext.getResources().getDisplayMetrics());
            layoutParams.topMargin = topMargin;
            holder.iv_gray_shape.setLayoutParams(layoutParams);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                //启动到详情内容的Activity
                Intent intent = new Intent(mContext, HeadlineDetailActivity.class);
                intent.putExtra("id", datas.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Clears the same list passed to the constructor, then redraws.
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts the new items at index i of the existing list; i must be between 0 and the current
     * size, or addAll throws IndexOutOfBoundsException.
     */
    public void addMoreData(int i, List<DailyNewsBean.DataBean.InformationListBean> information_list) {
        datas.addAll(i, information_list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView iv_gray_shape;
        private TextView tv_title, tv_date;
        private LinearLayout rl_top;
        private View iv_left;
    }
}
