/*
 * Runs a timed practice session over a set of exam questions: it fetches the paper from the
 * server, seeds a local SQLite table with one row per question, and pages through the questions
 * with SpecialExamAdapter in a ViewPager. Answers arrive as DbSpecialEvent posts and are written
 * to that table; submitting reads every row back into a JSON answer map, posts it, and closes the
 * activity once the server replies. A background thread ticks the handler once a second to show
 * elapsed time, and the rest dialog pauses and restarts it. A drawing overlay, a font size panel
 * and a report card screen complete the screen. The 'isdestroy' preference, set when the first-run
 * prompt is confirmed, decides whether back offers to submit.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.SpecialChoiceAdapter;
import com.pelvavex.android.pelvavex.adapter.SpecialExamAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.AnswerBean;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.PartBean;
import com.pelvavex.android.pelvavex.bean.SpecialExamDetails;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.DbSpecialEvent;
import com.pelvavex.android.pelvavex.event.LastEvent;
import com.pelvavex.android.pelvavex.event.PageEvent;
import com.pelvavex.android.pelvavex.event.SpecialEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.Choice;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogAllUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.PaintView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own page changes and clicks; it also subscribes to EventBus events between
 * initView and onDestroy, so the paper data, the database handle and the adapter all live on this
 * one instance.
 */
