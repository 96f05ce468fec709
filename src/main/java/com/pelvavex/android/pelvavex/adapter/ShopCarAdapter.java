/*
 * Shows cart lines with title, price, course length, a Glide-loaded image, a quantity stepper and
 * a check icon. The adapter never changes item data itself: plus, minus and check taps are only
 * forwarded as a row position and a string to listeners the owner registers. The displayed list
 * changes only through setDatas, which swaps the list and redraws every row.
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
import com.pelvavex.android.pelvavex.bean.CarListBean;
import com.pelvavex.android.pelvavex.view.NumberAddSubView;

import java.util.List;

public class ShopCarAdapter extends BaseAdapter {
    private int count = 5;

    private Activity activity;


    /**
     * 添加减少的接口
     */
    public interface OnAddSubListener {
        /**
         * `type` is the row position; `operation` is "add" or "minus".
         */
        void onItemSubAdd(int type, String operation);
    }

    /**
     * 单选勾选的回调接口
     */
    public interface OnCheckListener {
        /**
         * `type` is the row position; `ischecked` is the requested new state, the opposite of the
         * row's current one ("1" becomes "0" and the reverse).
         */
        void onCheck(int type, String ischecked);
    }

    /**
     * Both listeners may stay null; taps are then silently ignored.
     */
    private OnAddSubListener onAddSubListener;
    private OnCheckListener onCheckListener;
    private List<CarListBean.DataBean.ClassListBean> datas;

    public ShopCarAdapter(Activity activity, List<CarListBean.DataBean.ClassListBean> newDatas) {
        this.activity = activity;
        this.datas = newDatas;
    }

    @Override
    public int getCount() {
        // The list must not be null.
        return datas.size();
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
        ViewHolder viewHolder = null;

        //找到需要填充的布局
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_shopcar, null);
            //初始化控件
            viewHolder.ivCheckGood = (ImageView) convertView.findViewById(R.id.ivCheckGood);
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.tvItemTitle = (TextView) convertView.findViewById(R.id.tvItemTitle);
            viewHolder.tvGoodsSubtitle = (TextView) convertView.findViewById(R.id.tvGoodsSubtitle);
            viewHolder.tvItemPrice = (TextView) convertView.findViewById(R.id.tvItemPrice);
            viewHolder.numberAddSeubView = (NumberAddSubView) convertView.findViewById(R.id.numberAddSeubView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the click listener below reads this row's bean when tapped.
        final CarListBean.DataBean.ClassListBean data = datas.get(position);
        viewHolder.tvItemTitle.setText(data.getClass_name());
        viewHolder.tvItemPrice.setText(data.getPrice());
        // Glide.with(activity) ties the image request to the activity's lifecycle.
        Glide.with(activity).load(data.getImg_url()).into(viewHolder.ivGoods);
        viewHolder.tvGoodsSubtitle.setText(data.getCourse_length());

        // getNum must be a decimal integer string such as "3"; anything else throws
        // NumberFormatException out of getView.
        int quantity = Integer.parseInt(data.getNum());
        viewHolder.numberAddSeubView.setValue(quantity);

        //加减商品的监听
        viewHolder.numberAddSeubView.setOnNumberClickListener(new NumberAddSubView.OnNumberClickListener() {
            @Override
            public void onButtonSub(View view, int value) {
                if (onAddSubListener != null) {
                    onAddSubListener.onItemSubAdd(position, "minus");
                }
            }

            @Override
            public void onButtonAdd(View view, int value) {
                if (onAddSubListener != null) {
                    onAddSubListener.onItemSubAdd(position, "add");
                }
            }
        });
        //item里面每个商品前面的选中监听
        if (data.getChecked().equals("1")) {
            viewHolder.ivCheckGood.setImageResource(R.drawable.xuanze_yixuan);
        } else {
            viewHolder.ivCheckGood.setImageResource(R.drawable.xuanze_weixuan);
        }


        viewHolder.ivCheckGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckListener != null) {
                    // Reads the bean's state at click time and asks for its inverse, e.g. a row
                    // whose state is "1" reports "0".
                    if (data.getChecked().equals("1")) {
                        onCheckListener.onCheck(position, "0");
                    } else {
                        onCheckListener.onCheck(position, "1");
                    }
                }
            }
        });
        return convertView;
    }

    //刷新当前购物车的方法
    public void setDatas(List<CarListBean.DataBean.ClassListBean> newDatas) {
        // Stores the given list reference itself and redraws every row from it.
        datas = newDatas;
        notifyDataSetChanged();
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置加减的监听
     *
     * @param onItemAddSubListener
     */
    public void setOnItemAddSubListener(OnAddSubListener onItemAddSubListener) {
        this.onAddSubListener = onItemAddSubListener;
    }

    /**
     * 设置勾选的监听
     *
     * @param onCheckListener
     */
    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }



    class ViewHolder {
        private ImageView ivCheckGood;
        private ImageView ivGoods;
        private TextView tvItemTitle;
        private TextView tvGoodsSubtitle;
        private TextView tvItemPrice;
        private NumberAddSubView numberAddSeubView;
    }
}
