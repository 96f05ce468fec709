/*
 * Shows wrong-question analyses in a ViewPager, in one of two modes chosen by the type intent
 * extra. One mode shows a delete button and loads from NetConfig.getErrorData. The other shows a
 * report-card button, reads collection state from a local SQLite database, and, after loading,
 * seeds that database on a background thread via checkdb. Both modes load JSON into errorDataBean
 * through getexamData and build an AnalysisErrorAdapter from it. Page changes refresh the collect
 * icon from the database. An ErrorPageEvent jumps to a page, and over-scrolling past the last page
 * opens the report card. szFlag tracks whether the overlay panel with font-size controls is shown.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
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
import com.pelvavex.android.pelvavex.bean.ReportBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.ErrorPageEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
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
 * 描述：错题解析
 */
public class ErrorAnalysisErrorActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ImageView back;
    //答案解析
    private ViewPager viewPager;
    private AnalysisErrorAdapter adapter;
    private ReportBean reportBean;
    /**
     * ViewPager's private right-edge glow, read by reflection in initView; stays null if that
     * lookup fails, which disables the over-scroll jump to the report card.
     */
    private EdgeEffectCompat rightEdge;
    private ImageView fx, iv_sc, ml, delete;
    private String type;
    private FrameLayout tablet_view;
    /**
     * True while the overlay panel is hidden; toggle flips it on every call.
     */
    private boolean szFlag = true;
    private TextView tv_sc;
    private DbManager dbManager;
    /**
     * One writable handle, shared by the UI-thread lookups and the background thread in checkdb.
     */
    private SQLiteDatabase db;
    private LinearLayout rl_sc, ll_head, rl_save, rl_zt_add, rl_zt_reduce;
    /**
     * Null until the first response parses; the ml and delete handlers check it before use.
     */
    private ErrorDataBean errorDataBean;
    private String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_analysis_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so pageEvent only receives ErrorPageEvent
        // while this screen exists.
        EventBus.getDefault().register(this);
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        // Must run before the mode branch, which uses delete and ml; dealDataBase also needs
        // viewPager, iv_sc and tv_sc.
        initView();
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("错题库")) {
            Log.e("errorDataBean", "+=======+错题库++");
            delete.setVisibility(View.VISIBLE);
            ml.setVisibility(View.GONE);
            url = NetConfig.getErrorData(getIntent().getStringExtra("id"), getIntent().getStringExtra("pid"), UserDataUtil.getSid(this), MD5Util.getSign(this), "error") + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5";
        } else {
            ml.setVisibility(View.VISIBLE);
            // No adapter is set yet, so the current item is 0 and the lookup uses key "1".
            dealDataBase();
            url = NetConfig.getAnalysis() + "?tourists=" + UserDataUtil.getTourists(this) + "&sign=" + MD5Util.getSign(this) + "&php_new_123sid=" + UserDataUtil.getSid(this) + "&exampaper_id=" + app.getPart_id() + "&answer_id=" + getIntent().getStringExtra("answerid") + "&exampaper_type=" + app.getErrorType() + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5";
        }
        getexamData();
    }

    public void dealDataBase() {
        // Pages are zero-based, but checkdb stores rows with (i + 1) as their index, so page 0
        // maps to key "1" and page 4 to "5".
        String problem_id = dbManager.querySpecial(db, viewPager.getCurrentItem() + 1 + "", "question_id");
        String career2 = dbManager.querycollected(db, problem_id);
        // The compared marker is the same string checkdb writes through upDataCollect;
        // insertCollect stores "" for questions not collected.
        if (career2.equals("收藏成功")) {
            iv_sc.setImageResource(R.drawable.sc1);
            tv_sc.setTextColor(Color.parseColor("#02abec"));
        } else {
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
        reportBean = (ReportBean) getIntent().getSerializableExtra("as");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        back = (ImageView) findViewById(R.id.gb_similar);
        back.setOnClickListener(this);
        fx = (ImageView) findViewById(R.id.fx);//更多
        fx.setOnClickListener(this);
        ml = (ImageView) findViewById(R.id.ml);
        ml.setOnClickListener(this);
        delete = (ImageView) findViewById(R.id.delete);
        delete.setOnClickListener(this);
        try {
            // If the field is absent, or the cast or access fails, the exception is caught and
            // rightEdge stays null.
            Field mRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mRightEdge != null) {
                mRightEdge.setAccessible(true);
                rightEdge = (EdgeEffectCompat) mRightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rl_sc = (LinearLayout) findViewById(R.id.rl_sc);//收藏布局
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        rl_save = (LinearLayout) findViewById(R.id.rl_save);
        rl_zt_add = (LinearLayout) findViewById(R.id.rl_zt_add);//字体变大
        rl_zt_reduce = (LinearLayout) findViewById(R.id.rl_zt_reduce);//字体变小

        tablet_view = (FrameLayout) findViewById(R.id.tablet_view);
        rl_sc.setOnClickListener(this);
        tablet_view.setOnClickListener(this);
        rl_zt_add.setOnClickListener(this);
        rl_zt_reduce.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        iv_sc = (ImageView) findViewById(R.id.iv_sc);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
    }

    /**
     * Font offset passed to the adapter. Each tap changes it by 4, but only while below 5 or above
     * -5: 0 → 4 → 8 then stops, and likewise 0 → -4 → -8.
     */
    private int textSize = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tablet_view:
                LogUtil.e("tablet_view", "++++++");
                toggle(szFlag);
                break;
            case R.id.rl_zt_add:
                rl_sc.setVisibility(View.GONE);
                if (textSize < 5) {
                    textSize += 4;
                }
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                fx.setImageResource(R.drawable.more);
                // Calling toggle with the current flag flips the panel, closing it after a resize
                // made from the open panel.
                toggle(szFlag);
                break;
            case R.id.rl_zt_reduce:
                rl_sc.setVisibility(View.GONE);
                if (textSize > -5) {
                    textSize -= 4;
                }
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                fx.setImageResource(R.drawable.more);
                toggle(szFlag);
                break;
            case R.id.gb_similar:
                finish();
                break;
            case R.id.ml:
                // Nothing has loaded yet, so there is no part or data to pass to the report card.
                if (errorDataBean == null) {
                    break;
                }
                Intent errorintent = new Intent();
                errorintent.setClass(this, ErrorReportCardActivity.class);
                errorintent.putExtra("style", errorDataBean.getPart());
                errorintent.putExtra("data", errorDataBean.getData());
                startActivity(errorintent);
                break;
            case R.id.fx:
                toggle(szFlag);
                break;
            case R.id.delete:
                // The ViewPager position indexes errorDataBean's list directly, so it is only used
                // when that list is non-empty.
                if (errorDataBean != null && errorDataBean.getData().size() > 0) {
                    Log.e("获取当前界面的数据", "====" + viewPager.getCurrentItem());
                    int cunrrentnum = viewPager.getCurrentItem();
                    dealDelete(cunrrentnum);
                }
                break;
        }
    }

    private void toggle(boolean szFlag) {
        // Showing the overlay makes back and ml unclickable while it is open; hiding it restores
        // both.
        if (szFlag) {
            back.setClickable(false);
            ml.setClickable(false);

            ll_head.setVisibility(View.VISIBLE);
            rl_sc.setVisibility(View.VISIBLE);
            tablet_view.setVisibility(View.VISIBLE);
            fx.setImageResource(R.drawable.more1);
            this.szFlag = false;
        } else {
            back.setClickable(true);
            ml.setClickable(true);

            ll_head.setVisibility(View.GONE);
            tablet_view.setVisibility(View.GONE);
            rl_sc.setVisibility(View.GONE);
            fx.setImageResource(R.drawable.more);
            this.szFlag = true;
        }
    }

    private void dealDelete(final int cunrrentnum) {

        // The delete request is keyed by the current item's analysis id; the error callbacks leave
        // the local list unchanged.
        OkHttputil.getNoParamHttp1(NetConfig.delete(UserDataUtil.getSid(this), MD5Util.getSign(this), errorDataBean.getData().get(cunrrentnum).getWrongtopic_analysid()) + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5", this, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                Log.e("成功了吗", "===" + s);
                // Any delivered response body removes the item locally, without the body being
                // inspected.
                errorDataBean.getData().remove(cunrrentnum);
                // The adapter is rebuilt rather than notified. Reselecting the same index then
                // shows the question that followed the deleted one, and ViewPager clamps the index
                // to the last page if the deleted item was last.
                adapter = new AnalysisErrorAdapter(ErrorAnalysisErrorActivity.this, viewPager, errorDataBean, app.getExampaper_name());
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(cunrrentnum);
            }

            @Override
            public void requestError() {

            }

            @Override
            public void requestErrorNet() {

            }

            @Override
            public void nologin(String string) {

            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Same lookup as dealDataBase, applied to the newly selected page.
        String problem_id = dbManager.querySpecial(db, viewPager.getCurrentItem() + 1 + "", "question_id");
        String career2 = dbManager.querycollected(db, problem_id);
        if (career2.equals("收藏成功")) {
            iv_sc.setImageResource(R.drawable.sc1);
            tv_sc.setTextColor(Color.parseColor("#02abec"));
        } else {
            iv_sc.setImageResource(R.drawable.sc);
            tv_sc.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // An unfinished edge glow means the user pulled past the last page; the glow is cleared
        // and the report card opens with the current part and data.
        if (rightEdge != null && !rightEdge.isFinished()) {
            rightEdge.finish();
            Intent intent = new Intent();
            intent.setClass(this, ErrorReportCardActivity.class);
            intent.putExtra("style", errorDataBean.getPart());
            intent.putExtra("data", errorDataBean.getData());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ErrorPageEvent event) {
        Log.e("看看这些数据", "=接收到了");
        // The event carries a one-based page number as text, so "3" selects index 2.
        viewPager.setCurrentItem(Integer.parseInt(event.getData()) - 1);
    }

    private void getexamData() {
        // The dialog is cancelled on success, on a parse failure and in each error callback.
        dialog.showDialog();
        Log.e("errorDataBean", "+=======+dialog.showDialog();++");
        OkHttputil.getNoParamHttp1(url, this, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                Log.e("errorDataBean", "++sss++" + s);
                try {
                    errorDataBean = GsonUtil.json2Bean(ErrorAnalysisErrorActivity.this, s, ErrorDataBean.class);
                    Log.e("errorDataBean", "++++" + errorDataBean.toString());
                    adapter = new AnalysisErrorAdapter(ErrorAnalysisErrorActivity.this, viewPager, errorDataBean, app.getExampaper_name());
                    viewPager.setAdapter(adapter);
                    dialog.cancelDialog();
                    // Only the non-error-bank mode seeds the local database, matching the branch
                    // in initView that reads from it.
                    if (TextUtils.isEmpty(type) || !type.equals("错题库")) {
                        checkdb();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    dialog.cancelDialog();
                }
            }

            @Override
            public void requestError() {
                dialog.cancelDialog();
                Toast.makeText(ErrorAnalysisErrorActivity.this, "请连接网络", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void requestErrorNet() {
                dialog.cancelDialog();

            }

            @Override
            public void nologin(String string) {
                Toast.makeText(ErrorAnalysisErrorActivity.this, string, Toast.LENGTH_SHORT).show();
                dialog.cancelDialog();
            }
        });
    }

    /**
     * 开启一个线程，向sql中添加数据
     */
    private void checkdb() {
        // Runs after errorDataBean is set, and writes all rows inside one transaction on the
        // shared database handle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                db.beginTransaction();
                // Question rows are inserted only if none exist yet for this pid, so reopening the
                // screen does not duplicate them; the collected and error updates below are
                // applied every time.
                boolean b = dbManager.isExistOfSpecial(db, app.getPid_id());
                if (!b) {
                    for (int i = 0; i < errorDataBean.getData().size(); i++) {
                        // Each question is stored with its one-based position (i + 1), which is
                        // the key used by dealDataBase and onPageSelected.
                        dbManager.insertAnswer(db, app.getPid_id(), errorDataBean.getData().get(i).getWrongtopic_questionid(), errorDataBean.getData().get(i).getWrongtopic_currentnum(),
                                errorDataBean.getData().get(i).getWrongtopic_paperid(), errorDataBean.getData().get(i).getWrongtopic_model(),
                                "special", "pid_id", (i + 1) + "");
                        dbManager.insertCollect(db, errorDataBean.getData().get(i).getWrongtopic_questionid(), "");
                    }
                }
                // Marks each server-reported collected id, so the icon lookups see the marker
                // string.
                for (int j = 0; j < errorDataBean.getCollected().size(); j++) {
                    dbManager.upDataCollect(db, errorDataBean.getCollected().get(j), "收藏成功");
                }
                // reportBean comes from the "as" intent extra; each question in every body gets
                // its q_type written as error data.
                for (int i = 0; i < reportBean.getData().getBodys().size(); i++) {
                    for (int j = 0; j < reportBean.getData().getBodys().get(i).getQ_list().size(); j++) {
                        dbManager.upSpecialErrordata(db, reportBean.getData().getBodys().get(i).getQ_list().get(j).getQ_type(), reportBean.getData().getBodys().get(i).getQ_list().get(j).getQuestion_id());
                    }
                }
                // Committing after all writes means the inserts and updates become visible
                // together when endTransaction runs.
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }).start();
    }
}
