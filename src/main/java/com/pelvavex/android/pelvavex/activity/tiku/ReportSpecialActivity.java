/*
 * Fetches and shows the report for a submitted practice answer. initView(Bundle) opens the local
 * database and hides the result sections. It then posts the paper id, the answer id from the
 * "answer" extra and session fields to the report endpoint. A parsed response fills the header
 * texts and the list adapter, then computes the right count, the total and the accuracy from the
 * question lists; a no-login response keeps the sections hidden. The buttons open the analysis
 * screen for logged-in users, restart practice after dropping the local special table, or leave
 * through back(), which also handles the hardware back key.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.adapter.AdapterReport;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ReportBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.AppManager;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.CheckDialog;
import com.pelvavex.android.pelvavex.view.MyListView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: ReportSpecialActivity
 * @Description:专项练习的答案报告界面
 */
public class ReportSpecialActivity extends BaseActivity {
    @BindView(R.id.analysisLr) LinearLayout analysisLr;
    @BindView(R.id.reStart) RelativeLayout reStart;
    @BindView(R.id.right_num) TextView right_num;
    @BindView(R.id.allAmount) TextView allAmount;
    @BindView(R.id.accuracy) TextView accuracy;
    @BindView(R.id.commit_time) TextView commit_time; //提交时间
    @BindView(R.id.average) TextView average; //平均用时s
    @BindView(R.id.answer_time) TextView answerTime; //答题时间
    @BindView(R.id.blank) View blank;
    @BindView(R.id.listView) MyListView listView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.headname) TextView headname;
    @BindView(R.id.scrollView) ScrollView scrollView;
    /**
     * Opened once in initView(Bundle); only the restart button uses it, to drop the special table.
     */
    private DbManager dbManager;
    private SQLiteDatabase db;
    private AdapterReport adapterReport;
    //答题报告数据
    private ReportBean bean;
    /**
     * Passed to SpecialExamActivity as the "pid" and "id" extras when practice restarts.
     */
    private String pid;
    private String id;

    @Override
    public int getContentViewId() {
        return R.layout.report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // 改变顶部状态导航栏和字体颜色
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        // initView must run first, because it creates adapterReport, which the response handler
        // fills. It also hides the sections until data arrives.
        initView();
        getAnswerData();//请求数据
    }

    /**
     * 报告
     */
    private void getAnswerData() {
        dialog.showDialog();// 显示加载对话框
        Log.e("Mytest", "======00====" + app.getPart_id() + "======00====" + getIntent().getStringExtra("answer")+ "======00====" +  MD5Util.getSign(this));

        // The answer id is the "answer" extra that the answer-card screen sets after its commit
        // succeeds.
        FormBody.Builder builder = new FormBody.Builder()
                .add("exampaper_id", app.getPart_id())//试卷id
                .add("answer_id", getIntent().getStringExtra("answer"))//答案id
                .add("tourists", (UserDataUtil.getTourists(this) + "").trim())
                .add("sign", MD5Util.getSign(this))
                //专项练习，专项练习报告的appty 参数值为 5
                .add("php_new_123sid", UserDataUtil.getSid(this))
                .add("ctype", SpUtil.get(this, "select_course", "") + "")
                .add("appty", "5");

        // Joins the form fields as name=value pairs separated by & only for the log line; the post
        // uses builder directly.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            stringBuilder.append(builder.build().name(i)+"="+builder.build().value(i));
            if(i!=builder.build().size()-1){
                stringBuilder.append("&");
            }
        }
        Log.e("getReport", NetConfig.getReport()+"?"+stringBuilder.toString() );

        OkHttputil.postNoParamHttp(builder, NetConfig.getReport(), this, new ResponseIF() {

            @Override
            public void requestError() {
                Log.e("Mytest", "======1====");
                dialog.cancelDialog();
                Toast.makeText(ReportSpecialActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestErrorNet() {
                Log.e("Mytest", "======2====");
                dialog.cancelDialog();
                Toast.makeText(ReportSpecialActivity.this, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getHttpData(String s) {
                Log.e("getReport",s);
                try {
                    JSONObject object = new JSONObject(s);

                    // flag is read before any bean parsing. "2" only logs and leaves the result
                    // sections hidden, while any other value is parsed as a ReportBean. A missing
                    // flag throws JSONException, which is caught below.
                    String flag = (String) object.get("flag");
                    if (flag.equals("2")){
                        Log.e("getReport","========");

                    }else{

                        try {
                            //获取到当前课程的题目信息列表
                            bean = GsonUtil.json2Bean(ReportSpecialActivity.this, s, ReportBean.class);

                            commit_time.setText("提交时间: " + bean.getData().getInfo().getCommit_time());
                            average.setText(bean.getData().getInfo().getAverage() + "");
                            // Removes spaces and turns full-width colons into ASCII ones, so "00 ：
                            // 05 ： 30" becomes "00:05:30".
                            String replaceAll = bean.getData().getInfo().getTimes().replaceAll(" ", "");
                            String replace = replaceAll.replaceAll("：", ":");
                            answerTime.setText("作答时间:" + replace);

                            adapterReport.setData(bean);//设置数据到适配器
                            adapterReport.notifyDataSetChanged();//刷新适配器
                            listView.setFocusable(false);//禁止焦点抢占
                            reStart.setVisibility(View.VISIBLE);
                            analysisLr.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                            // The adapter is attached after its data is set, so getCount below
                            // reflects the report; blank shows only when the list is empty.
                            listView.setAdapter(adapterReport);
                            if (listView.getCount() == 0) {
                                //暂无数据
                                blank.setVisibility(View.VISIBLE);
                            } else {
                                //有数据
                                blank.setVisibility(View.GONE);
                            }
                            // The total is the sum of every body's q_list size, and a question
                            // counts as right when its q_type is "0". For example, bodies of 3 and
                            // 2 questions with four of type "0" give 4 right out of 5.
                            int countAll = 0;//记录是总题量
                            int countRight = 0;//记录答对的题量
                            //循环调用，获得两层的数据信息
                            for (int i = 0; i < bean.getData().getBodys().size(); i++) {
                                countAll = countAll + bean.getData().getBodys().get(i).getQ_list().size();

                                for (int j = 0; j < bean.getData().getBodys().get(i).getQ_list().size(); j++) {
                                    if (bean.getData().getBodys().get(i).getQ_list().get(j).getQ_type().equals("0")) {
                                        countRight++;
                                    }
                                }
                            }
                            allAmount.setText("共" + countAll + "道试题");
                            right_num.setText(countRight + "");
                            // Float division, then truncation: 4 of 5 gives 80%, and 2 of 3 gives
                            // 66%. With no questions, 0/0 is NaN, which the int cast turns into 0,
                            // so 0% shows.
                            float a = ((float) countRight) / countAll;
                            int accuracy1 = (int) (a * 100);
                            accuracy.setText(accuracy1 + "%");

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } finally {
                            dialog.cancelDialog();// 隐藏对话框
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    dialog.cancelDialog();// 隐藏对话框
                }
            }

            @Override
            public void nologin(String s) {
                // The result sections are hidden and a no-record toast shows; the header texts are
                // left unset.
                dialog.cancelDialog();

                reStart.setVisibility(View.GONE);
                analysisLr.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                Toast.makeText(ReportSpecialActivity.this, "暂无答题记录", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //初始化控件
    private void initView() {
        headname.setText("答题报告");


        title.setText(app.getExampaper_name());

        adapterReport = new AdapterReport(this);

        reStart.setVisibility(View.GONE);
        analysisLr.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

    }

    //点击事件
    @OnClick({R.id.back, R.id.analysis_error, R.id.analysis_all, R.id.reStart})
    public void onClick(View v) {
        // One intent is prepared for every button and carries the answer id and the parsed bean.
        // Both analysis buttons use it as it is, and reStart retargets the same intent with
        // setClass, so those extras travel with it too.
        Intent intent = new Intent();
        intent.setClass(this, ErrorAnalysisErrorActivity.class);
        intent.putExtra("answerid", getIntent().getStringExtra("answer"));
        intent.putExtra("as", bean);
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.analysis_error:
                // Analysis requires a login. errorType is set on app to 1 for analysis_error and 2
                // for analysis_all before the same screen starts; without a login the prompt
                // dialog opens instead.
                if (UserDataUtil.getIsLogin(this)) {
                    app.setErrorType("1");
                    startActivity(intent);// 跳转
                } else {
                    showCheckDialog();
                }
                break;
            case R.id.analysis_all:
                if (UserDataUtil.getIsLogin(this)) {
                    app.setErrorType("2");
                    startActivity(intent);// 跳转
                } else {
                    showCheckDialog();
                }
                break;
            case R.id.reStart:
                //删除表格
                dbManager.dropTable(db, "special");
                // Each type first calls AppManager with a target list screen and then starts the
                // practice screen. "专项练习" and "专项练习1" open SpecialExamActivity with flag, answer
                // id, a "special" marker, and the id and pid fields. The two daily types open
                // ExperienceEverydayActivity.
                if (app.getType().equals("专项练习")) {
                    AppManager.getAppManager().goToTargetActivity(Sort_ExamActivitys.class);
                    intent.setClass(this, SpecialExamActivity.class);
                    intent.putExtra("flag", getIntent().getIntExtra("flag", -1));
                    intent.putExtra("answer_id", getIntent().getStringExtra("answer"));
                    intent.putExtra("special", "special");
                    intent.putExtra("id", id);
                    intent.putExtra("pid", pid);
                    startActivity(intent);
                    finish();

                } else if (app.getType().equals("每日一练")) {
                    AppManager.getAppManager().goToTargetActivity(ExperienceEverydayActivity.class);
                    intent.setClass(this, ExperienceEverydayActivity.class);
                    startActivity(intent);// 跳转
                    finish();
                } else if (app.getType().equals("每日一练1")) {
                    AppManager.getAppManager().goToTargetActivity(DoProblemActivity.class);
                    intent.setClass(this, ExperienceEverydayActivity.class);
                    startActivity(intent);// 跳转
                    finish();
                } else if (app.getType().equals("专项练习1")) {
                    AppManager.getAppManager().goToTargetActivity(DoProblemActivity.class);
                    intent.setClass(this, SpecialExamActivity.class);
                    intent.putExtra("flag", getIntent().getIntExtra("flag", -1));
                    intent.putExtra("answer_id", getIntent().getStringExtra("answer"));
                    intent.putExtra("special", "special");
                    intent.putExtra("id", id);
                    intent.putExtra("pid", pid);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    private CheckDialog checkDialog;

    /**
     * Builds a new dialog on each call and sets its texts. Confirm opens LoginActivity, and both
     * buttons dismiss the dialog.
     */
    private void showCheckDialog() {
        checkDialog = new CheckDialog(this);
        checkDialog.getContent().setText("请先登录再查看试题解析");
        checkDialog.getContent().setTextSize(17);
        checkDialog.getConfirm().setText("去登陆");
        checkDialog.getCancel().setText("取消");
        checkDialog.getTitle().setText("提示");
        checkDialog.showDialog();
        checkDialog.setOnCheckClickListener(new CheckDialog.OnCheckClickListener() {

            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setClass(ReportSpecialActivity.this, LoginActivity.class);
                startActivity(intent);
                Log.e("onConfirm", "");
                checkDialog.cancelDialog();
            }

            @Override
            public void onCancel() {
                Log.e("onCancel", "");
                checkDialog.cancelDialog();
            }
        });

    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key runs back() without calling super.onKeyUp, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监听返回键
            back();
        }
        return false;
    }

    // 返回按钮功能
    private void back() {
        // Only "每日一练" and "专项练习" name a target screen through AppManager. Any other type,
        // including the variants ending in 1, only finishes this screen.
        if (app.getType().equals("每日一练")) {
            AppManager.getAppManager().goToTargetActivity(ExperienceEverydayActivity.class);

        } else if (app.getType().equals("专项练习")) {
            AppManager.getAppManager().goToTargetActivity(Sort_ExamActivitys.class);

        }
        finish();
    }
}
