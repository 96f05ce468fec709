/*
 * Feeds a list with a fixed header row followed by one row per history information item. Two view
 * types with separate holders let recycled views be reused safely, and row n≥1 shows datas index
 * n-1.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.DailyBean;

import java.util.ArrayList;
import java.util.Random;

public class ExamAdapter extends BaseAdapter {
    private ArrayList<DailyBean.DataBean.HistoryInformationListBean> datas;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Pool of icons that getView picks from at random on every bind.
     */
    private int[] images = new int[]{R.drawable.zkgg, R.drawable.kssj, R.drawable.gkjd, R.drawable.ksdg, R.drawable.bkfx};

    public ExamAdapter(Context context, ArrayList<DailyBean.DataBean.HistoryInformationListBean> datas) {
        this.mContext = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the header; all other rows are items.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // One extra row for the header. A null list gives no rows at all, not even the header.
        return datas == null ? 0 : datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Items are read straight from datas in getView, so getItem and getItemId are not used for
        // binding.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder0 holder0 = null;
        ViewHolder1 holder1 = null;
        int itemViewType = getItemViewType(position);
        // With two view types, the list only recycles a view into a row of the same type, so the
        // tag cast below matches the holder.
        if (convertView == null) {
            switch (itemViewType) {
                case 0:
                    convertView = mInflater.inflate(R.layout.item_exam_header, parent, false);
                    holder0 = new ViewHolder0();
                    holder0.iv_exam_head = (ImageView) convertView.findViewById(R.id.iv_exam_head);
                    convertView.setTag(holder0);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.item_exam_adapter, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder1.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder1.iv_title = (ImageView) convertView.findViewById(R.id.iv_title);
                    convertView.setTag(holder1);
                    break;
            }
        } else {
            switch (itemViewType) {
                case 0:
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
            }
        }
        // The header has no per-row data, so only item rows are bound.
        switch (itemViewType) {
            case 1:
                // Shifted by one for the header: row 3 shows datas.get(2).
                holder1.tv_title.setText(datas.get(position - 1).getTitle());                                //第一项为头布局
                // A new random icon is picked on every bind, so a row's icon can change as it
                // scrolls back into view.
                holder1.iv_title.setImageResource(images[new Random().nextInt(5)]);
                holder1.tv_time.setText(datas.get(position - 1).getPublish_time());
                break;
        }
        return convertView;
    }

    class ViewHolder0 {
        private ImageView iv_exam_head;
    }

    class ViewHolder1 {
        private TextView tv_title;
        private TextView tv_time;
        private ImageView iv_title;
    }
}
