/*
 * Lists course packages, one row per CoursePackageBeanData, showing image, job type name, title,
 * lesson count, signup count and price. getView inflates fragment_coursedetail_about only when no
 * recycled view is given, fills a ViewHolder by findViewById and keeps it as the view's tag. Later
 * binds only rewrite text and image. Tapping a row opens CourseDetailActivity with the extra flag
 * "3" and that package's id as course_id.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CourseDetailActivity;
import com.pelvavex.android.pelvavex.bean.CoursePackageBeanData;

import java.util.ArrayList;

public class PackageAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor, so getCount follows later changes the caller makes
     * to this list; a null list makes getCount throw.
     */
    private ArrayList<CoursePackageBeanData> packageBeans;
    private Context context;

    public PackageAdapter(Context context, ArrayList<CoursePackageBeanData> packageBeans) {
        this.context = context;
        this.packageBeans = packageBeans;
    }

    @Override
    public int getCount() {
        return packageBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return packageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener created below can capture the bean for this
        // position.
        final CoursePackageBeanData packageBean = packageBeans.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_coursedetail_about, null);
            viewHolder.packageImg = (ImageView) convertView.findViewById(R.id.packageImg);
            viewHolder.imageName = (TextView) convertView.findViewById(R.id.imageName);
            viewHolder.courseTitle = (TextView) convertView.findViewById(R.id.courseTitle);
            viewHolder.lessonNum = (TextView) convertView.findViewById(R.id.lessonNum);
            viewHolder.joinNum = (TextView) convertView.findViewById(R.id.joinNum);
            viewHolder.coursePrice = (TextView) convertView.findViewById(R.id.coursePrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The background drawable shows both while the image loads and when loading fails, so a
        // row never keeps an empty image slot.
        Glide.with(context).load(packageBean.getImage()).placeholder(R.drawable.background).
                error(R.drawable.background).into(viewHolder.packageImg);
        viewHolder.imageName.setText(packageBean.getType_job_name());
        viewHolder.courseTitle.setText(packageBean.getTitle());
        // Example: a lessonnum of 8 shows "8课时" ("8 lessons").
        viewHolder.lessonNum.setText(packageBean.getLessonnum() + "课时");
        // Example: a sale_num of 120 shows "已有120人报名" ("120 people have signed up").
        viewHolder.joinNum.setText("已有" + packageBean.getSale_num() + "人报名");
        // The price is shown after a "￥" sign exactly as the bean returns it, e.g. "99.00" becomes
        // "￥99.00".
        viewHolder.coursePrice.setText("￥" + packageBean.getPrice());

        // A new listener is set on each bind, replacing the one a recycled row carried, so a tap
        // opens the package now shown rather than the one shown before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // The empty Bundle adds no extras; the flag and course_id are added one by one
                // below.
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("flag", "3");
                intent.putExtra("course_id", packageBean.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The outer adapter can read and write these private fields because the class is nested.
     */
    public final class ViewHolder {
        private ImageView packageImg;
        private TextView imageName;
        private TextView courseTitle;
        private TextView lessonNum;
        private TextView joinNum;
        private TextView coursePrice;
    }
}
