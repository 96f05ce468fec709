/*
 * Favourites list that reuses the shopping-cart row layout with the quantity control hidden. One
 * isShowSelect flag shows or hides the checkbox column for every row, while each bean keeps its
 * own selected state. Row checkbox taps, selectAll, unselectAll and delete all go through
 * notifyChanged, which refreshes the list and then calls the optional listener. showSelect and
 * hideSelect only refresh the list and do not call the listener.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.UserCollectionDataBean;
import com.pelvavex.android.pelvavex.view.NumberAddSubView;

import java.util.Iterator;
import java.util.List;

/**
 * 我的收藏列表：编辑状态下每行前面显示勾选框，可全选、删除选中的课程；
 * 选中状态或数据改变时通知 OnNotifyDataSetChangedListener
 */
public class UserCollectionAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference. delete removes items from the caller's own list, so that list must be
     * mutable.
     */
    private List<UserCollectionDataBean.DataBean> datas;
    /**
     * False by default, so checkboxes stay hidden until showSelect is called.
     */
    private boolean isShowSelect;
    /**
     * Optional; while null, changes only refresh the list.
     */
    private OnNotifyDataSetChangedListener onNotifyDataSetChangedListener;

    public interface OnNotifyDataSetChangedListener {
        void onNotifyDataSetChanged();
    }

    public UserCollectionAdapter(Activity activity, List<UserCollectionDataBean.DataBean> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    public void setOnNotifyDataSetChangedListener(OnNotifyDataSetChangedListener onNotifyDataSetChangedListener) {
        this.onNotifyDataSetChangedListener = onNotifyDataSetChangedListener;
    }

    @Override
    public int getCount() {
        return datas.size();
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
            convertView = View.inflate(activity, R.layout.item_shopcar, null);
            viewHolder.ivCheckGood = (ImageView) convertView.findViewById(R.id.ivCheckGood);
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.tvItemTitle = (TextView) convertView.findViewById(R.id.tvItemTitle);
            viewHolder.tvGoodsSubtitle = (TextView) convertView.findViewById(R.id.tvGoodsSubtitle);
            viewHolder.tvItemPrice = (TextView) convertView.findViewById(R.id.tvItemPrice);
            ((NumberAddSubView) convertView.findViewById(R.id.numberAddSeubView)).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserCollectionDataBean.DataBean data = datas.get(position);
        Glide.with(activity).load(data.getImg_url()).into(viewHolder.ivGoods);
        viewHolder.tvItemTitle.setText(data.getCourse_name());
        viewHolder.tvGoodsSubtitle.setText(data.getClass_days());
        viewHolder.tvItemPrice.setText("￥" + data.getCourse_price());
        // Visibility and icon are reapplied on every bind, so recycled rows match the current mode
        // and this row's own state.
        viewHolder.ivCheckGood.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        viewHolder.ivCheckGood.setImageResource(data.isSellected() ? R.drawable.xuanze_yixuan : R.drawable.xuanze_weixuan);
        // The listener toggles the bean captured in this bind, so a reused row flips the item it
        // now shows.
        viewHolder.ivCheckGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setSellected(!data.isSellected());
                notifyChanged();
            }
        });
        return convertView;
    }

    //显示勾选框（编辑状态）
    public void showSelect() {
        isShowSelect = true;
        // Only the list is refreshed here; the listener is not notified of mode changes.
        notifyDataSetChanged();
    }

    //隐藏勾选框
    public void hideSelect() {
        isShowSelect = false;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Marks every item, even while checkboxes are hidden. The flags persist and appear once
        // showSelect is called.
        for (UserCollectionDataBean.DataBean data : datas) {
            data.setSellected(true);
        }
        notifyChanged();
    }

    public void unselectAll() {
        for (UserCollectionDataBean.DataBean data : datas) {
            data.setSellected(false);
        }
        notifyChanged();
    }

    //删除选中的课程
    public void delete() {
        // Iterator.remove avoids the ConcurrentModificationException that removing inside a
        // for-each would throw. For example, with A (selected), B and C (selected), only B
        // remains.
        Iterator<UserCollectionDataBean.DataBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSellected()) {
                iterator.remove();
            }
        }
        notifyChanged();
    }

    private void notifyChanged() {
        // The adapter is notified first, then the listener, which is skipped when none has been
        // set.
        notifyDataSetChanged();
        if (onNotifyDataSetChangedListener != null) {
            onNotifyDataSetChangedListener.onNotifyDataSetChanged();
        }
    }

    class ViewHolder {
        private ImageView ivCheckGood;
        private ImageView ivGoods;
        private TextView tvItemTitle;
        private TextView tvGoodsSubtitle;
        private TextView tvItemPrice;
    }
}
