/*
 * List adapter with two modes chosen by flag: "live" reads today's broadcasts from a
 * LiveTodayBean, and any other value reads courses from a SearchCourseBean. The constructor casts
 * data to the type for its mode and keeps the inner list, leaving it empty when any level is null.
 * getView fills one shared row layout in either mode and loads the cover with Glide. Its click
 * listener sends a broadcast through openLive, or opens the course detail screen by class name.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.LivingActivityNew;
import com.pelvavex.android.pelvavex.bean.DataBean;
import com.pelvavex.android.pelvavex.bean.LiveTodayBean;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.utils.DateUtils;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：flag 为 "live" 时是今日直播（LiveTodayBean），否则是免费课程（SearchCourseBean）
 */
public class LiveAdapter extends BaseAdapter {
    private Context context;
    private String flag;
    /**
     * Both lists start empty, and the constructor replaces only the one for the chosen mode.
     */
    private List<DataBean> liveList = new ArrayList<>();
    private List<SearchCourseBean.DataBean.Course> courseList = new ArrayList<>();

    public LiveAdapter(Context context, Object data, String flag) {
        this.context = context;
        this.flag = flag;
        if ("live".equals(flag)) {
            // Data of the other mode's type fails this cast.
            LiveTodayBean liveTodayBean = (LiveTodayBean) data;
            if (liveTodayBean != null && liveTodayBean.getData() != null) {
                liveList = liveTodayBean.getData();
            }
        } else {
            SearchCourseBean searchCourseBean = (SearchCourseBean) data;
            if (searchCourseBean != null && searchCourseBean.getData() != null && searchCourseBean.getData().getList() != null) {
                courseList = searchCourseBean.getData().getList();
            }
        }
    }

    @Override
    public int getCount() {
        // The count and the items come from the list that matches flag; the other list stays
        // empty.
        return "live".equals(flag) ? liveList.size() : courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return "live".equals(flag) ? liveList.get(position) : courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_live, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ("live".equals(flag)) {
            final DataBean bean = liveList.get(position);
            holder.liveTitle.setText(bean.getTitle());
            // Shown explicitly here because the course branch hides it on the same layout.
            holder.liveTeacher.setVisibility(View.VISIBLE);
            holder.liveTeacher.setText("主讲：" + bean.getTeacher_name());
            // The start time is a string of seconds, multiplied by 1000 before formatting, so "60"
            // becomes 60000; an empty value shows nothing.
            holder.liveTime.setText(TextUtils.isEmpty(bean.getZhibo_start_time()) ? ""
                    : DateUtils.getDateToString2(Long.parseLong(bean.getZhibo_start_time()) * 1000));
            holder.liveStatus.setText(statusText(bean.getZhibo_status()));
            // The placeholder shows until loading finishes, and Glide ties each load to the target
            // ImageView, so a reused row drops its earlier request.
            Glide.with(context).load(bean.getImage()).placeholder(R.drawable.zgwp_small).into(holder.liveImage);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLive(bean);
                }
            });
        } else {
            final SearchCourseBean.DataBean.Course course = courseList.get(position);
            holder.liveTitle.setText(course.getTitle());
            holder.liveTeacher.setVisibility(View.GONE);
            // The time is cleared and the status set to the free label, overwriting whatever a
            // reused row showed.
            holder.liveTime.setText("");
            holder.liveStatus.setText("免费");
            Glide.with(context).load(course.getImage()).placeholder(R.drawable.zgwp_small).into(holder.liveImage);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 课程详情（CourseDetailActivity）
                    Intent intent = new Intent();
                    // The activity is named by a string, so renaming or moving it breaks this only
                    // at run time.
                    intent.setClassName(context, "com.pelvavex.android.pelvavex.activity.CourseDetailActivity");
                    intent.putExtra("flag", "2");
                    intent.putExtra("course_id", course.getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Maps the codes "1" to "4" to their labels; any other value, including null, gives an empty
     * label.
     */
    private String statusText(String zhiboStatus) {
        if ("1".equals(zhiboStatus)) {
            return "未开始";
        } else if ("2".equals(zhiboStatus)) {
            return "直播中";
        } else if ("3".equals(zhiboStatus)) {
            return "已结束";
        } else if ("4".equals(zhiboStatus)) {
            return "即将开始";
        }
        return "";
    }

    /**
     * 直播中、即将开始的进入直播间，其余给出提示
     */
    private void openLive(DataBean bean) {
        String zhiboStatus = bean.getZhibo_status();
        // Codes "2" and "4" open the live room with the room and course ids, "1" and "3" show a
        // toast, and any other code does nothing on a tap.
        if ("2".equals(zhiboStatus) || "4".equals(zhiboStatus)) {
            context.startActivity(new Intent(context, LivingActivityNew.class)
                    .putExtra("roomId", bean.getId()).putExtra("course_id", bean.getCourse_id()));
        } else if ("1".equals(zhiboStatus)) {
            new MyToast(context, 1, 2, "直播未开始");
        } else if ("3".equals(zhiboStatus)) {
            new MyToast(context, 1, 2, "直播已结束");
        }
    }

    /**
     * Its views are looked up once per inflated row and stored in that row's tag.
     */
    class ViewHolder {
        ImageView liveImage;
        TextView liveTitle;
        TextView liveTeacher;
        TextView liveTime;
        TextView liveStatus;

        ViewHolder(View itemView) {
            liveImage = (ImageView) itemView.findViewById(R.id.liveImage);
            liveTitle = (TextView) itemView.findViewById(R.id.liveTitle);
            liveTeacher = (TextView) itemView.findViewById(R.id.liveTeacher);
            liveTime = (TextView) itemView.findViewById(R.id.liveTime);
            liveStatus = (TextView) itemView.findViewById(R.id.liveStatus);
        }
    }
}
