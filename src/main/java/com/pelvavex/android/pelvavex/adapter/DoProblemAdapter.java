/*
 * Lists the user's practice records as rows and opens the matching screen when a row is tapped.
 * Each row shows a title, a question count, a date cut from the end time and a not-finished label.
 * Records arrive through sendData, which swaps the list that getCount and getView read. A tap
 * first clears the shared MyApplication state. It then writes the paper type, ids and names the
 * next activity reads, and starts either a report screen or a resume screen, chosen by paper type
 * and status.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.ExperienceEverydayActivity;
import com.pelvavex.android.pelvavex.activity.tiku.PostExamquestionActivity;
import com.pelvavex.android.pelvavex.activity.tiku.ReportActivity;
import com.pelvavex.android.pelvavex.activity.tiku.ReportSpecialActivity;
import com.pelvavex.android.pelvavex.activity.tiku.SpecialExamActivity;
import com.pelvavex.android.pelvavex.bean.DoProlemItemBean;
import com.pelvavex.android.pelvavex.utils.DateUtils;

import java.util.ArrayList;

public class DoProblemAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts as an empty list, so getCount returns 0 until sendData supplies records.
     */
    private ArrayList<DoProlemItemBean> data;
    private MyApplication app;

    public DoProblemAdapter(Activity activity) {
        this.activity = activity;
        app = (MyApplication) activity.getApplication();
        if (data == null) {
            data = new ArrayList<DoProlemItemBean>();
        } else {
            sendData(data);
        }
    }

    @Override
    public int getCount() {
        return data.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated, and its holder stored as the tag, only when no
        // old view is passed in.
        if (view == null) {
            view = View.inflate(activity, R.layout.doproblemitemnew, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.titleName.setText(data.get(i).getName());
        // Keeps the first ten characters of the end time. The value must have at least ten
        // characters or substring throws.
        holder.currentTime.setText(data.get(i).getEndtime().substring(0, 10));
        holder.textNum.setText(data.get(i).getQtotal());
        // Status "1" shows the not-finished label and "0" hides it. Any other status leaves the
        // label as the reused row had it.
        if (data.get(i).getStatus().equals("1")) {
            holder.isFinish.setVisibility(View.VISIBLE);
            holder.isFinish.setText("未完成");
        } else if (data.get(i).getStatus().equals("0")) {
            holder.isFinish.setVisibility(View.GONE);
        }
        // Captured as final so the listener can use it. The record itself is looked up again by
        // index when the click happens.
        final String paper_type = data.get(i).getPaper_type();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps values from an earlier tap out of the screen opened now.
                app.clear();
                // The current date string is parsed back to milliseconds and divided by 1000,
                // giving seconds. It is stored as the start time only when a test is resumed.
                long longdate = DateUtils.getStringToDate(DateUtils.getCurrentDate()) / 1000;
                Intent intent = new Intent();
                // For paper type "0", status "0" opens the report for that answer sheet. Any other
                // status resumes the test with the question total and start time set.
                if (paper_type.equals("0")) {
                    app.setType("做题记录");
                    app.setExampaper_id(data.get(i).getTestpaperid());
                    app.setExampaper_name(data.get(i).getName());
                    if (data.get(i).getStatus().equals("0")) {
                        intent.setClass(activity, ReportActivity.class);
                        intent.putExtra("answer", data.get(i).getTestanswerid());
                    } else {
                        intent.setClass(activity, PostExamquestionActivity.class);
                        intent.putExtra("answer", data.get(i).getTestanswerid());
                        app.setAllCount(data.get(i).getQtotal());
                        app.setStartTime(longdate);
                    }
                    activity.startActivity(intent);
                }
                // Types "1" and "2" test status the other way round. Status "1" resumes the
                // exercise, passing paper and answer ids as extras, and any other status opens the
                // special report.
                if (paper_type.equals("1")) {
                    app.setType("专项练习1");
                    if (data.get(i).getStatus().equals("1")) {
                        intent.setClass(activity, SpecialExamActivity.class);
                        intent.putExtra("exampaper_id", data.get(i).getTestpaperid());
                        intent.putExtra("answer_id", data.get(i).getTestanswerid());
                        app.setPid_id(data.get(i).getTestpaperid());
                    } else {
                        app.setExampaper_name(data.get(i).getName());
                        app.setPart_id(data.get(i).getTestpaperid());
                        intent.setClass(activity, ReportSpecialActivity.class);
                        intent.putExtra("answer", data.get(i).getTestanswerid());
                    }
                    activity.startActivity(intent);
                }
                // Same flow as type "1", but it resumes in the daily exercise screen. A paper type
                // outside 0 to 2 starts nothing, although the application state was already
                // cleared.
                if (paper_type.equals("2")) {
                    app.setType("每日一练1");
                    if (data.get(i).getStatus().equals("1")) {
                        intent.setClass(activity, ExperienceEverydayActivity.class);
                        intent.putExtra("exampaper_id", data.get(i).getTestpaperid());
                        intent.putExtra("answer_id", data.get(i).getTestanswerid());
                        app.setPid_id(data.get(i).getTestpaperid());
                    } else {
                        app.setExampaper_name(data.get(i).getName());
                        app.setPart_id(data.get(i).getTestpaperid());
                        intent.setClass(activity, ReportSpecialActivity.class);
                        intent.putExtra("answer", data.get(i).getTestanswerid());
                    }
                    activity.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * Replaces the list reference without refreshing. The caller has to call notifyDataSetChanged
     * for the rows to redraw.
     */
    public void sendData(ArrayList<DoProlemItemBean> data) {
        this.data = data;
    }

    static class ViewHolder {
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.textNum)
        TextView textNum;
        @BindView(R.id.isFinish)
        TextView isFinish;
        @BindView(R.id.currentTime)
        TextView currentTime;

        /**
         * ButterKnife.bind looks up the companion ViewBinding class by this class's name and fills
         * the four annotated fields from the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
