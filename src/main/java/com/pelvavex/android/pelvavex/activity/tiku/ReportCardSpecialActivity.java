/*
 * Shows the answer card for a practice set and submits the answers. On creation, the
 * question-style list and the paper list from the launching intent go to the card adapter. The
 * commit button reads the local special table, rows 1 through getCountSpecial, into one JSON
 * object and posts it with session and course fields to the commit endpoint. A successful response
 * stores the returned answer id locally and opens ReportSpecialActivity with it. initView(Bundle)
 * must open the database before commitSpecialAnswer runs, because every DbManager call here uses
 * that handle.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelvavex.android.pelvavex.adapter.AdapterReportSpecialCard;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.AnswerBean;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.PartBean;
import com.pelvavex.android.pelvavex.db.DbManager;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: ReportCardSpecialActivity
 * @Description:专项练习的答题卡界面
 */
public class ReportCardSpecialActivity extends BaseActivity {
    @BindView(R.id.headname) TextView headname;
    @BindView(R.id.next) ImageView next;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.listView) MyListView listView;
    @BindView(R.id.scroll) ScrollView scroll;

    /**
     * Question-style groups from the "style" extra, handed to the adapter together with data.
     */
    private ArrayList<PartBean> list;
    private ArrayList<Exampaper> data;
    /**
     * Parsed commit response; its answer id is written to the local exam table and forwarded to
     * the report screen.
     */
    private AnswerBean bean;
    /**
     * JSON of all answers from the last commit attempt, also copied to app through setAnswer.
     */
    private String jsonresult = "";
    private DbManager dbManager;
    /**
     * Writable handle opened once in initView(Bundle) and shared by every DbManager call on this
     * screen.
     */
    private SQLiteDatabase db;

    @Override
    public int getContentViewId() {
        return R.layout.report_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // 改变顶部状态导航栏和字体颜色
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        // Both extras are cast without a check; a missing extra leaves the field null, and
        // setAdapter passes it to the adapter as it is.
        list = (ArrayList<PartBean>) getIntent().getSerializableExtra("style");// 获取题目样式的数据
        data = (ArrayList<Exampaper>) getIntent().getSerializableExtra("data");
        initView();
        setAdapter();
    }

    // 初始化控件
    private void initView() {
        scroll.smoothScrollTo(0, 0);
        headname.setText("答题卡");
        next.setVisibility(View.GONE);
        // The "from" extra only decides whether the paper title shows. The two named callers hide
        // it; any other value, including null, shows app's exampaper name.
        String from = getIntent().getStringExtra("from");

        if ("special_exam_activity".equals(from)) {
            title.setVisibility(View.GONE);
        } else if ("ExperienceEverydayActivity".equals(from)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(app.getExampaper_name());
        }


    }

    // 设置适配器
    private void setAdapter() {
        AdapterReportSpecialCard adapter = new AdapterReportSpecialCard(this);
        adapter.setdata(list, data);
        listView.setAdapter(adapter);
    }

    /**
     * 
     * @Title: commitSpecialAnswer
     * @Description: 专项练习提交当前的答案数
     * @return: void 返回类型
     */
    private void commitSpecialAnswer() {
        dialog.showDialog();// 显示加载对话框
        try {
            JSONObject jsonObj = new JSONObject();
            dbManager.querySpecialExam(db, app.getPid_id(), "answer_value");// 获取该父级下的答案数
            // Rows are addressed by 1-based index strings, so the loop runs from 1 through the
            // count inclusive. Each key joins paper id, model, question id and current number with
            // underscores, so 12, 3, 45 and 2 give "12_3_45_2". That key maps to the row's
            // answer_value.
            for (int i = 1; i <= dbManager.getCountSpecial(db, app.getPid_id()); i++) {
                // paperid+model+questionid+currentnum
                jsonObj.put(
                        dbManager.specialColumn(i + "", db, "exampaper_paperid") + "_"
                                + dbManager.specialColumn(i + "", db, "exampaper_model") + "_"
                                + dbManager.specialColumn(i + "", db, "question_id") + "_"
                                + dbManager.specialColumn(i + "", db, "currentnum"),
                        dbManager.specialColumn(i + "", db, "answer_value")); // 设置键值对

            }
            jsonresult = jsonObj.toString();
            app.setAnswer(jsonresult);
            FormBody.Builder builder = new FormBody.Builder();
            // A non-empty "ctype" extra is added here. A second ctype field, read from the saved
            // course selection, is appended further down in every case.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("ctype"))) {
                builder.add("ctype", getIntent().getStringExtra("ctype"));
            }
            builder.add("exampaper_id", app.getPart_id())
                    .add("startTime", (app.getStartTime() + "").trim())
                    .add("parameters", jsonresult)
                    .add("sign", MD5Util.getSign(this))
                    .add("status", "0")
                    .add("source", "6")
                    .add("completion", "101")
                    .add("tourists", (UserDataUtil.getTourists(this) + "").trim())
                    .add("answerid", "");
            // paper_type is 1 for "专项练习" or "错题库" and 2 for "每日一练". For any other type it is left
            // out of the form.
            if (app.getType().equals("专项练习") || app.getType().equals("错题库")){
                builder.add("paper_type", "1");
            } else if (app.getType().equals("每日一练")){
                    builder.add("paper_type", "2");
            }
            builder.add("php_new_123sid", UserDataUtil.getSid(this));
            builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
            // Rebuilds the form as name=value pairs joined by & only to log the full request URL;
            // the request itself is sent from builder.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < builder.build().size(); i++) {
                stringBuilder.append(builder.build().name(i) + "=" + builder.build().value(i));
                if (i != builder.build().size() - 1) {
                    //添加&拼接参数
                    stringBuilder.append("&");
                }
            }
            Log.e("urlGetcommit", NetConfig.getCommit() + "?" + stringBuilder.toString());

            // Each callback path cancels the loading dialog; only getHttpData goes on to the
            // report screen.
            OkHttputil.postNoParamHttp(builder, NetConfig.getCommit(), this, new ResponseIF() {

                @Override
                public void requestError() {
                    dialog.cancelDialog();// 隐藏对话框
                }

                @Override
                public void requestErrorNet() {
                    dialog.cancelDialog();// 隐藏对话框
                }

                /**
                 * 成功提交专项答案
                 */
                @Override
                public void getHttpData(String s) {
                    Log.e("urlGetcommit", s);
                    try {
                        String json = s;
                        // A malformed body throws JsonSyntaxException, which skips the database
                        // update and the navigation and shows a no-record toast. The finally block
                        // dismisses the dialog in both cases.
                        bean = GsonUtil.json2Bean(ReportCardSpecialActivity.this, json, AnswerBean.class);
                        // 把answerid存入对应的数据库中
                        dbManager.upDataExam(db, "answer", bean.getData().getAnswer_id(),
                                app.getExampaper_id()); // 把答案id存入数据库
                        // The report screen loads its data by this answer id. flag is passed on
                        // from the extra this screen received and defaults to -1 when that extra
                        // is absent.
                        Intent intent = new Intent();

                        intent.setClass(ReportCardSpecialActivity.this, ReportSpecialActivity.class);
                        intent.putExtra("answer", bean.getData().getAnswer_id());
                        intent.putExtra("flag", getIntent().getIntExtra("flag", -1));
                        startActivity(intent);// 跳转
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(ReportCardSpecialActivity.this, "暂无答题记录", Toast.LENGTH_SHORT).show();
                    } finally {
                        dialog.cancelDialog();
                    }
                }

                @Override
                public void nologin(String s) {
                    dialog.cancelDialog();// 隐藏对话框
                    Toast.makeText(ReportCardSpecialActivity.this, "暂无答题报告数据", Toast.LENGTH_SHORT).show();
                }
            });

            // log
            Log.e("answer数据", "=" + jsonresult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 监听按钮事件
     * @param v
     */
    @OnClick({R.id.back, R.id.commit})
    public void onClick(View v) {
        // back closes the card without submitting; commit starts the upload and, on success, the
        // report screen.
        switch (v.getId()) {
        // 返回按钮
            case R.id.back:
                finish();// 跳回到原来的界面
                break;
        // 提交按钮
            case R.id.commit:

                commitSpecialAnswer();
                break;
            default:
                break;
        }
    }
}
