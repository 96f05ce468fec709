/*
 * Fills one grid of question-number cells on an error report card. Each cell looks its number up
 * in the local database and styles itself by the stored answer, the collection lookup and a stored
 * state. Tapping a cell posts an ErrorPageEvent with that number and finishes the activity. The
 * numbers come from a map shared with ErrorReportCardAdapter, so setdata must run before the grid
 * asks for its count or views.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.ErrorPageEvent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ErrorItemChoiceAdapter extends BaseAdapter {
    private Activity activity;
    private int size;
    private TextView tv_num;
    private TextView tv_blu_checked;
    private DbManager dbManager;
    private SQLiteDatabase db;
    private Map<Integer, ArrayList<String>> questionlist;
    private MyApplication app;
    /**
     * Key into questionlist that selects which list of numbers this grid shows.
     */
    private int k;
    private String questionId;
    private String collect;
    private String nameTwo;
    private String opinion;

    public ErrorItemChoiceAdapter(Activity activity, int size) {
        this.activity = activity;
        this.size = size;
        dbManager = new DbManager(activity);
        db = dbManager.getWritableDatabase();
        app = (MyApplication) activity.getApplication();
        // Both arguments are still the unset fields here, so questionlist stays null until the
        // caller passes real data through setdata.
        setdata(questionlist,k);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(activity, R.layout.item_error_result, null);

        tv_num = (TextView) view.findViewById(R.id.tv_red_error);
        tv_blu_checked = (TextView) view.findViewById(R.id.tv_blu_checked);
        String name = questionlist.get(k).get(position);
        tv_num.setText(name);

        Log.e("getExampaper_id","="+app.getExampaper_id());

        // With no exam paper id, the answer and state come from specialColumn by number alone;
        // otherwise answer narrows them to the current paper. The question id and the collection
        // lookup are done the same way in both branches.
        if (TextUtils.isEmpty(app.getExampaper_id())){
             nameTwo = dbManager.specialColumn(name, db, "answer_value");
             questionId=dbManager.specialColumn(name,db, "question_id");
            collect=dbManager.querycollected(db,questionId);
             opinion=dbManager.specialColumn(name,db,"state");
        }else {
            nameTwo = dbManager.answer(name, db, "answer_value",app.getExampaper_id());
            questionId=dbManager.specialColumn(name,db, "question_id");
            collect=dbManager.querycollected(db,questionId);
            opinion=dbManager.answer(name,db,"state",app.getExampaper_id());

        }

        // Any stored answer paints the cell with the checked circle, and any non-empty result from
        // querycollected shows tv_blu_checked.
        for (int i = 0; i < size; i++) {
            //选择后颜色改变了
            if (!TextUtils.isEmpty(nameTwo)) {
                tv_num.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_checked));
                tv_num.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
            }
            if (!TextUtils.isEmpty(collect)){
                tv_blu_checked.setVisibility(View.VISIBLE);
            }
        }
        // These checks run after the answered style, so a state of "0", "1" or "2" replaces it
        // with the self, error or plain white look; any other value keeps the earlier style.
        if (opinion.equals("0")){
            tv_num.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_self));
            tv_num.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }

        if (opinion.equals("1")){
            tv_num.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_error));
            tv_num.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }
        if (opinion.equals("2")){
            tv_num.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_report_card_white));
            tv_num.setTextColor(activity.getResources().getColor(R.color.color_999));
        }



        // The number is read from questionlist again at click time, so the event uses whatever map
        // and key the adapter holds then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ErrorPageEvent(questionlist.get(k).get(position)));
                activity.finish();
            }
        });
        return view;
    }

    /**
     * Keeps the caller's map itself, not a copy; ErrorReportCardAdapter puts the list under the
     * key before calling this.
     */
    public void setdata(Map<Integer, ArrayList<String>> questionlist,int k) {
        this.questionlist = questionlist;
        this.k=k;
    }
}
