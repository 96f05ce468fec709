/*
 * Runs a timed past-exam session in which the user pages through questions, answers them, marks
 * favourites, sketches on a scratch pad and finally submits. The paper comes from a local cache
 * column when one exists; otherwise it is fetched over HTTP and then cached in SQLite, along with
 * one answer row and one collect row per question. The answers themselves arrive through EventBus
 * events and are written to the same database. A one-second background ticker drives the clock
 * through the main-thread handler. On confirmation, commitAnswer reads every stored answer back
 * out of the database, posts them, and exit closes the screen.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.AdapterChoice;
import com.pelvavex.android.pelvavex.adapter.AdapterPastExamQuestion;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.AnswerBean;
import com.pelvavex.android.pelvavex.bean.PastExamDetails;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.AnswerIdEvent;
import com.pelvavex.android.pelvavex.event.DbEvent;
import com.pelvavex.android.pelvavex.event.LastEvent;
import com.pelvavex.android.pelvavex.event.PageEvent;
import com.pelvavex.android.pelvavex.event.RefreshEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.Choice;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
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
import org.json.JSONObject;

public class PostExamquestionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private RelativeLayout rl_time;
    /**
     * True while the settings panel is closed, so toggle(szFlag) opens the panel on one tap and
     * closes it on the next.
     */
    private boolean szFlag = true;
    /**
     * Elapsed answering time in seconds. It is only incremented on the main thread, by handler
     * message 0.
     */
    public int second;
    private LinearLayout ll_head;
    private ViewPager viewPager;
    private RelativeLayout head_title;
    private RelativeLayout head_draft;
    private ImageView draft;
    private ImageView back;
    private ImageView ml;
    private ImageView sz;
    private TextView currentTime;
    private AdapterPastExamQuestion adapter;
    private LinearLayout rl_sc;
    private String jsonresult;
    private AnswerBean bean;
    private String answerId;
    private ImageView iv_sc;
    private TextView tv_sc;
    private SQLiteDatabase db;
    private DbManager dbManager;
    private FrameLayout fl_sc;
    private ImageView gb;
    private FrameLayout tablet_view1;
    private FrameLayout frameLayout;
    private PaintView mPaintView;
    /**
     * Font offset passed to the adapter, changed in steps of 4. The add button moves it 0, 4, 8
     * and stops because 8 is not below 5. The reduce button stops at -8, so the value stays in the
     * range -8 to 8.
     */
    private int textSize = 0;
    /**
     * The pager's private right-edge overscroll effect, read by reflection in initView(). It stays
     * null if the field cannot be read.
     */
    private EdgeEffectCompat rightEdge;
    private RelativeLayout webParent;
    /**
     * Parsed paper. It is null until loading succeeds, and back, ml and the overscroll handling
     * all depend on it.
     */
    private PastExamDetails details;
    /**
     * Message 0 is a clock tick sent by answerTime(). Message 120 arrives one second after the
     * draft pad opens; it removes the hint image at index 1 of the draft frame and only then
     * re-enables the close button.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                second++;
                currentTime.setText(getTimeFromInt(second));

            }
            if (msg.what == 120) {
                gb.setClickable(true);
                frameLayout.removeViewAt(1);
            }
        }
    };
    /**
     * Stop flag for the ticker thread. The thread checks it after each one-second sleep, so
     * stopping can lag by up to a second.
     */
    private boolean isPauseTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_post_examquestion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The database is opened before the views are looked up and before the cache is read,
        // because both loading paths and checkIscollect(0) use db.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        initView();
        bindListenner();
        answerTime();
        // The cached paper JSON for this paper id decides the path. Non-empty content is parsed
        // locally with no network call; an empty value triggers getExamData(), which also fills
        // the cache.
        String content = dbManager.queryExam(db, app.getExampaper_id(), "exampaper_content");

        if (!TextUtils.isEmpty(content)) {
            getDataFromDataBase(content);
        } else {
            getExamData();
        }

        // 选择框是否显示
        if ((boolean) SpUtil.get(PostExamquestionActivity.this, "remind", true)) {
            SpUtil.put(PostExamquestionActivity.this,"remind",false);
            Choice.singleSelection(PostExamquestionActivity.this, (ViewGroup) viewPager.getParent());
            Choice.setOnCloseListener(new Choice.OnCloseListener() {
                @Override
                public void onConfirm() {
                    SpUtil.put(PostExamquestionActivity.this,"isdestroy",true);
                }

                @Override
                public void onCancel() {
                }
            });

        }
        // Sets the favourite indicator for the first page. Pages map to answer-row ids as position
        // + 1.
        checkIscollect(0);
    }

    /**
     * Builds the adapter from cached JSON. A syntax error is only logged, which leaves details and
     * adapter null.
     */
    private void getDataFromDataBase(String content) {
        try {
            details = GsonUtil.json2Bean(PostExamquestionActivity.this, content, PastExamDetails.class);
            app.setAllCount(details.getData().size() + "");
            Log.e("AdapterPastExamQuestion", details.getExampaper_img().toString());
            adapter = new AdapterPastExamQuestion(PostExamquestionActivity.this, viewPager, details.getData(),
                    app.getExampaper_name(), app.getAllCount(), details.getExampaper_img(), details.getAnswer());
            viewPager.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 答题计时
     */
    private void answerTime() {
        // Each call starts a new thread that loops: sleep one second, leave if paused, otherwise
        // post a tick. Resuming after a rest therefore starts a fresh thread, because the old one
        // has exited.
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

    /**
     * Guards against stacking a second end-of-exam dialog. It is set when the dialog opens and
     * cleared by either dialog button.
     */
    private boolean endPromptShowing = false;


    /**
     * Formats seconds as two-digit minutes and seconds; 125 gives min 2 and sec 5, so "02:05".
     * Zero or negative input gives "00:00". Minutes are not capped, so 3600 gives "60:00".
     */
    private String getTimeFromInt(int time) {
        String s;
        if (time <= 0) {
            s = "00:00";
        } else {
            int min = time / 60;
            int sec = time % 60;

            String temp_min = min >= 10 ? String.valueOf(min) : "0" + String.valueOf(min);
            String temp_sec = sec >= 10 ? String.valueOf(sec) : "0" + String.valueOf(sec);
            s = temp_min + ":" + temp_sec;
        }
        return s;
    }


    private void bindListenner() {

        ml.setOnClickListener(this);
        back.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        sz.setOnClickListener(this);
    }

    private void initView() {
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        rl_sc = (LinearLayout) findViewById(R.id.rl_sc);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        iv_sc = (ImageView) findViewById(R.id.iv_sc);

        tv_sc = (TextView) findViewById(R.id.tv_sc);
        fl_sc = (FrameLayout) findViewById(R.id.fl_sc);

        rl_time.setOnClickListener(this);
        fl_sc.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps two pages on each side of the current one alive, which matters to getDrawer() and
        // to the per-page choice adapters refreshed when scrolling settles.
        viewPager.setOffscreenPageLimit(2);
        draft = (ImageView) findViewById(R.id.draft);
        draft.setOnClickListener(this);
        ImageView xyb = (ImageView) findViewById(R.id.xyb);
        ImageView syb = (ImageView) findViewById(R.id.syb);
        ImageView sc = (ImageView) findViewById(R.id.sc);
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


        // Reads ViewPager's private "mRightEdge" field so that an overscroll past the last page
        // can be detected in onPageScrollStateChanged. Any failure is logged and leaves rightEdge
        // null, which turns that feature off.
        try {
            Field field;
            field = viewPager.getClass().getDeclaredField("mRightEdge");
            if (field != null) {
                field.setAccessible(true);
                rightEdge = (EdgeEffectCompat) field.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({2131689825, 2131690214, 2131690206, 2131690216, 2131690215, 2131690201, 2131690202, 2131690203,
            2131690204, 2131689860, 2131689687, 2131689691, 2131689694})
    public void onClick(View v) {
        // The font buttons and the sz button all call toggle(szFlag). While the panel is open
        // szFlag is false, so pressing a font button also closes the panel.
        switch (v.getId()) {
            case R.id.rl_zt_add:
                rl_sc.setVisibility(View.GONE);
                if (textSize < 5)
                    textSize = textSize + 4;
                adapter.setTextSize(textSize);
                adapter.notifyDataSetChanged();
                sz.setImageResource(R.drawable.more);
                toggle(szFlag);
                break;

            case R.id.rl_zt_reduce:
                rl_sc.setVisibility(View.GONE);
                if (textSize > -5)
                    textSize = textSize - 4;
                adapter.setTextSize(textSize);
                adapter.notifyDataSetChanged();
                sz.setImageResource(R.drawable.more);
                toggle(szFlag);
                break;

            // Without a loaded paper, back simply finishes. With a paper, the submit dialog opens
            // only if "isdestroy" was set by confirming the first-run prompt; otherwise this tap
            // does nothing.
            case R.id.back:
                if (details==null){
                    finish();
                    break;
                }
                if ((Boolean) SpUtil.get(PostExamquestionActivity.this, "isdestroy", false)) {
                    if (!endPromptShowing) {
                        Choice.setOnCloseListener(new Choice.OnCloseListener() {
                            @Override
                            public void onConfirm() {
                                commitAnswer();
                                endPromptShowing = false;
                            }

                            @Override
                            public void onCancel() {
                                endPromptShowing = false;
                            }
                        });
                        Choice.end(PostExamquestionActivity.this, (ViewGroup) viewPager.getParent());
                        endPromptShowing = true;
                    }
                }
                break;

            case R.id.fl_sc:
                toggle(false);
                break;
            case R.id.gb:
                closeDraft();
                break;

            // The undo, redo and clear buttons act on the PaintView created by the draft case, so
            // they rely on the draft pad having been opened at least once.
            case R.id.xyb:
                mPaintView.unDo();
                break;

            case R.id.syb:
                mPaintView.reDo();
                break;

            case R.id.sc:
                mPaintView.clear();
                break;

            // Opens the report card with the section layout, the full question list (passed as
            // Serializable) and the course type. It is skipped until the paper has loaded.
            case R.id.ml:
                if (details == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(this, ReportCardActivity.class);
                intent.putExtra("style", details.getPart());
                intent.putExtra("data", (Serializable) details.getData());
                intent.putExtra("ctype", details.getCtype());
                startActivity(intent);
                break;

            // Builds the scratch pad as a full-screen PaintView at index 0 of the frame, with a
            // hint image at index 1. The close button is disabled until handler message 120
            // removes the hint, so closeDraft's removeViewAt(0) only runs once the frame holds the
            // pad.
            case R.id.draft:
                draftIsShown = true;
                gb.setClickable(false);
                frameLayout.setVisibility(View.VISIBLE);
                tablet_view1.setVisibility(View.VISIBLE);
                head_draft.setVisibility(View.VISIBLE);
                head_title.setVisibility(View.GONE);
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                int screenWidth = mDisplayMetrics.widthPixels;
                final int screenHeight = mDisplayMetrics.heightPixels;
                mPaintView = new PaintView(PostExamquestionActivity.this, screenWidth, screenHeight);
                frameLayout.addView(mPaintView);
                mPaintView.requestFocus();
                ImageView view = new ImageView(PostExamquestionActivity.this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dip2px(PostExamquestionActivity.this, 138);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(params);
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
            // Opens the rest dialog with the elapsed time, the total question count and the number
            // answered, then pauses the clock. Pending ticks are dropped, and confirming the
            // dialog clears the pause flag and starts a new ticker thread.
            case R.id.rl_time:
                //休息对话框关闭后继续计时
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

                int count = dbManager.doProblems(db, app.getExampaper_id());
                // getAllCount() holds the question list size as a string, set when the paper is
                // parsed. Here it is parsed back into an int.
                Choice.rest(this, webParent, getTimeFromInt(second), Integer.parseInt(app.getAllCount()),count);
                isPauseTime = true;
                handler.removeCallbacksAndMessages(null);
                break;
            case R.id.sz:
                toggle(szFlag);
                break;
        }


    }

    @Override
    protected void onStop() {
        try {
            // The drawer is closed when the screen stops. Any exception from the lookup is logged
            // and ignored, for example getChildAt returning null before the pager has children.
            MultiDirectionSlidingDrawer drawer = getDrawer();
            if (drawer!=null){
                drawer.closeDrawer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Looks up drawer1 inside a pager child: child 0 on the first page and child 1 on any other
     * page. It returns null when the pager is not set.
     */
    private MultiDirectionSlidingDrawer getDrawer() {
        MultiDirectionSlidingDrawer drawer=null;
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                drawer = (MultiDirectionSlidingDrawer) viewPager.getChildAt(0)
                        .findViewById(R.id.drawer1);
            } else {
                //  获取抽屉实例
                drawer = (MultiDirectionSlidingDrawer) viewPager.getChildAt(1)
                        .findViewById(R.id.drawer1);
            }
        }

        return drawer;
    }

    /**
     * Passing true opens the settings panel: it shows the header, panel and backdrop, disables
     * back, draft and ml, and clears szFlag. Passing false restores all of these and sets szFlag.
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

    private boolean draftIsShown = false;

    /**
     * Removes the pad at index 0, hides the draft layers and restores the title bar. The flag is
     * cleared in every case, so a repeated call does nothing.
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
        Log.e("onPageSelected", position + "");
        checkIscollect(position);

    }

    /**
     * Answer rows are keyed by a 1-based id, so page 0 reads row "1". The question id found there
     * selects the collect row. The filled icon and blue text appear only when that row holds the
     * marker string written by getExamData().
     */
    private void checkIscollect(int position) {
        String questionId = dbManager.querySingle(db, position + 1 + "", app.getExampaper_id(), "question_id", "id");
        Log.e("onPageSelected", position + "");
        String collect = dbManager.querycollected(db, questionId);
        if (collect.equals("收藏成功")) {
            Log.e("onPageSelected", "TRUE");
            iv_sc.setImageResource(R.drawable.sc1);
            tv_sc.setTextColor(getResources().getColor(R.color.blue));
        } else {
            Log.e("onPageSelected", "FALSE");
            iv_sc.setImageResource(R.drawable.sc);
            tv_sc.setTextColor(getResources().getColor(R.color.color_999));
        }
    }

    /**
     * If the right-edge glow is still running, the user has pulled past the last page, so the glow
     * is stopped and the report card opens. State 0 is the idle state, and there every per-page
     * choice adapter is refreshed so selections drawn on neighbouring pages stay current.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (rightEdge != null && !rightEdge.isFinished()) {
            rightEdge.finish();
            Intent intent = new Intent();
            intent.setClass(this, ReportCardActivity.class);
            intent.putExtra("style", details.getPart());
            intent.putExtra("data", (Serializable) details.getData());
            intent.putExtra("ctype", details.getCtype());
            startActivity(intent);
        }
        if (state == 0) {
            Map<String, AdapterChoice> adapterChoiceMap = adapter.getAdapterChoices();
            Collection<AdapterChoice> adapterChoices = adapterChoiceMap.values();
            Iterator<AdapterChoice> itr = adapterChoices.iterator();
            while (itr.hasNext()) {
                AdapterChoice adapterChoice = itr.next();
                adapterChoice.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPauseTime = true;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        dbManager.upDataExam(db, "answer", answerId, app.getExampaper_id());

    }

    /**
     * Builds the submission from the database. Each answer row from id 1 to the row count becomes
     * one JSON entry, with key paperid_model_questionid_currentnum and the stored answer_value as
     * its value. If building fails, jsonresult keeps its earlier value, and the request is still
     * sent.
     */
    private void commitAnswer() {
        dialog.showDialog();
        try {
            JSONObject jsonObj = new JSONObject();
            dbManager.query(db, app.getExampaper_id(), "answer_value");
            for (int i = 1; i <= dbManager.getCount(db, app.getExampaper_id()); i++) {
                String key = dbManager.answerColumnById(i + "", db, "exampaper_paperid", app.getExampaper_id()) + "_"
                        + dbManager.answerColumnById(i + "", db, "exampaper_model", app.getExampaper_id()) + "_"
                        + dbManager.answerColumnById(i + "", db, "question_id", app.getExampaper_id()) + "_"
                        + dbManager.answerColumnById(i + "", db, "currentnum", app.getExampaper_id());
                Object value = dbManager.answerColumnById(i + "", db, "answer_value", app.getExampaper_id());
                jsonObj.put(key, value);
            }
            jsonresult = jsonObj.toString();
            app.setAnswer(jsonresult);
            Log.e("answer数据", "=" + jsonresult);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("exampaper_id", app.getExampaper_id());
        builder.add("startTime", (app.getStartTime() + "").trim());
        builder.add("parameters", (jsonresult));
        builder.add("sign", MD5Util.getSign(this));
        builder.add("status", "1");
        builder.add("source", "6");
        // Percentage of answered rows, truncated: 3 answered out of 12 gives 0.25 * 100 = 25.
        builder.add("completion", (int) (((float) (dbManager.doProblems(db, app.getExampaper_id())) / (dbManager.getCount(db, app.getExampaper_id()))) * 100) + "");
        builder.add("paper_type", "0");
        builder.add("ctype", details.getCtype());
        builder.add("tourists", (UserDataUtil.getTourists(PostExamquestionActivity.this) + "").trim());
        builder.add("appty", "5");
        if (!TextUtils.isEmpty(dbManager.queryExam(db, app.getExampaper_id(), "answer"))) {
            // Sends the answer id stored for this paper when there is one, and an empty string
            // otherwise.
            builder.add("answerid", dbManager.queryExam(db, app.getExampaper_id(), "answer"));
        } else {
            builder.add("answerid", "");
        }
        builder.add("php_new_123sid", UserDataUtil.getSid(PostExamquestionActivity.this));

        // A second "ctype" field with the selected course is added after the one taken from the
        // paper, so the form carries both values.
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        OkHttputil.postNoParamHttp(builder, NetConfig.getCommit(), this, new ResponseIF() {
            @Override
            public void getHttpData(String goodsResult) {
                try {
                    bean = GsonUtil.json2Bean(PostExamquestionActivity.this, goodsResult, AnswerBean.class);
                    // The returned answer id is saved to the database and to answerId inside a
                    // transaction. The finally block runs exit() whether or not parsing succeeds,
                    // and every error callback also exits.
                    if (bean.getData() != null) {
                        db.beginTransaction();
                        dbManager.upDataExam(db, "answer", bean.getData().getAnswer_id(), app.getExampaper_id());
                        answerId = bean.getData().getAnswer_id();
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(PostExamquestionActivity.this, "暂无答题记录", Toast.LENGTH_SHORT).show();
                } finally {

                    exit();
                }
            }

            @Override
            public void requestError() {
                exit();
            }

            @Override
            public void requestErrorNet() {
                exit();
            }

            @Override
            public void nologin(String msg) {
                exit();
            }
        });
    }

    /**
     * Removes the third child of the pager's parent, tells subscribers to refresh, hides the
     * loading dialog and finishes.
     */
    public void exit() {
        webParent.removeViewAt(2);
        EventBus.getDefault().post(new RefreshEvent("hello"));
        dialog.cancelDialog();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(PageEvent event) {
        viewPager.setCurrentItem(Integer.parseInt(event.getData()) - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dbEvent(DbEvent event) {
        // Stores the answer chosen for one question in that paper's answer_value column.
        // commitAnswer() later reads these values back.
        dbManager.updata(db, event.getAnswer(), app.getExampaper_id(), event.getExampaper_questionid(), "answer_value");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerIdEvent(AnswerIdEvent event) {
        answerId = event.getAnswerId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LastEvent(LastEvent event) {
        if (event.isFlag()) {
            Intent intent = new Intent();
            intent.setClass(this, ReportCardActivity.class);
            intent.putExtra("style", details.getPart());
            intent.putExtra("data", (Serializable) details.getData());
            intent.putExtra("ctype", details.getCtype());
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Mirrors the back button's submit prompt. The method returns false in every case, so the
        // key is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && details != null) {
            if ((Boolean) SpUtil.get(PostExamquestionActivity.this, "isdestroy", false)) {
                if (!endPromptShowing) {
                    Choice.setOnCloseListener(new Choice.OnCloseListener() {
                        @Override
                        public void onConfirm() {
                            commitAnswer();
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
        }
        return false;
    }
    public void getExamData() {
        dialog.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        // An "answer" intent extra, when present, is sent as answer_id.
        if (getIntent().getStringExtra("answer") != null) {
            builder.add("answer_id", getIntent().getStringExtra("answer"));
        }
        builder.add("exampaper_id", app.getExampaper_id());
        builder.add("tourists", UserDataUtil.getTourists(PostExamquestionActivity.this) + "");
        builder.add("sign", MD5Util.getSign(this));
        builder.add("php_new_123sid", UserDataUtil.getSid(PostExamquestionActivity.this));
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        builder.add("appty", "5");
        OkHttputil.postNoParamHttp(builder, NetConfig.getExamUrl(), PostExamquestionActivity.this, new ResponseIF() {
                    @Override
                    public void getHttpData(final String jsonresult) {
                    /*
                     * 网络传回的数据
                     */
                        // 每次反馈就 刷新 实体类
                        try {
                            // On a good response the menu buttons are enabled, the raw JSON is
                            // kept on the application object and the adapter is built. The loading
                            // dialog is hidden before the database work starts.
                            details = GsonUtil.json2Bean(PostExamquestionActivity.this, jsonresult, PastExamDetails.class);
                            ml.setClickable(true);
                            ml.setClickable(true);
                            sz.setClickable(true);
                            app.setExampaper_content(jsonresult);
                            app.setAllCount(details.getData().size() + "");
                            adapter = new AdapterPastExamQuestion(PostExamquestionActivity.this,
                                    viewPager, details.getData(), app.getExampaper_name(),
                                    app.getAllCount(), details.getExampaper_img(), details.getAnswer());
                            viewPager.setAdapter(adapter);

                            dialog.cancelDialog();

                            // Seeds the database off the main thread in one transaction. The exam
                            // JSON is inserted if it is absent. Answer rows with ids 1 to n and
                            // blank collect rows are inserted only when no answer rows exist yet.
                            // The collected question ids from the server are then marked on every
                            // load.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    db.beginTransaction();
                                    if (!dbManager.isExistOfExam(db, app.getExampaper_id(), "exam")) {
                                        dbManager.insertExam(db, app.getExampaper_id(), jsonresult);
                                    }
                                    if (!dbManager.isExistOfExam(db, app.getExampaper_id(), "answer")) {
                                        // Sequential ids i + 1 here are what checkIscollect's
                                        // position + 1 lookup and commitAnswer's loop from 1 to
                                        // count rely on.
                                        for (int i = 0; i < details.getData().size(); i++) {
                                            dbManager.insertAnswer(db, app.getExampaper_id(), details.getData()
                                                            .get(i).getExampaper_questionid(), details.getData().get(i).getExampaper_currentnum(),
                                                    details.getData().get(i).getExampaper_paperid(), details.getData().get(i).getExampaper_model(), "answer", "exampaper_id", i + 1 + "");
                                            dbManager.insertCollect(db, details.getData().get(i).getExampaper_questionid(), "");
                                        }
                                    }
                                    for (int i = 0; i < details.getCollected().size(); i++) {
                                        dbManager.upDataCollect(db, details.getCollected().get(i), "收藏成功");
                                    }
                                    db.setTransactionSuccessful();
                                    db.endTransaction();
                                }
                            }).start();


                        } catch (JsonSyntaxException e) {
                            // On malformed JSON, the report, rest and settings buttons are
                            // disabled so that nothing can read a missing paper.
                            e.printStackTrace();
                            ml.setClickable(false);
                            rl_time.setClickable(false);
                            sz.setClickable(false);
                            Toast.makeText(PostExamquestionActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            dialog.cancelDialog();
                        }

                    }

                    @Override
                    public void requestError() {
                        dialog.cancelDialog();
                        Toast.makeText(PostExamquestionActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestErrorNet() {
                        dialog.cancelDialog();
                        Toast.makeText(PostExamquestionActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void nologin(String msg) {
                        dialog.cancelDialog();
                        Toast.makeText(PostExamquestionActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }
        );
    }

    public void dealCollect(String type, String toast) {
    }

}
