/*
 * Renders one section of an answer sheet from questionlist.get(k). Each question number is looked
 * up with DbManager.specialColumn, which takes no exam paper id. The number is shown filled if its
 * answer_value is non-empty, and flagged when querycollected returns 收藏成功 for its question_id.
 * Tapping a number posts a PageEvent with that number to the default EventBus and finishes the
 * host activity. setdata has to run before the adapter is shown, because getCount and getView
 * dereference questionlist.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.PageEvent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 专项练习、每日一练答题卡中一部分的题号：已作答的题号变色，收藏过的题带标记，点击回到该题
 */
public class AdapterItemChoiceSpecial extends BaseAdapter {
    private Activity activity;
    private int size;
    private DbManager dbManager;
    private SQLiteDatabase db;
    /**
     * Maps a section key to its list of question numbers; only the entry at k is read.
     */
    private Map<Integer, ArrayList<String>> questionlist;
    private int k;

    public AdapterItemChoiceSpecial(Activity activity, int size) {
        this.activity = activity;
        this.size = size;
        dbManager = new DbManager(activity);
        // Opened once per adapter and shared by every row lookup.
        db = dbManager.getWritableDatabase();
    }

    @Override
    public int getCount() {
        // The row count is the size of section k, which must be present in the map.
        return questionlist.get(k).size();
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
        // A new row is inflated on each call, so the filled style and the marker never carry over
        // from another number.
        View view = View.inflate(activity, R.layout.item_error_result, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_red_error);
        TextView tv_blu_checked = (TextView) view.findViewById(R.id.tv_blu_checked);
        String name = questionlist.get(k).get(position);
        tv_num.setText(name);
        // The same number keys both queries; only the column name changes.
        String answer = dbManager.specialColumn(name, db, "answer_value");
        String questionId = dbManager.specialColumn(name, db, "question_id");
        // TextUtils.isEmpty treats both null and "" as unanswered.
        if (!TextUtils.isEmpty(answer)) {
            tv_num.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_checked));
            tv_num.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }
        // The literal goes first, so a null collected status is a plain mismatch.
        if ("收藏成功".equals(dbManager.querycollected(db, questionId))) {
            tv_blu_checked.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the number shown in this row, then closes the activity.
                EventBus.getDefault().post(new PageEvent(questionlist.get(k).get(position)));
                activity.finish();
            }
        });
        return view;
    }

    /**
     * Sets the data and the section key without refreshing; call before use or notify afterwards.
     */
    public void setdata(Map<Integer, ArrayList<String>> questionlist, int k) {
        this.questionlist = questionlist;
        this.k = k;
    }
}