public class SpecialExamActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ViewPager viewPager;
    private ImageView draft, back, ml, sz;
    private SpecialExamDetails details;
    private SpecialExamAdapter adapter;
    private TextView currentTime;
    private RelativeLayout webParent;
    private FrameLayout frameLayout;
    private String jsonresult;
    private LinearLayout rl_save, ll_head, rl_zt_add, rl_zt_reduce;
    private PaintView mPaintView;
    private ImageView gb;
    private RelativeLayout rl_time;
    /**
     * Elapsed answering time in seconds, raised by one on each handler tick and formatted by
     * getTimeFromInt for the clock and for the rest dialog.
     */
    public int second;

    //声明数据库
    private DbManager dbManager;
    private SQLiteDatabase db;
    /**
     * When true, the timer thread leaves its loop on its next one-second wake-up; set by the rest
     * dialog and by onDestroy, cleared when the rest dialog is confirmed.
     */
    private boolean isPauseTime;
    private ArrayList<PartBean> list;
    /**
     * True while the settings panel is closed, so toggle(szFlag) opens it; toggle flips it each
     * time it opens or closes the panel.
     */
    private boolean szFlag = true;
    private FrameLayout fl_sc;
    private RelativeLayout head_draft, head_title;
    /**
     * The ViewPager's right overscroll effect, read by reflection in initView; stays null if that
     * field cannot be read, which turns off the overscroll path to the report card.
     */
    private EdgeEffectCompat rightEdge;
    private FrameLayout tablet_view1;
    private LinearLayout rl_sc;
    private ImageView iv_sc;
    private TextView tv_sc;
    /**
     * True from opening the draft overlay until closeDraft runs, so closeDraft only removes the
     * PaintView when one was added.
     */
    private boolean draftIsShown = false;
    /**
     * Font size offset handed to the adapter, starting at 0 and moved in steps of 4 by the size
     * buttons.
     */
    private int textSize;

    /**
     * Carries three message codes onto the main thread: 0 is a clock tick, 120 removes the draft
     * hint image after one second, and 1 closes the activity after a submit reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                second++;
                currentTime.setText(getTimeFromInt(second));
            }
            if (msg.what == 120) {
                gb.setClickable(true);
                // Index 1 is the hint image added after the PaintView at index 0 in the draft
                // branch of onClick; gb stays unclickable until here so closeDraft cannot shift
                // the indexes first.
                frameLayout.removeViewAt(1);
            }
            if (msg.what == 1) {
                // Removes the view at index 2 of the pager's parent before finishing, after the
                // end prompt added by Choice.end to that same parent.
                webParent.removeViewAt(2);
                Log.e("finish", "msg");
                dialog.cancelDialog();
                finish();
            }

        }
    };

    /**
     * Guards both back paths so a second back press does not stack another end prompt while one is
     * on screen; both listener callbacks clear it.
     */
    private boolean endPromptShowing = false;
    /**
     * Question count for the session, taken from the 'flag' or 'count' intent extras; it selects
     * the paper URL in the default branch of getExamData, is shown in the rest dialog and is
     * passed on as 'flag' to the report card.
     */
    private int count;

    @Override
    public int getContentViewId() {
        return R.layout.activity_special_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here and removing the sticky SpecialEvent in onDestroy bounds the event
        // window to this activity's life.
        EventBus.getDefault().register(this);
        EventBus.getDefault().postSticky(new SpecialEvent());
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        //实例化数据库帮助类
        dbManager = new DbManager(SpecialExamActivity.this);
        db = dbManager.getWritableDatabase();

        initView();
        // Only positive extras replace count, so with neither extra set it stays 0; a positive
        // 'count' read later overrides 'flag'.
        if (getIntent().getIntExtra("flag", -1) > 0) {
            count = getIntent().getIntExtra("flag", -1);
        }
        Log.e("打印一下返回数据", "==" + getIntent().getIntExtra("flag", -1));
        bindListenner();
        //初始化计时器
        answerTime();
        if (getIntent().getIntExtra("count", -1) > 0) {
            count = getIntent().getIntExtra("count", -1);
        }
        // Runs before getExamData, so the isExistOfSpecial check made after the download sees the
        // table after this drop.
        dbManager.dropTable(db, "special");
        getExamData();

    }

    /**
     * Each call starts a new thread; the thread sleeps first and checks isPauseTime after waking,
     * so the first tick comes one second after the call and a pause takes effect within a second.
     */
    private void answerTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(1000);
                        if (isPauseTime)
                            break;
                        handler.sendEmptyMessage(0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 计时
     */
    private String getTimeFromInt(int second) {
        String sh;
        String sm;
        // Zero or negative input gives 00:00. The first field is whole minutes (second / 60) and
        // the second the leftover seconds: 125 gives 02:05, 59 gives 00:59. The first field is not
        // capped, so 6000 gives 100:00.
        if (second <= 0) return "00:00";
        int hour = second / 60;
        int min = second % 60;
        if (hour >= 10) sh = String.valueOf(hour); else sh = "0" + String.valueOf(hour);
        if (min >= 10) sm = String.valueOf(min); else sm = "0" + String.valueOf(min);
        return sh + ":" + sm;
    }

    private void bindListenner() {
        ml.setOnClickListener(this);
        back.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        sz.setOnClickListener(this);
    }

    private void initView() {
        rl_save = (LinearLayout) findViewById(R.id.rl_save);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        rl_zt_add = (LinearLayout) findViewById(R.id.rl_zt_add);
        rl_zt_reduce = (LinearLayout) findViewById(R.id.rl_zt_reduce);
        rl_save.setOnClickListener(this);
        rl_zt_add.setOnClickListener(this);
        rl_zt_reduce.setOnClickListener(this);
        iv_sc = (ImageView) findViewById(R.id.iv_sc);
        rl_sc = (LinearLayout) findViewById(R.id.rl_sc);
        iv_sc = (ImageView) findViewById(R.id.iv_sc);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        fl_sc = (FrameLayout) findViewById(R.id.fl_sc);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        fl_sc.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        list = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        draft = (ImageView) findViewById(R.id.draft);
        ImageView xyb = (ImageView) findViewById(R.id.xyb);
        ImageView syb = (ImageView) findViewById(R.id.syb);
        ImageView sc = (ImageView) findViewById(R.id.sc);
        draft.setOnClickListener(this);
        xyb.setOnClickListener(this);
        syb.setOnClickListener(this);
        sc.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        ml = (ImageView) findViewById(R.id.ml);
        sz = (ImageView) findViewById(R.id.sz);
        currentTime = (TextView) findViewById(R.id.currentTime);
        webParent = (RelativeLayout) viewPager.getParent();
        frameLayout = (FrameLayout) findViewById(R.id.tablet_view);
        tablet_view1 = (FrameLayout) findViewById(R.id.tablet_view1);
        head_title = (RelativeLayout) findViewById(R.id.head_title);
        head_draft = (RelativeLayout) findViewById(R.id.head_draft);
        gb = (ImageView) findViewById(R.id.gb);
        gb.setOnClickListener(this);
        // Reads ViewPager's private mRightEdge by reflection; any failure, such as the field being
        // absent in the support library in use, is caught and leaves rightEdge null.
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
            case R.id.rl_zt_add:
                rl_sc.setVisibility(View.GONE);
                // Steps are +4 only while below 5, so from 0 the size goes 4, then 8, and stops;
                // the reduce branch mirrors this down to -8, keeping the offset in {-8, -4, 0, 4,
                // 8}.
                if (textSize < 5) {
                    textSize += 4;
                }
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                sz.setImageResource(R.drawable.more);
                // szFlag is false while the panel is open, so after a size change this call closes
                // the panel.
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
                sz.setImageResource(R.drawable.more);
                toggle(szFlag);
                break;
            case R.id.back:
                // Before the paper has loaded there is nothing to submit, so back just closes;
                // once loaded it only acts when 'isdestroy' is set, and otherwise does nothing.
                if (details == null) {
                    finish();
                    return;
                }

                if ((boolean) SpUtil.get(SpecialExamActivity.this, "isdestroy", false) && !endPromptShowing) {
                    Choice.setOnCloseListener(new Choice.OnCloseListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming submits; the activity is closed later by handler message
                            // 1 once the server answers.
                            commitSpecialAnswer();
                            endPromptShowing = false;
                        }

                        @Override
                        public void onCancel() {
                            endPromptShowing = false;

                        }
                    });
                    Choice.end(SpecialExamActivity.this, (ViewGroup) viewPager.getParent());
                    endPromptShowing = true;
                }
                break;
            case R.id.fl_sc:
                toggle(false);
                break;
            case R.id.gb:
                closeDraft();
                break;
            case R.id.xyb:
                mPaintView.unDo();
                break;
            case R.id.syb:
                mPaintView.reDo();
                break;
            case R.id.sc:
                mPaintView.clear();
                break;
            case R.id.ml:
                //把传过来的style集合，只传第一部分的集合
                if (details == null) {
                    break;
                }
                list.clear();
                // Only the first part goes to the report card here, in the same way as the
                // overscroll path; LastEvent passes the whole part list.
                list.add(details.getPart().get(0));
                Intent intent = new Intent();
                intent.setClass(SpecialExamActivity.this, ReportCardSpecialActivity.class);
                intent.putExtra("style", list);
                intent.putExtra("data", details.getData());
                intent.putExtra("from", "special_exam_activity");
                intent.putExtra("ctype", details.getCtype());
                intent.putExtra("flag", count);
                startActivity(intent);
                break;
            case R.id.draft:
                // Layers the draft overlay: a screen-sized PaintView at index 0 of frameLayout,
                // then a hint image at index 1 that message 120 removes after one second.
                draftIsShown = true;
                // The close button stays disabled until the hint is removed, because closeDraft
                // removes index 0 and message 120 removes index 1.
                gb.setClickable(false);
                frameLayout.setVisibility(View.VISIBLE);
                tablet_view1.setVisibility(View.VISIBLE);
                head_draft.setVisibility(View.VISIBLE);
                head_title.setVisibility(View.GONE);
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                int screenWidth = mDisplayMetrics.widthPixels;
                int screenHeight = mDisplayMetrics.heightPixels;
                mPaintView = new PaintView(SpecialExamActivity.this, screenWidth, screenHeight);
                frameLayout.addView(mPaintView);
                mPaintView.requestFocus();
                ImageView view = new ImageView(SpecialExamActivity.this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DensityUtil.dip2px(SpecialExamActivity.this, 138);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(layoutParams);
                view.setImageDrawable(getResources().getDrawable(R.drawable.ts1));
                frameLayout.addView(view);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            handler.sendEmptyMessage(120);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.rl_time:
                Choice.setOnCloseListener(new Choice.OnCloseListener() {
                    @Override
                    public void onConfirm() {
                        isPauseTime = false;
                        answerTime();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Counts answered rows for the current pid in the database, so the rest dialog can
                // show the time so far, the total count and how many are done.
                int counts = dbManager.doSpecialProblems(db, app.getPid_id());
                Log.e("打印一下返回数据", "1=====" + count);
                Log.e("打印一下返回数据", "2=====" + app.getPid_id());
                Choice.rest(SpecialExamActivity.this, webParent, getTimeFromInt(second), count, counts);
                // Setting the flag stops the running timer thread on its next wake, and removing
                // all handler messages drops any queued tick, so the clock freezes at once;
                // confirming starts a fresh thread.
                isPauseTime = true;
                handler.removeCallbacksAndMessages(null);
                break;
            case R.id.sz:
                toggle(szFlag);
                break;
        }
    }

    /**
     * true opens the settings panel and disables back, draft and menu so they cannot be hit under
     * it; false restores them and hides the panel.
     */
    private void toggle(boolean flag) {
        if (flag) {
            back.setClickable(false);
            draft.setClickable(false);
            ml.setClickable(false);
            ll_head.setVisibility(View.VISIBLE);
            rl_sc.setVisibility(View.VISIBLE);
            fl_sc.setVisibility(View.VISIBLE);
            sz.setImageResource(R.drawable.more1);
            szFlag = false;
        } else {
            back.setClickable(true);
            draft.setClickable(true);
            ml.setClickable(true);
            ll_head.setVisibility(View.GONE);
            rl_sc.setVisibility(View.GONE);
            fl_sc.setVisibility(View.GONE);
            sz.setImageResource(R.drawable.more);
            szFlag = true;
        }
    }

    /**
     * 提交专项
     */
    private void commitSpecialAnswer() {
        //准备提交专项的答案数据
        try {
            JSONObject jsonObj = new JSONObject();
            dbManager.querySpecialExam(db, app.getPid_id(), "answer_value");
            //逐题拼接答案
            for (int i = 1; i <= dbManager.getCountSpecial(db, app.getPid_id()); i++) {
                // Rows are read by their 1-based position string, matching the "" + (i + 1) passed
                // to insertAnswer in getExamData. Each key joins paper id, model, question id and
                // current number with underscores, and maps to that row's stored answer_value.
                jsonObj.put(dbManager.specialColumn("" + i, db, "exampaper_paperid") + "_" + dbManager.specialColumn("" + i, db, "exampaper_model") + "_" + dbManager.specialColumn("" + i, db, "question_id") + "_" + dbManager.specialColumn("" + i, db, "currentnum"), dbManager.specialColumn("" + i, db, "answer_value"));
            }
            jsonresult = jsonObj.toString();
            // On any exception jsonresult keeps whatever it held before, and that value is what
            // goes into the 'parameters' field below.
            app.setAnswer(jsonresult);
            Log.e("answer数据", "=" + jsonresult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Form fields for the commit request; exampaper_id comes from the first part id stored in
        // getExamData, and the session id and sign come from the utility classes.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("exampaper_id", app.getPart_id());
        builder.add("startTime", app.getStartTime() + "");
        builder.add("parameters", jsonresult);
        builder.add("answerid", "");
        builder.add("status", "1");
        builder.add("source", "6");
        builder.add("completion", "");
        builder.add("paper_type", "1");
        builder.add("php_new_123sid", UserDataUtil.getSid(SpecialExamActivity.this));
        builder.add("tourists", UserDataUtil.getTourists(SpecialExamActivity.this) + "");
        builder.add("sign", MD5Util.getSign(this));
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        builder.add("appty", "5");
        StringBuilder sb = new StringBuilder();
        // Builds a query-style log line from the form; builder.build() is called afresh for each
        // name, value and size read.
        for (int i = 0; i < builder.build().size(); i++) {
            //会话id不写入日志
            String value = "php_new_123sid".equals(builder.build().name(i)) ? "***" : builder.build().value(i);
            sb.append(builder.build().name(i) + "=" + value);
            if (i != builder.build().size() - 1) {
                sb.append("&");
            }
        }
        LogUtil.e("commitSpecialAnswer=", NetConfig.getCommit() + "?" + sb.toString());
        // Both a '-1' flag and a parsed AnswerBean end the same way, because the finally block
        // always sends message 1 and closes the activity; a network failure only shows a toast and
        // leaves the activity open.
        OkHttputil.postNoParamHttp(builder, NetConfig.getCommit(), SpecialExamActivity.this, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                try {
                    Log.e("data", "=" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("-1")) {
                        Log.e("真的没有数据吗", "确实");
                    } else {
                        AnswerBean bean = GsonUtil.json2Bean(SpecialExamActivity.this, data, AnswerBean.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void requestError() {
            }

            @Override
            public void requestErrorNet() {
                new MyToast(SpecialExamActivity.this, 1, 1, "提交失败");

            }

            @Override
            public void nologin(String message) {

            }
        });
    }


    /**
     * Removing index 0 assumes the PaintView is still first in frameLayout, which the draft branch
     * guarantees once the hint has been removed; draftIsShown is cleared even when nothing was
     * open.
     */
    private void closeDraft() {
        if (draftIsShown) {
            frameLayout.removeViewAt(0);
            frameLayout.setVisibility(View.INVISIBLE);
            tablet_view1.setVisibility(View.INVISIBLE);
            head_draft.setVisibility(View.GONE);
            head_title.setVisibility(View.VISIBLE);
            mPaintView.clear();
        }
        draftIsShown = false;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // An unfinished right edge effect after a scroll state change means the user pulled past
        // the last page; this stops the glow and opens the report card with the first part.
        if (rightEdge != null) {
            if (!rightEdge.isFinished()) {
                rightEdge.finish();
                list.clear();
                list.add(details.getPart().get(0));
                Intent intent = new Intent();
                intent.setClass(SpecialExamActivity.this, ReportCardSpecialActivity.class);
                intent.putExtra("style", list);
                intent.putExtra("data", details.getData());
                intent.putExtra("from", "special_exam_activity");
                intent.putExtra("ctype", details.getCtype());
                intent.putExtra("flag", count);
                startActivity(intent);
            }
        }
        // State 0 is the idle state: after each settle every choice adapter the pager adapter
        // holds is refreshed, so answers made on one page show on pages already built.
        if (state == 0) {
            Map<String, SpecialChoiceAdapter> adapterChoices = adapter.getAdapterChoices();
            Collection<SpecialChoiceAdapter> values = adapterChoices.values();
            for (Iterator<SpecialChoiceAdapter> it = values.iterator(); it.hasNext(); ) {
                SpecialChoiceAdapter adapterChoice = it.next();
                adapterChoice.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread on its next wake so it no longer posts ticks after the activity
        // is gone.
        isPauseTime = true;
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(SpecialEvent.class);
        EventBus.getDefault().unregister(this);
    }

    ;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DbSpecialEvent(DbSpecialEvent event) {
        // Writes the answer carried by the event into the row for its current number, which is the
        // data commitSpecialAnswer later reads back.
        dbManager.upSpecialdata(db, event.getAnswer(), event.getCurrentNum());
    }

    ;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(PageEvent event) {
        // The event data is a 1-based question number, so "3" selects page index 2; a non-numeric
        // value throws NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(event.getData()) - 1);
    }

    ;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dbEvent(DbSpecialEvent event) {
        dbManager.upSpecialdata(db, event.getAnswer(), event.getCurrentNum());
    }

    ;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LastEvent(LastEvent event) {
        // Opens the report card with every part of the paper; it reads details without a null
        // check, so it needs the paper to have loaded.
        if (event.isFlag()) {
            Intent intent = new Intent();
            intent.setClass(SpecialExamActivity.this, ReportCardSpecialActivity.class);
            intent.putExtra("style", details.getPart());
            intent.putExtra("data", details.getData());
            intent.putExtra("from", "special_exam_activity");
            intent.putExtra("ctype", details.getCtype());
            intent.putExtra("flag", count);
            startActivity(intent);
        }
    }

    ;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes any open draft first, then, when the paper has loaded and 'isdestroy' is set,
        // shows the end prompt as the back image does; confirming here also shows the loading
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeDraft();
            if (details != null) {
                if ((boolean) SpUtil.get(SpecialExamActivity.this, "isdestroy", false) && !endPromptShowing) {
                    Choice.setOnCloseListener(new Choice.OnCloseListener() {
                        @Override
                        public void onConfirm() {
                            commitSpecialAnswer();
                            dialog.showDialog();
                            endPromptShowing = false;
                        }

                        @Override
                        public void onCancel() {
                            endPromptShowing = false;

                        }
                    });
                    Choice.end(SpecialExamActivity.this, (ViewGroup) viewPager.getParent());
                    endPromptShowing = true;
                }
                // Every branch returns false without calling super.onKeyDown.
                return false;
            }
            return false;
        }
        return false;
    }
    ;


    /**
     * Shows the loading dialog and picks one of four URLs from the intent extras, checked in
     * order: 'exampaper_id' (next paper), 'special' (redo by answer id), 'type' (error questions),
     * and otherwise the paper for count with pid and id. The callbacks cancel the dialog on every
     * outcome.
     */
    private void getExamData() {
        dialog.showDialog();
        //获取试卷数据
        String url = "";
        try {
            // Each branch appends the session id, tourist flag, sign, selected course and appty;
            // the last branch sends ctype twice, once fixed at 1 and once from the course
            // preference.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("exampaper_id"))) {

                url = NetConfig.getNextData(getIntent().getStringExtra("exampaper_id"), getIntent().getStringExtra("answer_id")) + "?php_new_123sid=" + UserDataUtil.getSid(SpecialExamActivity.this) + "&tourists=" + UserDataUtil.getTourists(SpecialExamActivity.this) + "&sign=" + MD5Util.getSign(this) + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5";
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("special"))) {

                url = NetConfig.getAgainData(getIntent().getStringExtra("answer_id")) + "?php_new_123sid=" + UserDataUtil.getSid(SpecialExamActivity.this) + "&tourists=" + UserDataUtil.getTourists(SpecialExamActivity.this) + "&sign=" + MD5Util.getSign(this) + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5";
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                url = NetConfig.getErrorPager(null, getIntent().getStringExtra("id"), getIntent().getStringExtra("pid"), UserDataUtil.getSid(SpecialExamActivity.this), UserDataUtil.getTourists(SpecialExamActivity.this) + "", MD5Util.getSign(this), getIntent().getStringExtra("type")) + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5";
            } else {
                url = NetConfig.getSprcialPaper(count) + "?pid=" + getIntent().getStringExtra("pid") + "&id=" + getIntent().getStringExtra("id") + "&ctype=1&php_new_123sid=" + UserDataUtil.getSid(SpecialExamActivity.this) + "&tourists=" + UserDataUtil.getTourists(SpecialExamActivity.this) + "&sign=" + MD5Util.getSign(this) + "&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //会话id不写入日志
        LogUtil.e("specialUrl", "===" + url.replaceAll("php_new_123sid=[^&]*", "php_new_123sid=***"));
        OkHttputil.getDataHttp(url, SpecialExamActivity.this, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                LogAllUtil.LogShitou(data);
                dialog.cancelDialog();
                details = GsonUtil.json2Bean(SpecialExamActivity.this, data, SpecialExamDetails.class);
                if (details == null) {
                    Toast.makeText(SpecialExamActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    // 'remind' defaults to true, so this prompt appears only on the first load; it
                    // is written false before showing so it never repeats.
                    if ((boolean) SpUtil.get(SpecialExamActivity.this, "remind", true)) {
                        SpUtil.put(SpecialExamActivity.this, "remind", false);
                        Choice.singleSelection(SpecialExamActivity.this, (ViewGroup) viewPager.getParent());
                        Choice.setOnCloseListener(new Choice.OnCloseListener() {
                            @Override
                            public void onConfirm() {
                                // This preference is what both back paths check before offering to
                                // submit.
                                SpUtil.put(SpecialExamActivity.this, "isdestroy", true);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    // Reached only when details parsed, so data is not empty here in practice; the
                    // empty branch disables the menu, rest and settings controls.
                    if (TextUtils.isEmpty(data)) {
                        //不可以点击
                        ml.setClickable(false);
                        rl_time.setClickable(false);
                        sz.setClickable(false);
                    } else {
                        ml.setClickable(true);
                        ml.setClickable(true);
                        sz.setClickable(true);
                        //头部的数据
                        app.setExampaper_content(data);
                        Log.e("打印一下结果数据", "=" + details.getPart().get(0).getPart_name());
                        // Reads part 0, so a paper with no parts throws here; the part id becomes
                        // exampaper_id when answers are submitted.
                        app.setPart_id(details.getPart().get(0).getPart_id());//Part的ID获得
                        app.setExampaper_name(details.getPart().get(0).getPart_name());//Part的Name获得
                        app.setAllCount(details.getData().size() + "");//总的数量获得
                        //查询数据库判断存不存在
                        if (!dbManager.isExistOfSpecial(db, app.getPid_id())) {
                            //不存在创建
                            for (int i = 0; i < details.getData().size(); i++) {
                                // Seeds one row per question only when no rows exist for this pid,
                                // using 1-based positions as the last argument, and adds an empty
                                // collect row for each question id.
                                dbManager.insertAnswer(db, app.getPid_id(),
                                        details.getData().get(i).getExampaper_questionid(),
                                        details.getData().get(i).getExampaper_currentnum(),
                                        details.getData().get(i).getExampaper_paperid(),
                                        details.getData().get(i).getExampaper_model(),
                                        "special",
                                        "pid_id",
                                        "" + (i + 1));
                                dbManager.insertCollect(db, details.getData().get(i).getExampaper_questionid(), "");

                            }
                        }

                        // Marks each question id the server lists as collected in the local
                        // collect table.
                        for (int i = 0; i < details.getCollected().size(); i++) {
                            //更新
                            dbManager.upDataCollect(db, details.getCollected().get(i), "收藏成功");

                        }

                        // The adapter gets the question list, the first part's name, the total as
                        // a string and the paper image, and is set on the pager only after the
                        // database rows exist.
                        adapter = new SpecialExamAdapter(SpecialExamActivity.this, viewPager, details.getData(), app.getExampaper_name(), details.getData().size() + "", details.getExampaper_img());
                        viewPager.setAdapter(adapter);
                    }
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
            public void nologin(String message) {
                dialog.cancelDialog();
            }
        });
    }

    @Override
    protected void onStop() {
        // Closes the drawer on the visible page when the activity stops; getDrawer returns null
        // before the paper loads.
        MultiDirectionSlidingDrawer drawer = getDrawer();
        if (drawer != null)
            drawer.closeDrawer();
        super.onStop();
    }

    private MultiDirectionSlidingDrawer getDrawer() {
        MultiDirectionSlidingDrawer drawer = null;
        if (viewPager == null || details == null)
            return null;

        // Takes the first pager child on page 0 and the second child on any other page, then looks
        // up drawer1 inside it.
        if (viewPager.getCurrentItem() == 0)
            drawer = (MultiDirectionSlidingDrawer) viewPager.getChildAt(0).findViewById(R.id.drawer1);
        else
            drawer = (MultiDirectionSlidingDrawer) viewPager.getChildAt(1).findViewById(R.id.drawer1);

        return drawer;
    }
}
