/*
 * Runs a timed daily practice exam. On creation it resets shared application state, drops the
 * "special" table, requests the question set and starts a one-second timer. A successful response
 * is parsed into SpecialExamDetails and shown through the ViewPager adapter. The same response
 * seeds one answer row per question into the local database, and DbSpecialEvent updates those rows
 * as the user answers. Leaving with data loaded shows an end prompt only once the "isdestroy"
 * preference is true; confirming reads the rows back into JSON and posts them, and handler message
 * 1 then closes the screen. The report card opens from the menu icon, from an overscroll past the
 * right edge, or from a LastEvent.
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

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.EveryDayChoiceAdater;
import com.pelvavex.android.pelvavex.adapter.EveryDayExcriseAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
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
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.PaintView;

import java.io.Serializable;
import java.lang.reflect.Field;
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
 * 每日一练考试
 */
public class ExperienceEverydayActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ImageView back;
    private ImageView gb;
    private ViewPager viewPager;
    /**
     * Sent as the "flag" extra with every report card intent; the local count in the rest branch
     * of onClick shadows it and does not change it.
     */
    private int count = 15;
    private FrameLayout frameLayout;
    /**
     * Tracks whether the draft overlay is up, so closeDraft removes the paint view only while it
     * is shown.
     */
    private boolean draftIsShown = false;
    private ImageView draft;
    private TextView currentTime;
    /**
     * Elapsed answer time in seconds, incremented only by handler message 0 on the main thread.
     */
    public int second;
    /**
     * True while the settings panel is hidden, so toggle(szFlag) opens it; toggle flips this value
     * each time.
     */
    private boolean szFlag = true;
    /**
     * Polled by the timer thread after each one-second sleep; once true, that thread stops sending
     * ticks and exits.
     */
    private boolean isPauseTime;
    private ImageView sz;
    private EveryDayExcriseAdapter adapter;
    private LinearLayout rl_sc, rl_save, rl_zt_add, rl_zt_reduce;
    private PaintView mPaintView;
    private ImageView ml;
    private MyApplication app;
    private FrameLayout tablet_view1;
    private RelativeLayout webParent;
    /**
     * Created in initView(), which must run before dropTable and every later database call.
     */
    private DbManager dbManager;
    private SQLiteDatabase db;
    /**
     * Stays null until a response parses; the back, menu and rest handlers check it before using
     * question data.
     */
    private SpecialExamDetails details;
    /**
     * Answer JSON built by commitSpecialAnswer and sent as the "parameters" field.
     */
    private String jsonresult;
    private ImageView iv_sc;
    private TextView tv_sc, tv_add, tv_reduce;
    private LinearLayout ll_head;
    private RelativeLayout rl_time, head_draft, head_title;
    private FrameLayout fl_sc;

    @Override
    public int getContentViewId() {
        return R.layout.activity_experience_everyday;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers first so the subscriber methods below can receive events; the sticky
        // SpecialEvent remains available to later subscribers until onDestroy removes it.
        EventBus.getDefault().register(this);
        EventBus.getDefault().postSticky(new SpecialEvent());
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        app = (MyApplication) getApplication();
        // Creates dbManager and db, so it has to come before the dropTable call below.
        initView();
        app.clear();
        app.setType("每日一练");

        // Drops the "special" table before data arrives, so rows from an earlier session are not
        // reused; the response handler inserts rows again when isExistOfSpecial finds none for the
        // paper.
        dbManager.dropTable(db, "special");
        LogUtil.e("change", "========");
        getEveryDayData();//获取数据
        // The timer starts at once, before the question data has loaded.
        answerTime();
    }

    //取消EventBus的注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread at its next wake-up and drops queued ticks, hint-removal and
        // finish messages, so none of them touches views after destruction.
        isPauseTime = true;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().removeStickyEvent(SpecialEvent.class);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Formats a second count as zero-padded mm:ss, and returns "00:00" for zero or negative input.
     * For example, 125 gives 2 minutes and 5 seconds, "02:05"; 3725 gives "62:05", because minutes
     * are not capped at 59.
     */
    private static String getTimeFromInt(int times) {
        StringBuffer sb = new StringBuffer();
        String str = "00:00";
        if (times <= 0) {
            return str;
        } else {
            int minutes = times / 60;
            int second = times % 60;
            if (minutes >= 10) {
                sb.append(minutes + "").append(":");
            } else {
                sb.append("0").append(minutes + "").append(":");
            }

            if (second >= 10) {
                sb.append(second + "");
            } else {
                sb.append("0").append(second + "");
            }

            return sb.toString();
        }

    }

    /**
     * ViewPager's private right-edge overscroll effect, read by reflection; it is active when the
     * user drags past the last page.
     */
    private EdgeEffectCompat rightEdge;

    /**
     * Opens the writable database, looks up the views and wires every clickable view to onClick.
     */
    private void initView() {
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        back = (ImageView) findViewById(R.id.back);
        draft = (ImageView) findViewById(R.id.draft);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        rl_time.setOnClickListener(this);
        draft.setOnClickListener(this);
        back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        // The ViewPager's parent; the rest and end prompts attach to this ViewGroup, and handler
        // message 1 removes its child at index 2.
        webParent = (RelativeLayout) viewPager.getParent();
        gb = (ImageView) findViewById(R.id.gb);
        gb.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.tablet_view);
        tablet_view1 = (FrameLayout) findViewById(R.id.tablet_view1);
        head_title = (RelativeLayout) findViewById(R.id.head_title);
        head_draft = (RelativeLayout) findViewById(R.id.head_draft);
        currentTime = (TextView) findViewById(R.id.currentTime);
        ImageView xyb = (ImageView) findViewById(R.id.xyb);
        //重做
        ImageView syb = (ImageView) findViewById(R.id.syb);
        //清除全部
        ImageView sc = (ImageView) findViewById(R.id.sc);
        xyb.setOnClickListener(this);
        syb.setOnClickListener(this);
        sc.setOnClickListener(this);
        sz = (ImageView) findViewById(R.id.sz);
        sz.setOnClickListener(this);
        rl_sc = (LinearLayout) findViewById(R.id.rl_sc);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        fl_sc = (FrameLayout) findViewById(R.id.fl_sc);
        rl_save = (LinearLayout) findViewById(R.id.rl_save);
        rl_zt_add = (LinearLayout) findViewById(R.id.rl_zt_add);
        rl_zt_reduce = (LinearLayout) findViewById(R.id.rl_zt_reduce);
        rl_save.setOnClickListener(this);
        rl_zt_add.setOnClickListener(this);
        rl_zt_reduce.setOnClickListener(this);
        iv_sc = (ImageView) findViewById(R.id.iv_sc);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_reduce = (TextView) findViewById(R.id.tv_reduce);
        fl_sc.setOnClickListener(this);
        ml = (ImageView) findViewById(R.id.ml);
        ml.setOnClickListener(this);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        try {
            // getDeclaredField throws rather than returning null when the field is absent, so on
            // any failure rightEdge stays null and the overscroll shortcut to the report card is
            // skipped.
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (rightEdgeField != null) {
                rightEdgeField.setAccessible(true);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Font offset passed to the adapter in steps of 4. From 0, repeated increases give 4, then 8,
     * and stop because 8 is not below 5; repeated decreases stop at -8. So the range is -8 to 8.
     */
    private int textSize;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zt_add:
                rl_sc.setVisibility(View.GONE);
                if (textSize < 5)
                    textSize += 4;
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                sz.setImageResource(R.drawable.more);
                // The panel is open when these buttons are reachable, so szFlag is false and this
                // call closes the panel.
                toggle(szFlag);
                break;
            case R.id.rl_zt_reduce:
                rl_sc.setVisibility(View.GONE);
                if (textSize > -5)
                    textSize -= 4;
                if (adapter != null) {
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
                sz.setImageResource(R.drawable.more);
                toggle(szFlag);
                break;
            case R.id.back:
                // Without loaded data the screen just closes; with data it reacts only when the
                // "isdestroy" preference is true, otherwise the tap does nothing.
                if (details == null) {
                    finish();
                } else {
                    boolean as = (boolean) SpUtil.get(this, "isdestroy", false);
                    if (as == true && endPromptShowing == false) {
                        // The listener is registered on Choice before the prompt is shown;
                        // confirming submits the answers, and either choice clears
                        // endPromptShowing.
                        Choice.setOnCloseListener(new Choice.OnCloseListener() {
                            @Override
                            public void onConfirm() {
                                commitSpecialAnswer();
                                endPromptShowing = false;
                            }

                            @Override
                            public void onCancel() {
                                endPromptShowing = false;

                            }
                        });

                        Choice.end(this, (ViewGroup) viewPager.getParent());
                        // Blocks a second end prompt from stacking on repeated taps until the
                        // first one is answered.
                        endPromptShowing = true;
                    }
                }
                break;
            case R.id.fl_sc:
                // Tapping the shaded area behind the settings panel closes it.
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
                // The report card needs the parts and questions from the response.
                if (details == null) break;
                //报告卡
                Intent intent = new Intent();
                intent.setClass(this, ReportCardSpecialActivity.class);
                intent.putExtra("style", (Serializable) details.getPart());
                intent.putExtra("data", (Serializable) details.getData());
                intent.putExtra("flag", count);
                intent.putExtra("ctype", details.getCtype());
                intent.putExtra("from", "ExperienceEverydayActivity");
                startActivity(intent);
                break;
            case R.id.draft://草稿

                // gb stays disabled until message 120 removes the hint image. The code relies on
                // the paint view being frame child 0 and the hint child 1; closing early would
                // shift the hint to index 0 before removeViewAt(1) runs.
                draftIsShown = true;
                gb.setClickable(false);
                frameLayout.setVisibility(View.VISIBLE);
                tablet_view1.setVisibility(View.VISIBLE);
                head_draft.setVisibility(View.VISIBLE);
                head_title.setVisibility(View.GONE);
                // The drawing canvas is sized to the full display in pixels.
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                int w = mDisplayMetrics.widthPixels;
                int h = mDisplayMetrics.heightPixels;


                mPaintView = new PaintView(this, w, h);

                frameLayout.addView(mPaintView);

                mPaintView.requestFocus();
                ImageView textView = new ImageView(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Places the hint image 138dp below the top, centred horizontally over the canvas.
                layoutParams.topMargin = DensityUtil.dip2px(this, 138);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                textView.setLayoutParams(layoutParams);
                textView.setImageDrawable(getResources().getDrawable(R.drawable.ts1));
                frameLayout.addView(textView);
                // After one second this posts message 120, so the hint removal and re-enabling of
                // gb happen on the main thread.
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
            case R.id.rl_time://休息
                if (details == null) break;


                // Confirming the rest prompt clears the pause flag and starts a new timer thread.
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
                // Number of answered questions for the current paper, shown in the rest prompt
                // next to the total question count.
                int count = dbManager.doSpecialProblems(db, app.getExampaper_name());
                LogUtil.e("counts", "=========" + count);
                // Shows the rest prompt with the elapsed time in mm:ss; the parseInt round trip
                // yields the plain question count.
                Choice.rest(this, webParent, getTimeFromInt(second), Integer.parseInt(details.getData().size() + ""), count);
                // Pauses the timer and purges queued ticks, so the displayed time freezes while
                // resting.
                isPauseTime = true;
                handler.removeCallbacksAndMessages(null);
                break;
            case R.id.sz:

                toggle(szFlag);

                break;
        }

    }

    /**
     * true opens the settings panel and disables the back, draft and report card buttons
     * underneath it; false restores them. szFlag records which state is current.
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


    private boolean endPromptShowing = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK && details != null) {
            boolean as = (boolean) SpUtil.get(this, "isdestroy", false);
            if (as == true && endPromptShowing == false) {
                Choice.setOnCloseListener(new Choice.OnCloseListener() {
                    @Override
                    public void onConfirm() {
                        commitSpecialAnswer();
                        endPromptShowing = false;

                    }

                    @Override
                    public void onCancel() {
                        endPromptShowing = false;

                    }
                });
                Choice.end(this, (ViewGroup) viewPager.getParent());
                endPromptShowing = true;
            }
        }
        return false;
    }

    /**
     * Reads each stored row, numbered from 1 up to getCountSpecial, into a JSON object whose key
     * joins paperid, model, question_id and currentnum with underscores, and whose value is
     * answer_value. For example, paperid 12, model 1, question 345, number 3 gives key
     * "12_1_345_3". The JSON is posted with the start time and part id, and the response ends the
     * activity.
     */
    private void commitSpecialAnswer() {
        //题目序号从1开始
        try {
            JSONObject jsonObj = new JSONObject();
            LogUtil.e("getExampaper_name", "=" + app.getExampaper_name());
            dbManager.querySpecialExam(db, app.getExampaper_name(), "answer_value");
            // The loop bound is queried again on each pass.
            for (int i = 1; i <= dbManager.getCountSpecial(db, app.getExampaper_name()); i++) {
                jsonObj.put(dbManager.specialColumn(i + "", db, "exampaper_paperid") + "_" + dbManager.specialColumn(i + "", db, "exampaper_model") + "_" + dbManager.specialColumn(i + "", db, "question_id") + "_" + dbManager.specialColumn(i + "", db, "currentnum"), dbManager.specialColumn(i + "", db, "answer_value"));
            }
            jsonresult = jsonObj.toString();
            // Also stores the answer JSON on the application object.
            app.setAnswer(jsonresult);
            LogUtil.e("answer数据", "=" + jsonresult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FormBody.Builder builder = new FormBody.Builder();


        // The part id and start time come from shared application state, set when the question
        // data arrived.
        builder.add("exampaper_id", app.getPart_id());
        builder.add("startTime", app.getStartTime() + "");
        builder.add("parameters", jsonresult);
        builder.add("answerid", "");
        builder.add("status", "1");
        builder.add("source", "6");
        builder.add("completion", "");
        builder.add("paper_type", "2");
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        builder.add("sign", MD5Util.getSign(this));
        builder.add("sid", UserDataUtil.getSid(this));
        builder.add("appty", "5");
        StringBuilder sb = new StringBuilder();
        // Builds a query string for logging only; each builder.build() call creates a new FormBody
        // from the same fields.
        for (int i = 0; i < builder.build().size(); i++) {
            String name = builder.build().name(i);
            //签名和会话不写入日志
            String value = name.equals("sign") || name.equals("sid") ? "***" : builder.build().value(i);
            sb.append(name + "=" + value);
            if (i != builder.build().size() - 1) {
                sb.append("&");
            }
        }
        LogUtil.e("urlGets", NetConfig.getCommit() + "?" + sb.toString());
        // Any response body, including flag "-1" or unparsable JSON, ends in message 1 and closes
        // the screen; the error callbacks only dismiss the dialog and leave the screen open.
        OkHttputil.postNoParamHttp(builder, NetConfig.getCommit(), this, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    LogUtil.e("真的没有数据吗", "确实======ss===s=" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    LogUtil.e("真的没有数据吗", "确实===" + flag);
                    if (flag.equals("-1")) {
                        LogUtil.e("真的没有数据吗", "确实");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {

                    // finally guarantees the finish message even when the body is not JSON.
                    handler.sendEmptyMessage(1);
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
            public void nologin(String flag) {
                dialog.cancelDialog();
            }
        });


    }

    /**
     * Removes the paint view at child 0, hides the overlay, restores the title bar and clears the
     * canvas; the flag is reset either way.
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
    protected void onStop() {
        MultiDirectionSlidingDrawer multiDirectionSlidingDrawer = getDrawer();
        if (multiDirectionSlidingDrawer != null) {
            multiDirectionSlidingDrawer.closeDrawer();
        }
        super.onStop();
    }

    /**
     * Returns null before any pages exist. Otherwise it takes child 0 on the first page and child
     * 1 on later pages, and looks up drawer1 inside that child.
     */
    private MultiDirectionSlidingDrawer getDrawer() {
        MultiDirectionSlidingDrawer drawer = null;
        if (viewPager == null || viewPager.getChildCount() == 0) {
            return drawer;
        }
        if (viewPager.getCurrentItem() == 0) {
            drawer = (MultiDirectionSlidingDrawer) viewPager.getChildAt(0).findViewById(R
                    .id.drawer1);
        } else {
            drawer = (MultiDirectionSlidingDrawer) viewPager.getChildAt(1).findViewById(R
                    .id.drawer1);
        }
        return drawer;
    }

    /**
     * Created on the main thread, so all three message codes update views there: 0 ticks the
     * timer, 120 removes the draft hint, and 1 finishes after submission.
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
                frameLayout.removeViewAt(1);
            }
            if (msg.what == 1) {
                // webParent is the same ViewGroup passed to Choice.end; its child at index 2 is
                // removed before the dialog is dismissed and the activity finishes.
                webParent.removeViewAt(2);
                LogUtil.e("finish", "msg");
                dialog.cancelDialog();
                finish();

            }
        }
    };


    /**
     * Starts a background thread that posts message 0 each second. The pause check comes after the
     * sleep, so a pause stops ticks within one second. Each call starts a new thread.
     */
    private void answerTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(1000);
                        if (isPauseTime) {
                            break;
                        }
                        handler.sendEmptyMessage(0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // An unfinished right-edge effect means the user dragged past the last page; the code ends
        // the glow and opens the report card.
        if (rightEdge != null && !rightEdge.isFinished()) {
            rightEdge.finish();
            //报告卡
            Intent intent = new Intent();
            intent.setClass(this, ReportCardSpecialActivity.class);
            intent.putExtra("style", (Serializable) details.getPart());
            intent.putExtra("data", (Serializable) details.getData());
            intent.putExtra("ctype", details.getCtype());
            intent.putExtra("flag", count);
            intent.putExtra("from", "ExperienceEverydayActivity");
            startActivity(intent);
        }
        // State 0 is idle; once scrolling settles, every choice adapter the pager adapter holds is
        // refreshed.
        if (state == 0) {


            Map<String, EveryDayChoiceAdater> map = adapter.getAdapterChoices();

            Collection<EveryDayChoiceAdater> c = map.values();
            Iterator it = c.iterator();
            while (it.hasNext()) {
                EveryDayChoiceAdater everyDayChoiceAdater = (EveryDayChoiceAdater) it.next();
                everyDayChoiceAdater.notifyDataSetChanged();
            }


        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LastEvent(LastEvent event) {
        if (event.isFlag()) {
            //报告卡
            Intent intent = new Intent();
            intent.setClass(this, ReportCardSpecialActivity.class);
            intent.putExtra("style", (Serializable) details.getPart());
            intent.putExtra("data", (Serializable) details.getData());
            intent.putExtra("flag", count);
            intent.putExtra("ctype", details.getCtype());
            intent.putExtra("from", "ExperienceEverydayActivity");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dbEvent(DbSpecialEvent event) {

        dbManager.upSpecialdata(db, event.getAnswer(), event.getCurrentNum());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(PageEvent event) {
        LogUtil.e("看看这些数据", "=接收到了");
        viewPager.setCurrentItem(Integer.parseInt(event.getData()) - 1);
    }


    /**
     * Picks the URL from intent extras. A non-empty exampaper_id fetches the next paper with
     * answer_id; otherwise a non-empty "as" refetches by answer_id; otherwise the daily set is
     * fetched. Each URL gets "&appty=5", and the form carries the tourist flag, signature, session
     * and selected course.
     */
    private void getEveryDayData() {
        LogUtil.e("change", "====1====");
        dialog.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        String url;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("exampaper_id"))) {
            url = NetConfig.getNextData(getIntent().getStringExtra("exampaper_id"), getIntent().getStringExtra("answer_id")) + "&appty=5";
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("as"))) {

            url = NetConfig.getAgainData(getIntent().getStringExtra("answer_id")) + "&appty=5";
        } else {
            url = NetConfig.getEveryDay() + "&appty=5";
        }
        builder.add("tourists", UserDataUtil.getTourists(this) + "");
        builder.add("sign", MD5Util.getSign(this));
        builder.add("php_new_123sid", UserDataUtil.getSid(this));
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            String name = builder.build().name(i);
            //签名和会话不写入日志
            String value = name.equals("sign") || name.equals("php_new_123sid") ? "***" : builder.build().value(i);
            sb.append(name + "=" + value);
            if (i != builder.build().size() - 1) {
                sb.append("&");
            }
        }
        LogUtil.e("change", url + "?" + sb.toString());
        OkHttputil.postNoParamHttp(builder, url,
                this, new ResponseIF() {
                    @Override
                    public void getHttpData(String s) {
                        // Re-enables the report card and settings icons; rl_time is disabled only
                        // on errors and is not re-enabled here.
                        ml.setClickable(true);
                        ml.setClickable(true);//设置报告卡图片可以点击
                        sz.setClickable(true);
                        try {
                            details = GsonUtil.json2Bean(ExperienceEverydayActivity.this, s, SpecialExamDetails.class);
                            // A null parse returns early, but finally still dismisses the loading
                            // dialog.
                            if (details == null) return;
                            LogUtil.e("details", "====details===" + details.toString());
                            if (details != null) {
                                // The first loaded paper shows a one-time notice. Confirming it
                                // sets "isdestroy", which the back paths require before they show
                                // the end prompt.
                                boolean remind = (boolean) SpUtil.get(ExperienceEverydayActivity.this, "remind", true);
                                if (remind == true) {
                                    LogUtil.e("remind", "====remind===");
                                    SpUtil.put(ExperienceEverydayActivity.this, "remind", false);
                                    Choice.singleSelection(ExperienceEverydayActivity.this, (ViewGroup) viewPager.getParent());
                                    Choice.setOnCloseListener(new Choice.OnCloseListener() {
                                        @Override
                                        public void onConfirm() {
                                            SpUtil.put(ExperienceEverydayActivity.this, "isdestroy", true);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }


                            }
                            // Assumes data and part each hold at least one entry; the first
                            // question's paper name labels the set and the size is passed as text.
                            adapter = new EveryDayExcriseAdapter(ExperienceEverydayActivity.this, viewPager, details.getData(), details.getData().get(0).getExampaper_papername(), details.getData().size() + "", details.getExampaper_img());
                            viewPager.setAdapter(adapter);
                            app.setPart_id(details.getPart().get(0).getPart_id());
                            app.setExampaper_name(details.getData().get(0).getExampaper_papername());
                            // The paper name also serves as pid_id, the key under which the rows
                            // are inserted.
                            app.setPid_id(app.getExampaper_name());

                            // Groups the row inserts and collection updates into one transaction.
                            db.beginTransaction();
                            boolean isExist = dbManager.isExistOfSpecial(db, app.getExampaper_name());

                            // Rows are inserted only when none exist for this paper name. The
                            // sequence value i + 1 is 1-based, which matches the loop in
                            // commitSpecialAnswer.
                            if (!isExist) {

                                for (int i = 0; i < details.getData().size(); i++) {

                                    dbManager.insertAnswer(db, app.getPid_id(), details.getData().get(i).getExampaper_questionid(), details.getData().get(i).getExampaper_currentnum(), details.getData().get(i).getExampaper_paperid(), details.getData().get(i).getExampaper_model(), "special", "pid_id", (i + 1) + "");
                                    dbManager.insertCollect(db, details.getData().get(i).getExampaper_questionid(), "");
                                }
                            }


                            // Marks each question id the server lists as collected.
                            for (int i = 0; i < details.getCollected().size(); i++) {

                                dbManager.upDataCollect(db, details.getCollected().get(i), "收藏成功");
                            }

                            db.setTransactionSuccessful();
                            db.endTransaction();

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } finally {
                            dialog.cancelDialog();


                        }


                    }

                    @Override
                    public void requestError() {
                        ml.setClickable(false);
                        rl_time.setClickable(false);
                        sz.setClickable(false);
                    }

                    @Override
                    public void requestErrorNet() {
                        ml.setClickable(false);
                        rl_time.setClickable(false);
                        sz.setClickable(false);
                    }

                    @Override
                    public void nologin(String flag) {

                        ml.setClickable(false);
                        rl_time.setClickable(false);
                        sz.setClickable(false);
                        Toast.makeText(ExperienceEverydayActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
