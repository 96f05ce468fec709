/*
 * Renders course beans with image, days, price, struck-through old price and length. Tapping a
 * course opens the detail screen with its course id. The list is shared by reference. clearData
 * and addMoreData change it in place and refresh, which lets callers reset and page the results.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.shopmall.GoodsDetailActivity;
import com.pelvavex.android.pelvavex.bean.ShopListBean;

import java.util.List;

/**
 * 面授课程列表，点击课程进入课程详情
 */
public class StoreListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * getCount tolerates null here, but getItem, getView, clearData and addMoreData all
     * dereference it.
     */
    private List<ShopListBean.DataBean> datas;

    public StoreListAdapter(Activity activity, List<ShopListBean.DataBean> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_goods_detail, null);
            viewHolder.tvCourseName = (TextView) convertView.findViewById(R.id.tvRecommendCourseName);
            viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivRecommendImage);
            viewHolder.tvDay = (TextView) convertView.findViewById(R.id.tvRecommendDay);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvRecommendPrice);
            viewHolder.tvOldPrice = (TextView) convertView.findViewById(R.id.tvRecommendOldPrice);
            viewHolder.tvLength = (TextView) convertView.findViewById(R.id.tvRecommendLength);
            // Caching the holder in the tag lets recycled rows reuse the looked-up views.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener can capture the course for this position.
        final ShopListBean.DataBean data = datas.get(position);
        viewHolder.tvCourseName.setText(data.getCourse_name());
        Glide.with(activity).load(data.getImg_url()).into(viewHolder.ivImage);
        viewHolder.tvDay.setText(data.getClass_days());
        viewHolder.tvPrice.setText("￥" + data.getCourse_price());
        // setFlags replaces the paint's flags with the strikethrough flag alone rather than adding
        // it to the existing ones.
        viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvOldPrice.setText(data.getOld_price());
        viewHolder.tvLength.setText(data.getCourse_length());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // Only the course id is passed, so the detail screen has to load everything else
                // itself.
                intent.putExtra("course_id", data.getCourse_id());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    //清空列表
    public void clearData() {
        // Empties the same list object the caller passed in, so the caller's list is cleared too.
        // A null list throws here.
        datas.clear();
        notifyDataSetChanged();
    }

    //在 position 处加入数据（刷新时从0加入，加载更多时加在末尾）
    public void addMoreData(int position, List<ShopListBean.DataBean> moreDatas) {
        // position must lie in 0..size. For example, with 10 items, 0 prepends a refresh page and
        // 10 appends a load-more page, while 11 throws IndexOutOfBoundsException.
        datas.addAll(position, moreDatas);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView tvCourseName;
        private ImageView ivImage;
        private TextView tvDay;
        private TextView tvPrice;
        private TextView tvOldPrice;
        private TextView tvLength;
    }
}
