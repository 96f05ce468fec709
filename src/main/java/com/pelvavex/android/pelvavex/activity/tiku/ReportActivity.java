/*
 * Shows the answer report for one exam paper. The private initView hides the report sections, then
 * getAnserData posts the paper id and the answer id from the "answer" extra to the report
 * endpoint. Its success callback fills the header texts, feeds the parsed ReportBean to
 * AdapterReport and reveals the sections. The parsed bean is kept in a field so the analysis
 * buttons can hand it to AnalysisErrorActivity. The back key and back button return to a screen
 * chosen from app.getType(), while the restart button clears the stored answer for the paper
 * before reopening the question screen.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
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

import java.math.BigDecimal;

import okhttp3.FormBody;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commit_time)
    TextView commit_time;
    @BindView(R.id.answer_time)
    TextView answerTime;
    @BindView(R.id.average)
    TextView average;
    @BindView(R.id.allAmount)
    TextView allAmount;
    @BindView(R.id.right_num)
    TextView right_num;
    @BindView(R.id.accuracy)
    TextView accuracy;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.blank)
    View blank;
    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.reStart)
    RelativeLayout reStart;
    @BindView(R.id.analysisLr)
    LinearLayout analysisLr;

    /**
     * Writable database opened once in initView; only the restart branch uses it, to clear this
     * paper's stored answer.
     */
    private SQLiteDatabase db;
    private DbManager dbManager;
    private AdapterReport adapterReport;
    /**
     * Null until the report response parses, so an analysis tap before then puts a null "as" extra
     * into the intent.
     */
    private ReportBean bean;
    private CheckDialog checkDialog;

    @Override
    public int getContentViewId() {
        return R.layout.report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before the private initView and the request callbacks touch them.
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        initView();
        getAnserData();
    }

    /**
     * Hides the restart button, the analysis row and the scroll area, so nothing shows until
     * getAnserData's success callback makes them visible. The adapter is created here but is only
     * attached to the list after data arrives.
     */
    private void initView() {
        headname.setText("答题报告");
        title.setText(app.getExampaper_name());
        adapterReport = new AdapterReport(this);
        reStart.setVisibility(View.GONE);
        analysisLr.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled. Each of the three type strings picks a screen to return
        // to, and the first two both lead to PastExamActivity. Any other type just finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (app.getType().equals("历年真题")) {
                AppManager.getAppManager().goToTargetActivity(PastExamActivity.class);
            } else if (app.getType().equals("模拟试题")) {
                AppManager.getAppManager().goToTargetActivity(PastExamActivity.class);
            } else if (app.getType().equals("做题记录")) {
                AppManager.getAppManager().goToTargetActivity(DoProblemActivity.class);
            }
            finish();
        }
        return false;
    }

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
                intent.setClass(ReportActivity.this, LoginActivity.class);
                startActivity(intent);
                checkDialog.cancelDialog();
            }

            @Override
            public void onCancel() {
                checkDialog.cancelDialog();
            }
        });
    }

    /**
     * One handler serves four buttons. The AnalysisErrorActivity intent is built up front with the
     * answer id and the report bean, though only the two analysis branches start it.
     */
    @OnClick({R.id.back, R.id.analysis_error, R.id.analysis_all, R.id.reStart})
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, AnalysisErrorActivity.class);
        /**
         *答题识别码
         */
        intent.putExtra("answerid", getIntent().getStringExtra("answer"));
        intent.putExtra("as", bean);

        switch (v.getId()) {
            case R.id.back:
                // 返回
                if (app.getType().equals("历年真题")) {
                    AppManager.getAppManager().goToTargetActivity(PastExamActivity.class);
                } else if (app.getType().equals("模拟试题")) {
                    AppManager.getAppManager().goToTargetActivity(PastExamActivity.class);
                } else if (app.getType().equals("做题记录")) {
                    AppManager.getAppManager().goToTargetActivity(DoProblemActivity.class);
                }
                finish();
                break;
            /**
             * 错误解析
             */
            case R.id.analysis_error:
                // Both analysis branches need a login and differ only in the error type stored in
                // app: "1" here and "2" below. Without a login, the dialog offers to open
                // LoginActivity instead.
                if (UserDataUtil.getIsLogin(ReportActivity.this)) {
                    app.setErrorType("1");
                    startActivity(intent);
                } else {
                    showCheckDialog();
                }

                break;
            /**
             * 全部解析
             */
            case R.id.analysis_all:
                if (UserDataUtil.getIsLogin(ReportActivity.this)) {
                    app.setErrorType("2");
                    startActivity(intent);
                } else {
                    showCheckDialog();
                }

                break;
            /**
             * 重新做
             */
            case R.id.reStart:
                // Clears the stored answer for the current paper first. It then calls AppManager
                // toward PastExamActivity and only afterwards starts PostExamquestionActivity with
                // the same answer id, so the question screen is started last.
                dbManager.updateTabledata(db, "answer", app.getExampaper_id());
                Intent intent11 = new Intent();
                intent11.setClass(this, PostExamquestionActivity.class);
                intent11.putExtra("answer", getIntent().getStringExtra("answer"));
                AppManager.getAppManager().goToTargetActivity(PastExamActivity.class);
                startActivity(intent11);
                finish();
                break;
        }
    }

    /**
     * 获取解析报告数据
     */
    private void getAnserData() {
        // The loading dialog shown here is closed on every callback path: by the finally block on
        // success or parse failure, and by each error callback.
        dialog.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("exampaper_id", app.getExampaper_id());
        builder.add("answer_id", getIntent().getStringExtra("answer"));// 答案识别码
        builder.add("tourists", UserDataUtil.getTourists(this) + "");
        builder.add("sign", MD5Util.getSign(this));
        builder.add("php_new_123sid", UserDataUtil.getSid(this));
        // The form carries two ctype entries, the stored course selection and then the fixed "5".
        // FormBody keeps both, in that order.
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        builder.add("ctype", "5");


        OkHttputil.postNoParamHttp(builder, NetConfig.getReport(), this, new ResponseIF() {
            @Override
            public void getHttpData(String s) {

                try {

                    bean = GsonUtil.json2Bean(ReportActivity.this, s, ReportBean.class);


                    commit_time.setText("提交时间: " + bean.getData().getInfo().getCommit_time());
                    average.setText(bean.getData().getInfo().getAverage() + "");
                    // Spaces are removed and full-width colons become ASCII colons, so "12 ：30"
                    // becomes "12:30".
                    String str = bean.getData().getInfo().getTimes().replaceAll(" ", "").replaceAll("：", ":");
                    answerTime.setText("作答时间:" + str);
                    adapterReport.setData(bean);
                    adapterReport.notifyDataSetChanged();
                    listView.setFocusable(false);
                    reStart.setVisibility(View.VISIBLE);
                    analysisLr.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    dialog.cancelDialog();
                    // The adapter is attached only after setData. The blank view is shown when the
                    // resulting list has no rows.
                    listView.setAdapter(adapterReport);
                    if (listView.getCount() == 0) {
                        blank.setVisibility(View.VISIBLE);
                    } else {
                        blank.setVisibility(View.GONE);
                    }

                    // countall sums the sizes of the question lists across every body. countright
                    // counts the entries whose q_type is "0".
                    int countall = 0;
                    int countright = 0;
                    for (int i = 0; i < bean.getData().getBodys().size(); i++) {
                        countall = countall + bean.getData().getBodys().get(i).getQ_list().size();
                        for (int k = 0; k < bean.getData().getBodys().get(i).getQ_list().size(); k++) {
                            if (bean.getData().getBodys().get(i).getQ_list().get(k).getQ_type().equals("0")) {
                                countright++;
                            }
                        }


                    }


                    allAmount.setText("共" + countall + "道试题");
                    right_num.setText(countright + "");
                    // i stays 0 when there are no questions, which avoids dividing by zero and
                    // shows "0.0%". For 7 of 9, 7/9*100 is about 77.78, which rounds half-up to
                    // one decimal as "77.8%".
                    float i = 0;
                    if (countall != 0) {
                        i = (float) countright / countall * 100;
                    }
                    double f1 = new BigDecimal(i).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                    accuracy.setText(f1 + "%");
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    dialog.cancelDialog();
                }

            }

            @Override
            public void requestError() {
                dialog.cancelDialog();
                Toast.makeText(ReportActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestErrorNet() {
                dialog.cancelDialog();
                Toast.makeText(ReportActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void nologin(String s) {
                dialog.cancelDialog();
                reStart.setVisibility(View.GONE);
                analysisLr.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                Toast.makeText(ReportActivity.this, "暂无答题记录", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
