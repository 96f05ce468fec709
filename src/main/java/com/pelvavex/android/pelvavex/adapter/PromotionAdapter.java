/*
 * Fills promotion list rows from PromotionBean list items, reusing the item_shopcar row layout.
 * Each row shows the item's image, course name, class days and price. getView creates a
 * ButterKnife ViewHolder only when it inflates a new row and stores it as the view's tag for
 * recycled rows. It also gives the row's NumberAddSubView a new click listener on every bind.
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

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.PromotionBean;
import com.pelvavex.android.pelvavex.view.NumberAddSubView;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Kept by reference from the constructor, so getCount and the rows follow later changes to
     * this list.
     */
    private List<PromotionBean.DataBean.ListBean> list;

    public PromotionAdapter(Activity activity, List<PromotionBean.DataBean.ListBean> list) {
        this.activity = activity;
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_shopcar, null);
            // Binding happens once per inflated row, and recycled rows get the same holder back
            // from the tag.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is looked up after the holder is resolved, so every row, new or recycled, is
        // rebound from the current position.
        PromotionBean.DataBean.ListBean listBean = list.get(position);
        Glide.with(activity).load(listBean.getImg_url()).into(viewHolder.ivGoods);
        viewHolder.tvItemChild.setText(listBean.getCourse_name());
        viewHolder.tvGoodsParam.setText(listBean.getClass_days());
        // The price string is shown as given, with no currency sign added.
        viewHolder.tvPriceNew.setText(listBean.getCourse_price());
        // Setting a listener on each bind replaces whatever listener a recycled row still held.
        viewHolder.numberAddSeubView.setOnNumberClickListener(new NumberAddSubView.OnNumberClickListener() {
            @Override
            public void onButtonAdd(View view, int value) {

            }

            @Override
            public void onButtonSub(View view, int value) {

            }
        });

        return convertView;
    }

    /**
     * The field names differ from the ids they bind (tvItemChild to tvItemTitle, tvGoodsParam to
     * tvGoodsSubtitle, tvPriceNew to tvItemPrice), and ButterKnife.bind fails unless the view has
     * all seven ids.
     */
    static class ViewHolder {
        @BindView(R.id.ivCheckGood)
        ImageView ivCheckGood;
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.tvItemTitle)
        TextView tvItemChild;
        @BindView(R.id.tvGoodsSubtitle)
        TextView tvGoodsParam;
        @BindView(R.id.tvItemPrice)
        TextView tvPriceNew;
        @BindView(R.id.numberAddSeubView)
        NumberAddSubView numberAddSeubView;
        @BindView(R.id.tvPriceOld)
        TextView tvPriceOld;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
