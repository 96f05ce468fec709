/*
 * Shows the analysis of wrongly answered questions in a ViewPager, one page per question, with an
 * overlay panel for collecting and changing the font size. On creation it registers with EventBus,
 * opens a writable database, wires the views and requests the analysis data over HTTP. When the
 * response arrives, it is parsed into errorDataBean and given to the adapter. A background thread
 * then seeds the local answer and collect rows and writes collected and state flags into them.
 * Page changes read those rows to colour the collect icon. An ErrorPageEvent jumps to a question,
 * and dragging past the last page opens the answer card.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.AnalysisErrorAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ErrorDataBean;
import com.pelvavex.android.pelvavex.bean.ErrorItemDataBean;
import com.pelvavex.android.pelvavex.bean.ReportBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.ErrorPageEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错题解析页面
 */
public class AnalysisErrorActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * 返回页面按钮
     */
    private ImageView back;
    /**
     * 打开答题卡
     */
    private ImageView ml;
    /**
     * 显示/隐藏收藏、调整字体面板
     */
    private ImageView fx;
    /**
     * 头布局
     */
    private LinearLayout ll_head;
    /**
     * 全部显示
     */
    private FrameLayout tablet_view;
    /**
     * 收藏和调整字体的父类布局
     */
    private LinearLayout rl_sc;
    /**
     * 调整字体大小
     */
    private LinearLayout rl_zt_add;
    /**
     * 调整字体大小（减小）
     */
    private LinearLayout rl_zt_reduce;
    //收藏图标
    private ImageView iv_sc;
    //收藏提示文字
    private TextView tv_sc;
    /**
     * 收藏
     */
    private LinearLayout rl_save;
    /**
     * 显示试题
     */
    private ViewPager viewPager;
    /**
     * viewPager适配器
     */
    private AnalysisErrorAdapter adapter;
    /**
     * 收藏、调整字体对勾框标志位
     */
    private boolean szFlag = true;
    /**
     * viewpager最右的边缘效果
     */
    private EdgeEffectCompat rightEdge;
    //报告的试卷信息
    private ReportBean reportBean;
    //字体大小
    private int textSize;
    //整个解析信息
    private ErrorDataBean errorDataBean;
    //数据库操作
    private DbManager dbManager;
    //数据库
    private SQLiteDatabase db;

    @Override
    public int getContentViewId() {
        return R.layout.activity_analysis_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy; without it pageEvent never
        // receives the jump requests.
        EventBus.getDefault().register(this);
        //设置statusbar背景颜色
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        // The manager and database must exist before the collect lookup below and before the
        // response handler, which both use db.
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        initView();
        getexamData();
        // Looks up the row for order number "1", the first page, because onPageSelected is not
        // called for the page shown at start; "收藏成功" is the same marker that the response handler
        // writes for collected questions.
        String collected  = dbManager.querySingle(db, "1", app.getExampaper_id(), "question_id", "id");
        if (dbManager.querycollected(db,collected ).equals("收藏成功")){
            //切换页面改变图标和字体颜色
            iv_sc.setImageResource(R.drawable.sc1);
            tv_sc.setTextColor(Color.parseColor("#02abec"));
        }else {
            iv_sc.setImageResource(R.drawable.sc);

            tv_sc.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void initView() {
        // The report passed under "as" is read again on the background thread to write each
        // question's state, so it has to be present in the intent.
        reportBean = (ReportBean) getIntent().getSerializableExtra("as");
        viewPager = findViewById(R.id.viewPager);
        //viewPager监听
        viewPager.setOnPageChangeListener(this);
        back = findViewById(R.id.gb_similar);
        back.setOnClickListener(this);
        fx = findViewById(R.id.fx);
        fx.setOnClickListener(this);
        //答题卡
        ml = findViewById(R.id.ml);
        ml.setOnClickListener(this);
        //收藏、调整字体、保存
        rl_sc = findViewById(R.id.rl_sc);
        ll_head = findViewById(R.id.ll_head);
        rl_save = findViewById(R.id.rl_save);
        rl_zt_add = findViewById(R.id.rl_zt_add);
        rl_zt_reduce = findViewById(R.id.rl_zt_reduce);
        tablet_view = findViewById(R.id.tablet_view);
        tablet_view.setOnClickListener(this);
        rl_sc.setOnClickListener(this);
        rl_zt_add.setOnClickListener(this);
        rl_zt_reduce.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        iv_sc = findViewById(R.id.iv_sc);
        tv_sc = findViewById(R.id.tv_sc);
        // Reads the ViewPager's private mRightEdge field by reflection so that a drag past the
        // last page can be detected; if the field is missing or of another type, the exception is
        // caught and rightEdge stays null, which turns that gesture off.
        try {
            Field mRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mRightEdge != null) {
                mRightEdge.setAccessible(true);
                rightEdge = (EdgeEffectCompat) mRightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tablet_view:
                //全部显示
                toggle(szFlag);
                break;
            case R.id.rl_zt_add:
                rl_sc.setVisibility(View.GONE);
                // textSize starts at 0 and moves in steps of 4, and a step is allowed only while
                // below 5, so increases go 0→4→8 and stop, and decreases stop at -8.
                if (textSize < 5) {
                    textSize += 4;
                }
                //字体变大
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                fx.setImageResource(R.drawable.more);
                // Called with the current szFlag, so when the panel is open (szFlag false) this
                // closes the overlay and makes back and the card button clickable again.
                toggle(szFlag);
                break;
            case R.id.rl_zt_reduce:
                rl_sc.setVisibility(View.GONE);
                if (textSize > -5) {
                    textSize -= 4;
                }
                //字体变小
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                fx.setImageResource(R.drawable.more);
                toggle(szFlag);
                break;
            case R.id.gb_similar:
                //返回
                finish();
                break;
            case R.id.ml:
                //查看答题卡
                if (errorDataBean == null) {
                    break;
                }
                Intent in = new Intent();
                in.setClass(AnalysisErrorActivity.this, ErrorReportCardActivity.class);
                in.putExtra("style", errorDataBean.getPart());
                in.putExtra("data", errorDataBean.getData());
                startActivity(in);

                break;
            case R.id.fx:
                //收藏、调整字体状况
                toggle(szFlag);
                break;
            default:
                break;
        }
    }

    /**
     * 模拟切换
     *
     * @param flag
     */
    private void toggle(boolean flag) {
        // Every caller passes szFlag, so each call flips the overlay. true shows the header, the
        // panel and tablet_view and makes back and the card button unclickable. false hides them
        // all and restores clicking, and szFlag is set to the opposite, ready for the next call.
        if (flag) {
            back.setClickable(false);
            ml.setClickable(false);
            ll_head.setVisibility(View.VISIBLE);
            rl_sc.setVisibility(View.VISIBLE);
            //全部显示
            tablet_view.setVisibility(View.VISIBLE);
            fx.setImageResource(R.drawable.more1);
            szFlag = false;
        } else {
            back.setClickable(true);
            ml.setClickable(true);
            ll_head.setVisibility(View.GONE);
            rl_sc.setVisibility(View.GONE);
            //全部显示
            tablet_view.setVisibility(View.GONE);
            fx.setImageResource(R.drawable.more);
            szFlag = true;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, but rows were stored with order number i+1, so page 0 reads row
        // "1" and page 4 reads row "5".
        String collected  = dbManager.querySingle(db, ""+(position+1), app.getExampaper_id(), "question_id", "id");
        if (dbManager.querycollected(db,collected ).equals("收藏成功")){
            //切换页面改变图标和字体颜色
            iv_sc.setImageResource(R.drawable.sc1);
            tv_sc.setTextColor(Color.parseColor("#02abec"));
        }else {
            iv_sc.setImageResource(R.drawable.sc);

            tv_sc.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any scroll state change while the right edge effect is still running means the user has
        // dragged past the last page; finish() clears the effect so that the next state change
        // does not open the card a second time.
        if (rightEdge != null && !rightEdge.isFinished() && errorDataBean != null) {
            rightEdge.finish();
            Intent intent = new Intent();
            intent.setClass(this, ErrorReportCardActivity.class);
            intent.putExtra("style", errorDataBean.getPart());
            intent.putExtra("data", errorDataBean.getData());
            startActivity(intent);
        }
    }

    //主线程监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ErrorPageEvent errorPageEvent) {
        Log.e("看看这些数据", "=接收到了");
        // The event carries a 1-based question number as text, for example "3" selects page 2; a
        // non-numeric value makes parseInt throw NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(errorPageEvent.getData()) - 1);
    }

    /**
     * 获取试题信息(每条,共某道)
     */
    private void getexamData() {
        // The loading dialog is cancelled on every callback path below, including parse failure.
        dialog.showDialog();
        // The query carries the tourist flag, an MD5 sign, the session id, the paper id, the
        // answer id from the "answerid" extra, the error type, and the selected course from
        // preferences (empty if unset).
        OkHttputil.getNoParamHttp1(NetConfig.getAnalysis() + "?tourists=" + UserDataUtil.getTourists(this) +
                        "&sign=" + MD5Util.getSign(this) + "&php_new_123sid=" + UserDataUtil.getSid(this) + "&exampaper_id=" +
                        app.getExampaper_id() + "&answer_id=" + getIntent().getStringExtra("answerid")
                        + "&exampaper_type=" + app.getErrorType() + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5", AnalysisErrorActivity.this
                , new ResponseIF() {
                    @Override
                    public void getHttpData(String result) {
                        try {
                            // Malformed JSON throws JsonSyntaxException, which is caught below to
                            // show "暂无数据" and close the dialog without setting an adapter.
                            errorDataBean = GsonUtil.json2Bean(AnalysisErrorActivity.this, result, ErrorDataBean.class);
                            //设置viewPager
                            adapter = new AnalysisErrorAdapter(AnalysisErrorActivity.this, viewPager, errorDataBean, app.getExampaper_name());
                            viewPager.setAdapter(adapter);
                            dialog.cancelDialog();
                            // The database writes run off the main thread inside one transaction,
                            // so the pager is usable as soon as the adapter is set.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    db.beginTransaction();
                                    // Seeding happens only when this paper has no rows in
                                    // "answer", so a revisit does not add duplicates; each
                                    // question gets an answer row with order number i+1 and an
                                    // empty collect row.
                                    if (!dbManager.isExistOfExam(db, app.getExampaper_id(), "answer")) {
                                        for (int i = 0; i < errorDataBean.getData().size(); i++) {
                                            //插入数据 第一个参数为dataBase，其他参数为插入的键值
                                            dbManager.insertAnswer(db, app.getExampaper_id(), errorDataBean.getData().get(i).getWrongtopic_questionid()
                                                    , errorDataBean.getData().get(i).getWrongtopic_currentnum(), errorDataBean.getData().get(i).getWrongtopic_paperid(), errorDataBean.getData().get(i).getWrongtopic_model(), "answer", "exampaper_id", "" + (i + 1));
                                            dbManager.insertCollect(db, errorDataBean.getData().get(i).getWrongtopic_questionid(), "");
                                        }
                                    }
                                    // Marks the collected question ids with the marker string that
                                    // onPageSelected and initView compare against.
                                    for (int i = 0; i < errorDataBean.getCollected().size(); i++) {
                                        dbManager.upDataCollect(db, errorDataBean.getCollected().get(i), "收藏成功");
                                    }

                                    // Walks every question of every body in the report and writes
                                    // its q_type into the "state" column of the matching row for
                                    // this paper.
                                    for (int i = 0; i < reportBean.getData().getBodys().size(); i++) {
                                        for (int j = 0; j < reportBean.getData().getBodys().get(i).getQ_list().size(); j++) {
                                            dbManager.updata(db, reportBean.getData().getBodys().get(i).getQ_list().get(j).getQ_type(), app.getExampaper_id(), reportBean.getData().getBodys().get(i).getQ_list().get(j).getQuestion_id(), "state");
                                        }
                                    }
                                    // Marking the transaction successful before ending it is what
                                    // commits the inserts and updates; ending it without that mark
                                    // rolls them back.
                                    db.setTransactionSuccessful();
                                    db.endTransaction();

                                }
                            }).start();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Toast.makeText(AnalysisErrorActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            dialog.cancelDialog();
                        }
                    }

                    @Override
                    public void requestError() {
                        // Shows a prompt to connect to the network; requestErrorNet below only
                        // closes the dialog.
                        Toast.makeText(AnalysisErrorActivity.this, "请连接网络", Toast.LENGTH_SHORT).show();
                        dialog.cancelDialog();
                    }

                    @Override
                    public void requestErrorNet() {
                        dialog.cancelDialog();
                    }

                    @Override
                    public void nologin(String msg) {
                        // Shows the message that the server sent for the not-logged-in case.
                        Toast.makeText(AnalysisErrorActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dialog.cancelDialog();
                    }
                });

    }

    private void checkdb() {
    }
}
