/*
 * Backs the order confirmation list with one row per OrderConfirmBean.DataBean from the list given
 * to the constructor. getView inflates item_shopcar when no recycled view is passed in and returns
 * that view without binding any bean data into it. The nested ViewHolder declares ButterKnife
 * bindings for seven views of that row layout, and the matching binding class fills them when
 * ViewHolder is constructed.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.shopmall.ConfirmOrderActivity;
import com.pelvavex.android.pelvavex.bean.OrderConfirmBean;
import com.pelvavex.android.pelvavex.view.NumberAddSubView;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The constructor replaces this with the caller's list by reference, so getCount follows later
     * changes to that list.
     */
    private List<OrderConfirmBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Takes the confirm-order screen specifically but keeps it only as an Activity, used as the
     * context for inflating rows.
     */
    public OrderConfirmAdapter(ConfirmOrderActivity confirmOrderActivity, List<OrderConfirmBean.DataBean> list) {
        this.activity = confirmOrderActivity;
        this.dataBeanList = list;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Rows are inflated with no parent, so the row uses default layout parameters when the
            // list attaches it.
            convertView = View.inflate(activity, R.layout.item_shopcar, null);
        }


        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from ids in the given view, and it fails unless that
     * view contains all seven ids.
     */
    static class ViewHolder {
        @BindView(R.id.ivCheckGood)
        ImageView ivCheckGood;
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.tvItemTitle)
        TextView tvItemTitle;
        @BindView(R.id.tvGoodsSubtitle)
        TextView tvGoodsSubtitle;
        @BindView(R.id.tvItemPrice)
        TextView tvItemPrice;
        @BindView(R.id.numberAddSeubView)
        NumberAddSubView numberAddSeubView;
        @BindView(R.id.tvPriceOld)
        TextView tvPriceOld;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }


    }
}
