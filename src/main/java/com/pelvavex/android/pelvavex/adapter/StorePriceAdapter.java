/*
 * Shows price-range options as text rows. The row whose bean reports isSelected is coloured
 * color_ff694a and the others color_3. Selection is read from each bean on every bind, so callers
 * change the beans and call notifyDataSetChanged to recolour.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.StorePriceBean;

import java.util.List;

/**
 * 面授价格筛选列表，选中的价格区间标红
 */
public class StorePriceAdapter extends BaseAdapter {
    private List<StorePriceBean> prices;
    private Activity activity;

    public StorePriceAdapter(List<StorePriceBean> prices, Activity activity) {
        this.prices = prices;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // prices must be non-null, since its size is read directly.
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_text_view, null);
        }
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_content);
        StorePriceBean bean = prices.get(position);
        tvPrice.setText(bean.getPrice());
        // The colour is set on every bind, in both cases, so a recycled row never keeps another
        // row's highlight.
        tvPrice.setTextColor(activity.getResources().getColor(bean.isSelected() ? R.color.color_ff694a : R.color.color_3));
        return convertView;
    }
}
