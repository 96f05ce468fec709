/*
 * Draws one cell per question in the group at `index` of the body list, showing the question's
 * q_id as text and styling it by q_type. A second marker view in each cell is shown only when that
 * question's question_id appears in the `collected` list. Views are recycled through a ViewHolder
 * kept in each cell's tag.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ReportBean;

import java.util.List;

public class ReportCardAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Only the element at `index` is ever read; the other groups are ignored.
     */
    private List<ReportBean.DataBean.BodysBean> bean;
    private int index;
    /**
     * Question ids compared with equals against each row's question_id to decide whether the
     * marker is shown.
     */
    private List<String> collected;

    public ReportCardAdapter(Context mContext, List<ReportBean.DataBean.BodysBean> bean, int index,List<String>collet) {
        this.bean = bean;
        this.mContext = mContext;
        this.index = index;
        this.collected = collet;
    }

    @Override
    public int getCount() {
        // Precondition: `index` must lie inside the list's range, otherwise this throws and the
        // list cannot be measured.
        return bean.get(index).getQ_list().size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_error_result, null);
            holder = new ViewHolder();
            holder.tv_red_error = (TextView) convertView.findViewById(R.id.tv_red_error);
            holder.tv_blu_checked = (TextView) convertView.findViewById(R.id.tv_blu_checked);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String num = bean.get(index).getQ_list().get(position).getQ_id();
        final String opinion = bean.get(index).getQ_list().get(position).getQ_type();
        final String qid=bean.get(index).getQ_list().get(position).getQuestion_id();
        // Reset to GONE on every bind because convertView may be a recycled cell that still shows
        // the previous question's marker.
        holder.tv_blu_checked.setVisibility(View.GONE);
        // Linear scan over all collected ids; duplicate ids just set VISIBLE again, so any match
        // shows the marker.
        for (int k=0;k<collected.size();k++){
            if (collected.get(k).equals(qid)){
               holder.tv_blu_checked.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_red_error.setText(num);
        // q_type "0", "1" and "2" each pick a background and text colour; for any other value
        // neither is set, so the view keeps the style it last had.
        if (opinion.equals("0")) {
            holder.tv_red_error.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_choice_self));
            holder.tv_red_error.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        }
        if (opinion.equals("1")) {
            holder.tv_red_error.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_choice_error));
            holder.tv_red_error.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        }

        if (opinion.equals("2")) {
            holder.tv_red_error.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_report_card_white));
            holder.tv_red_error.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_red_error,tv_blu_checked;
    }
}
