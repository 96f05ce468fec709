/*
 * Shows a list of the user's courses, each row giving image, title, lesson count, validity and a
 * free or paid label, all in color_999999. The constructor leaves the data as an empty list.
 * getCourseData later replaces it with the caller's list by reference, and the host must refresh
 * the list before the new rows show. getView binds a ButterKnife ViewHolder once per inflated row
 * and reuses it from the view's tag. On every bind it hides the bottom layout and makes the
 * unselect button invisible.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.MyCourseBean1;
import com.pelvavex.android.pelvavex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OutCourseAdapter extends BaseAdapter {
    private Context context;
    private BitmapUtils utils;
    /**
     * After the constructor this is an empty list, so getCount returns 0 until getCourseData
     * supplies data.
     */
    private List<MyCourseBean1> myCourseList;

    public OutCourseAdapter(Context context) {
        this.context = context;
        utils = new BitmapUtils(context);
        if (myCourseList == null) {
            myCourseList = new ArrayList<>();
        } else {
            getCourseData(myCourseList);
        }
    }

    @Override
    public int getCount() {
        return myCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    class ViewHolder {
        @BindView(R.id.iv_course_img)//课程图片
                ImageView iv_course_img;
        @BindView(R.id.tv_course_title)//标题
                TextView text;
        @BindView(R.id.tv_course_time)//课程时长
                TextView tv_course_time;
        @BindView(R.id.tv_course_period)//有效期
                TextView tv_course_period;
        @BindView(R.id.tv_course_isfree)
        //是否免费
                TextView tv_course_isfree;
        @BindView(R.id.course_bottom)//下面的空布局
                LinearLayout course_bottom;
        @BindView(R.id.unselect)//未选中
                Button unselect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OutCourseAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.course_item, null);
            holder = new OutCourseAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OutCourseAdapter.ViewHolder) convertView.getTag();
        }
        holder.text.setText(myCourseList.get(position).getTitle());
        // The grey colour is set on each bind rather than in the layout, so recycled rows always
        // end up with it.
        holder.text.setTextColor(context.getResources().getColor(R.color.color_999999));
        holder.tv_course_time.setText(myCourseList.get(position).getLessonnum() + "课时");
        holder.tv_course_time.setTextColor(context.getResources().getColor(R.color.color_999999));
        // Hidden with GONE, so the bottom layout takes no space in the row.
        holder.course_bottom.setVisibility(View.GONE);

        // A course_monthly of "0" means a fixed end date: course_validity is parsed as seconds and
        // multiplied by 1000 to get milliseconds, e.g. "1500000000" becomes 1500000000000L before
        // DateUtils formats it as "有效期：截至…" ("valid until"). Any other value shows the remaining
        // days, e.g. "30" gives "有效期：剩余30天". A non-numeric validity throws NumberFormatException.
        if (myCourseList.get(position).getCourse_monthly().equals("0")) {//有效期
            holder.tv_course_period.setText("有效期：截至" + DateUtils.getDateToString1(Long.parseLong(myCourseList.get(position).getCourse_validity()) * 1000L));
        } else {//月度包
            holder.tv_course_period.setText("有效期：剩余" + myCourseList.get(position).getCourse_monthly() + "天");
        }
        holder.tv_course_period.setTextColor(context.getResources().getColor(R.color.color_999999));
        // This is an exact string match, so only "0.00" shows "免费" (free), while "0" or "0.0"
        // shows "付费" (paid).
        if (myCourseList.get(position).getPreferential().equals("0.00")) {//pirce==0 免费
            holder.tv_course_isfree.setText("免费");
        } else {
            holder.tv_course_isfree.setText("付费");
        }
        holder.tv_course_isfree.setTextColor(context.getResources().getColor(R.color.color_999999));
        // The zgwp_small drawable shows in the image view until Glide finishes loading the course
        // image.
        Glide.with(context).load(myCourseList.get(position).getImages()).placeholder(R.drawable.zgwp_small).into(holder.iv_course_img);
        // INVISIBLE keeps the button's space in the row, unlike the GONE used for the bottom
        // layout.
        holder.unselect.setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * Stores the given list by reference as the adapter's data without notifying the list view, so
     * the caller refreshes the list afterwards.
     */
    public void getCourseData(List<MyCourseBean1> myCourseList) {
        this.myCourseList = myCourseList;
    }
}
