/*
 * Shows a user's enrolled courses as list rows and lets the user drop free ones. getCourseData
 * hands in the list, and getView builds each row from it: title, lesson count, validity text, free
 * or paid label, cover image, and a strip for the course's latest live session when it is upcoming
 * or in progress. Tapping the unselect button opens a confirm dialog. Confirming posts the course
 * id to the server, and an "ok" reply removes that entry from the same list and refreshes the
 * view. The dialog field is shared by the click handler and the request callbacks that later close
 * it.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.MyCourseBean;
import com.pelvavex.android.pelvavex.utils.DateUtils;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseAdapter extends BaseAdapter {

    /**
     * Row data read by getCount and getView. getCourseData swaps in a new reference without
     * calling notifyDataSetChanged, and the removal callback changes this list in place.
     */
    private List<MyCourseBean> myCourseList;
    private Activity context;
    /**
     * Holds the most recently opened confirm dialog. Every request callback cancels whichever
     * dialog this field points to when the response arrives.
     */
    private AlertDialog dialog;

    public MyCourseAdapter(Activity context) {
        this.context = context;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are recycled. The holder is bound once per inflated view and kept in its tag, so
        // every field set below must be set in both branches of each condition to clear state left
        // by an earlier row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.course_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(myCourseList.get(position).getTitle());
        holder.tv_course_time.setText(myCourseList.get(position).getLessonnum() + "课时");
        // A course_monthly of "0" shows an end date: course_validity is in seconds and is scaled
        // to milliseconds, so "1700000000" becomes 1700000000000. Any other value is shown as days
        // remaining.
        if (myCourseList.get(position).getCourse_monthly().equals("0")) {
            holder.tv_course_period.setText("有效期：截至" + DateUtils.getDateToString1(Long.parseLong(myCourseList.get(position).getCourse_validity()) * 1000));
        } else {
            holder.tv_course_period.setText("有效期：剩余" + myCourseList.get(position).getCourse_monthly() + "天");
        }

        // This is an exact string match, so "0" or "0.00 " counts as paid. The unselect button is
        // shown only for rows that match.
        if (myCourseList.get(position).getPreferential().equals("0.00")) {
            holder.tv_course_isfree.setText("免费");
            holder.tv_course_isfree.setTextColor(context.getResources().getColor(R.color.color_5fb41b));
            holder.unselect.setVisibility(View.VISIBLE);
        } else {
            holder.tv_course_isfree.setText("付费");
            holder.tv_course_isfree.setTextColor(context.getResources().getColor(R.color.color_f60));
            holder.unselect.setVisibility(View.INVISIBLE);
        }

        Glide.with(context).load(myCourseList.get(position).getImages()).placeholder(R.drawable.zgwp_small).into(holder.iv_course_img);


        if (myCourseList.get(position).getLatest_live() == null) {
            holder.course_bottom.setVisibility(View.GONE);
        } else {
            holder.course_bottom.setVisibility(View.VISIBLE);
            // Gets the current time in seconds by formatting the date and parsing it back, so the
            // millisecond result is divided by 1000 to match the server timestamps.
            long currentTime = DateUtils.getStringToDate(DateUtils.getCurrentDate())/1000;
            long startTime = 0;
            // An empty start time leaves startTime at 0 and logs the course title. The row is then
            // treated as already started.
            if(!myCourseList.get(position).getLatest_live().getMedia_length().equals("")){
                 startTime = Long.parseLong(myCourseList.get(position).getLatest_live().getMedia_length());
            }else {
                LogUtil.e("times","===+++=="+myCourseList.get(position).getTitle());
            }
            long endTime=0;
            // An empty end time leaves endTime at 0, so the live branch below can never match.
            if(!myCourseList.get(position).getLatest_live().getZhibo_end_time().equals("")){
                endTime = Long.parseLong(myCourseList.get(position).getLatest_live().getZhibo_end_time());
            }
            // With start 1000 and end 2000, a current time of 500 shows the upcoming label and
            // 1500 shows the live label. Times of exactly 1000, or 2000 and later, hide the strip.
            if (currentTime < startTime) {
                holder.coming.setText("即将直播：");
                holder.coming.setTextColor(context.getResources().getColor(R.color.color_f60));
                holder.showtime.setText(DateUtils.getDateToString2(startTime * 1000));
                holder.course_title.setText(myCourseList.get(position).getLatest_live().getTitle());
            } else if (currentTime > startTime && currentTime < endTime) {
                holder.coming.setText("正在直播：");
                holder.coming.setTextColor(context.getResources().getColor(R.color.color_01B0F1));
                holder.showtime.setText(DateUtils.getDateToString2(startTime * 1000));
                holder.course_title.setText(myCourseList.get(position).getLatest_live().getTitle());
            } else {
                holder.course_bottom.setVisibility(View.GONE);
            }
        }
        // The listener is attached again on each bind so that the captured position belongs to the
        // row currently shown in this recycled view.
        holder.unselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(context).inflate(R.layout.course_alert, null);
                TextView textThink = (TextView) view.findViewById(R.id.textThink);
                TextView textSure = (TextView) view.findViewById(R.id.textSure);
                // Each tap builds a new dialog and overwrites the field.
                dialog = new android.app.AlertDialog.Builder(context).create();
                dialog.setView(view);
                dialog.show();
                textThink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                textSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUnselectSuccessData(position + "");
                    }
                });
            }
        });
        return convertView;
    }

    public void getCourseData(List<MyCourseBean> myCourseBeanList) {
        this.myCourseList = myCourseBeanList;
    }

    /**
     * 请求取消所点击的课程
     *
     * @param positionString 点击的位置
     */
    private void getUnselectSuccessData(String positionString) {
        // The index is resolved only when the confirm button is tapped. It assumes the list has
        // not been reordered or shortened since this row was bound.
        int clickPostion = Integer.parseInt(positionString);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("course_id", myCourseList.get(clickPostion).getId() + "");
        OkHttputil.postDataHttp(builder, "http://courses.example/app_course_v1/course_del_user/", context, "10", new BaseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String res = jsonObject.getString("infos");
                    // Only an "ok" reply removes the row and closes the dialog. Any other value,
                    // or a JSONException, leaves the dialog open and the list unchanged.
                    if (res.equals("ok")) {
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        // Removing the entry shifts later entries down one place.
                        // notifyDataSetChanged makes getView rebind those rows with listeners that
                        // capture their new positions.
                        myCourseList.remove(clickPostion);
                        notifyDataSetChanged();
                        dialog.cancel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The error, network-failure and not-logged-in callbacks only close the dialog. The
            // course stays in the list.
            @Override
            public void requestError() {
                dialog.cancel();
            }

            @Override
            public void requestErrorNet() {
                dialog.cancel();

            }

            @Override
            public void nologin(String s) {
                dialog.cancel();
            }
        });
    }


    //缓存对象 ViewHolder和BindView
    class ViewHolder {
        @BindView(R.id.iv_course_img)
        ImageView iv_course_img;
        @BindView(R.id.tv_course_title)
        TextView text;
        @BindView(R.id.tv_course_time)
        TextView tv_course_time;
        @BindView(R.id.tv_course_period)
        TextView tv_course_period;
        @BindView(R.id.tv_course_isfree)
        TextView tv_course_isfree;
        @BindView(R.id.coming)
        TextView coming;
        @BindView(R.id.course_bottom)
        LinearLayout course_bottom;
        @BindView(R.id.showtime)
        TextView showtime;
        @BindView(R.id.course_title)
        TextView course_title;
        @BindView(R.id.unselect)
        Button unselect;

        /**
         * Fills every annotated field from the given row view. The layout must contain all of
         * these ids.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }
}
