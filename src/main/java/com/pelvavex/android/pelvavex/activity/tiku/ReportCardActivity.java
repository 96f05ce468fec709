/*
 * Shows the answer card for the current paper and submits the answers. initView reads the "style"
 * and "data" extras, which setAdapter hands to AdapterReportCard. The commit button runs
 * commitPastAnswer, which turns the locally stored answer rows for app's paper into one JSON
 * object and posts it with the paper's metadata. On success it saves the returned answer id in the
 * database, posts it on EventBus and opens ReportActivity with it as the "answer" extra.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.AdapterReportCard;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.AnswerBean;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.PartBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.AnswerIdEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyListView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题卡
 */

public class ReportCardActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listView)
    MyListView listView;
    /**
     * Filled from the "style" and "data" extras with unchecked casts. Each is null if the caller
     * did not add it, and both are passed to the adapter as they are.
     */
    private ArrayList<PartBean> list;
    private ArrayList<Exampaper> data;
    private SQLiteDatabase db;
    private DbManager dbManager;
    /**
     * Holds the JSON last built by commitPastAnswer, which is also copied into app with setAnswer.
     */
    private String jsonresult = "";
    private AnswerBean bean;
    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.scroll)
    ScrollView scrollView;

    @Override
    public int getContentViewId() {
        return R.layout.report_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        list = (ArrayList<PartBean>) getIntent().getSerializableExtra("style");
        data = (ArrayList<Exampaper>) getIntent().getSerializableExtra("data");
        initView();
        setAdapter();

    }

    private void commitPastAnswer() {

        dialog.showDialog();



        /**
         * 将数据库中的答案获取到
         */
        try {

            JSONObject jsonObj = new JSONObject();
            dbManager.query(db, app.getExampaper_id(), "answer_value");
            // Rows are read by 1-based ids up to getCount for this paper. Each row becomes a key
            // paperid_model_questionid_currentnum mapped to its answer_value, so values 12, 1, 345
            // and 3 give the key "12_1_345_3". Rows sharing all four parts overwrite each other in
            // the object.
            for (int i = 1; i <= dbManager.getCount(db, app.getExampaper_id()); i++) {
                jsonObj.put(dbManager.answerColumnById("" + i, db, "exampaper_paperid", app.getExampaper_id()) + "_"
                        + dbManager.answerColumnById("" + i, db, "exampaper_model", app.getExampaper_id()) + "_"
                        + dbManager.answerColumnById("" + i, db, "question_id", app.getExampaper_id()) + "_"
                        + dbManager.answerColumnById("" + i, db, "currentnum", app.getExampaper_id()), dbManager.answerColumnById("" + i, db, "answer_value", app.getExampaper_id()));
            }
            jsonresult = jsonObj.toString();
            app.setAnswer(jsonresult);


            FormBody.Builder builder = new FormBody.Builder();
            builder.add("exampaper_id", app.getExampaper_id());          // 对应试卷Id
            builder.add("startTime", (app.getStartTime() + "").trim()); //开始作答时间
            builder.add("parameters", jsonresult);   // 答案
            builder.add("sign", MD5Util.getSign(ReportCardActivity.this));
            builder.add("status", "0");            //答案状态
            builder.add("source", "6");             // 作答来源
            builder.add("completion", "101");       // 完成提交度
            builder.add("paper_type", "0");
            builder.add("ctype", getIntent().getStringExtra("ctype"));        //课程类型
            builder.add("tourists", (UserDataUtil.getTourists(ReportCardActivity.this) + "").trim());
            // Any answer id already saved for this paper is sent again. When the stored value is
            // null or empty, the field is sent as an empty string.
            if (!TextUtils.isEmpty(dbManager.queryExam(db, app.getExampaper_id(), "answer"))) {
                builder.add("answerid", dbManager.queryExam(db, app.getExampaper_id(), "answer"));
            } else {
                builder.add("answerid", "");
            }

            builder.add("php_new_123sid", UserDataUtil.getSid(ReportCardActivity.this));
            // ctype is added twice: first from the intent's ctype extra, then from the stored
            // course selection.
            builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
            builder.add("appty", "5");

            OkHttputil.postNoParamHttp(builder, NetConfig.getCommit(), this, new ResponseIF() {
                @Override
                public void getHttpData(String s) {
                    try {

                        bean = GsonUtil.json2Bean(ReportCardActivity.this, s, AnswerBean.class);
                        // The returned answer id is saved under "answer" for this paper and posted
                        // on EventBus before ReportActivity starts with it.
                        dbManager.upDataExam(db, "answer", bean.getData().getAnswer_id(), app.getExampaper_id());
                        EventBus.getDefault().post(new AnswerIdEvent(bean.getData().getAnswer_id()));
                        Intent intent = new Intent();
                        intent.setClass(ReportCardActivity.this, ReportActivity.class);
                        intent.putExtra("answer", bean.getData().getAnswer_id());
                        startActivity(intent);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(ReportCardActivity.this, "暂无答题记录", Toast.LENGTH_SHORT).show();
                    } finally {
                        dialog.cancelDialog();
                    }

                }

                @Override
                public void requestError() {
                    dialog.cancelDialog();
                }

                @Override
                public void requestErrorNet() {
                    dialog.cancelDialog();
                }

                @Override
                public void nologin(String s) {
                    dialog.cancelDialog();
                    Toast.makeText(ReportCardActivity.this, "暂无答题报告数据", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setAdapter() {

        AdapterReportCard adapter = new AdapterReportCard(this);

        adapter.setdata(list, data);
        listView.setAdapter(adapter);

    }

    private void initView() {
        scrollView.smoothScrollTo(0, 0);
        headname.setText("答题卡");
        next.setVisibility(View.GONE);
        String from = getIntent().getStringExtra("from");
        // The title is shown unless "from" names one of the two listed origins. A missing extra is
        // null, fails both equals checks, and so the title is shown.
        if (!"special_exam_activity".equals(from) && !"ExperienceEverydayActivity".equals(from)) {
            title.setVisibility(View.VISIBLE);
            title.setText(app.getExampaper_name());
        } else {
            title.setVisibility(View.GONE);
        }

    }

    /**
     * Back only closes the card. Commit starts the submit, and ReportActivity is opened from its
     * success callback rather than here.
     */
    @OnClick({R.id.back, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                commitPastAnswer();
                break;
        }
    }

}
