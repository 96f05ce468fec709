/*
 * Shows one similar question fetched from the server for a given question id and type id, with its
 * stem, optional material, options, correct answer and analysis, plus a drawing scratchpad and a
 * menu for font size and collect state. The type id picks the layout in judgeContentView before
 * any views are bound. initView then finds the type-specific views and calls getSimilarData, whose
 * success callback binds the shared views, renders content through CopeWord and finally calls
 * prepare for the answer section. The activity's own content reads all use the first entry of the
 * response's data list, held in quesBean, so nothing that reads quesBean may run before the
 * callback stores it. Clicks go through onClick, and szFlag, is_zk and draftIsShown track the
 * menu, analysis and scratchpad state between clicks.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.SimilarAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.bean.SimilarQuesBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.CopeWord;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.MyVideoView;
import com.pelvavex.android.pelvavex.view.PaintView;
import com.pelvavex.android.pelvavex.view.ScrollView1;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.FormBody;

public class SimilarQuestionActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleName;
    private ScrollView1 scollView1;
    /**
     * 区别支持单选和多选(显示相似选择题)
     */
    private MyListView listView;
    private SimilarAdapter adapter;
    /**
     * 资料，材料
     */
    private MyListView material;
    private ImageView materialImg;
    private ImageView materialImgTwo;
    private MyListView materialcontent;
    /**
     * 试题内容
     */
    private MyListView title;
    /**
     * 题目图片
     */
    private ImageView titleImage;
    /**
     * 展开/收起解析
     */
    private TextView tv_zk;
    private ImageView iv_zk;
    private RelativeLayout rl_answer;
    //正确答案
    private TextView tv_right_ans;
    //考察考点
    private TextView tvExamPoint;
    /**
     * 分割线
     */
    private View divider1;
    /**
     * 解析
     */
    private TextView tvExam;
    private TextView tv_analysis;
    private MyListView analysis;
    //解析视频
    private TextView tvVideo;
    private ImageView video;
    private RelativeLayout rl_video;
    private MyVideoView videoview;
    //解析图片
    private TextView tvImageView;
    private ImageView imageView;

    //画笔
    private FrameLayout frameLayout;

    //点击草稿后布局中的控件
    private RelativeLayout head_draft;
    private ImageView gb;
    private ImageView xyb;
    private ImageView syb;
    private ImageView sc;
    /**
     * True from a draft click until closeDraft runs; it guards closeDraft so a view is only
     * removed from frameLayout when a scratchpad was actually added.
     */
    private boolean draftIsShown = false;
    //标题栏
    private RelativeLayout head_title;
    private TextView tv_add;
    private TextView tv_reduce;
    //上方导航栏
    private MultiDirectionSlidingDrawer drawer;
    private ImageView draft;
    private ImageView fx;
    /**
     * 试题ID
     */
    private String questionId;
    /**
     * 区别题型
     */
    private String typeid;
    /**
     * Layout resource id picked by judgeContentView: similar_discuss for type ids 5 and 6,
     * similarchoice for anything else. getContentViewId returns it.
     */
    private int view;
    private ImageView gb_similar;
    /**
     * 是否展开解析答案
     */
    private boolean is_zk;
    /**
     * Maps a 1-based numeric correct answer to its option letter; for example "1" gives A and "10"
     * gives J.
     */
    private String[] choices = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    /**
     * 处理图文内容
     */
    private CopeWord copeWord;
    /**
     * 巩固练习，比对解析
     */
    private EditText et_discuss;
    //保存
    private Button save;
    private ArrayList<ExampaperImgBean> imgBeans;
    private LinearLayout ll_parser;
    private SQLiteDatabase db;
    private DbManager dbManager;
    private LinearLayout rl_save;
    /**
     * 设置弹出框
     */
    private TextView tv_sc;
    private LinearLayout ll_head;
    private LinearLayout rl_sc;
    private ImageView iv_sc;
    private ImageView iv_zt_reduce;
    private ImageView iv_zt_add;
    private LinearLayout rl_zt_reduce;
    private LinearLayout rl_zt_add;
    /**
     * Font offset added to base sizes: labels use textSize + 15 and CopeWord and the adapter
     * receive it directly. It starts at 0 and moves in steps of 4, so the reachable values are -8,
     * -4, 0, 4 and 8.
     */
    private int textSize;
    private SimilarQuesBean quesBean;
    /**
     * Created in a field initializer, so it is tied to the thread that builds the activity.
     * Message 120 comes from the scratchpad timer thread. It removes the tip image, which is child
     * 1 because it is added after the PaintView at child 0, and then re-enables the close button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 120) {
                //移除草稿板上的提示图片
                gb.setClickable(true);
                frameLayout.removeViewAt(1);

            }
        }
    };
    private PaintView mPaintView;
    /**
     * True while the settings menu is hidden. toggle receives it and flips it, so successive calls
     * alternate between opening and closing the menu.
     */
    private boolean szFlag = true;
    /**
     * Collect status taken from the first data entry. initmoreView reads it to pick the icon
     * colour and the flag text it stores locally.
     */
    private int is_collect;
    private boolean iscollect = true;

    @Override
    public int getContentViewId() {
        //获取首页当前试题的ID
        questionId = getIntent().getStringExtra("question_id");
        typeid = getIntent().getStringExtra("typeid");
        copeWord = new CopeWord(SimilarQuestionActivity.this);
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        judgeContentView();
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = this.getWindow();
        window.setStatusBarColor(Color.parseColor("#242831"));
        //获取首页当前试题的ID
        questionId = getIntent().getStringExtra("question_id");
        typeid = getIntent().getStringExtra("typeid");
        copeWord = new CopeWord(SimilarQuestionActivity.this);
        dbManager = new DbManager(this);
        db = dbManager.getWritableDatabase();
        // Requires the typeid extra. Types 5 and 6 use the discussion layout, where the material
        // drawer, comment box and save button start hidden. Other types bind the option list in
        // single-choice mode; listView stays null for types 5 and 6.
        if (typeid.equals("5") || typeid.equals("6")) {
            //巩固练习，比对解析
            save = (Button) findViewById(R.id.save);
            drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
            et_discuss = (EditText) findViewById(R.id.et_discuss);
            drawer.setVisibility(View.GONE);
            et_discuss.setVisibility(View.GONE);
            save.setVisibility(View.GONE);

        } else {
            drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
            drawer.setVisibility(View.GONE);
            //列表显示
            listView = (MyListView) findViewById(R.id.lv);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setFocusable(false);


        }

        // Runs after the type-specific views are found, because the response callback attaches the
        // adapter only if listView was bound here.
        getSimilarData();
    }

    /*
      * 根据题型加载布局
      */
    private void judgeContentView() {
        // Uses the same type split as initView, so the layout and the views looked up there always
        // match.
        if (typeid.equals("5") || typeid.equals("6")) {
            //巩固练习，比对解析
            view = R.layout.similar_discuss;

        } else {
            view = R.layout.similarchoice;
        }

    }

    //获取数据
    private void getSimilarData() {
        // The progress dialog is cancelled in the finally block of the success callback.
        dialog.showDialog();
        //包体
        FormBody.Builder builder = new FormBody.Builder();
        // The form carries the question id, the guest flag, a signature, the session id and the
        // course saved under select_course (an empty string if none was saved), plus a fixed appty
        // value.
        builder.add("question_id", questionId);
        builder.add("tourists", UserDataUtil.getTourists(this) + "");
        builder.add("sign", MD5Util.getSign(this));
        builder.add("php_new_123sid", UserDataUtil.getSid(this));
        builder.add("ctype", SpUtil.get(this, "select_course", "") + "");
        builder.add("appty", "5");
        // getHttpData below receives the raw response body as a string.
        OkHttputil.postNoParamHttp(builder, NetConfig.getSimilarUrl(),SimilarQuestionActivity.this, new ResponseIF() {

            @Override
            public void getHttpData(String s) {
                LogUtil.e("similar", "=====" + s);

                try {
                    // quesBean, is_collect and imgBeans must all be set before initmoreView and
                    // the CopeWord calls below, which read them.
                    quesBean = GsonUtil.json2Bean(SimilarQuestionActivity.this, s, SimilarQuesBean.class);
                    is_collect = quesBean.getData().get(0).getIs_collect();
                    imgBeans = quesBean.getExampaper_img();
                    // initSameView binds the stem, image and material views first, because the
                    // rendering right after writes into them. initmoreView then needs is_collect.
                    initSameView();
                    initmoreView();
                    //试题
                    copeWord.excuteImageAndText(SimilarQuestionActivity.this, quesBean.getData().get(0).getExampaper_title(), imgBeans, title, textSize);
                    if (!TextUtils.isEmpty(quesBean.getData().get(0).getExampaper_titleimg())) {
                        titleImage.setVisibility(View.VISIBLE);
                        copeWord.excuteImage(imgBeans, quesBean.getData().get(0).getExampaper_titleimg(), titleImage);
                    } else {
                        titleImage.setVisibility(View.GONE);
                    }
                    // Non-empty material shows the drawer. The material text goes into both the
                    // inline material list and the drawer's materialcontent list, and the material
                    // image goes into both image views. Empty material hides only the inline list
                    // and image.
                    if (!TextUtils.isEmpty(quesBean.getData().get(0).getExampaper_material())) {
                        drawer.setVisibility(View.VISIBLE);
                        materialImgTwo.setVisibility(View.VISIBLE);
                        material.setVisibility(View.VISIBLE);
                        materialcontent = (MyListView) findViewById(R.id.materialcontent);
                        materialImg.setVisibility(View.VISIBLE);
                        copeWord.excuteImageAndText1(SimilarQuestionActivity.this, quesBean.getData().get(0).getExampaper_material(), imgBeans, materialcontent);
                        copeWord.excuteImageAndText1(SimilarQuestionActivity.this, quesBean.getData().get(0).getExampaper_material(), imgBeans, material);
                        copeWord.excuteImage(imgBeans, quesBean.getData().get(0).getExampaper_material_img(),
                                materialImg);
                        copeWord.excuteImage(imgBeans, quesBean.getData().get(0).getExampaper_material_img(),
                                materialImgTwo);
                    } else {
                        materialImg.setVisibility(View.GONE);
                        material.setVisibility(View.GONE);
                    }

                    // The adapter receives the whole data list and is built for both layouts, but
                    // it is attached only when the choice layout bound listView.
                    adapter = new SimilarAdapter(SimilarQuestionActivity.this,
                            textSize, quesBean.getData(),
                                     quesBean.getExampaper_img());

                    if (listView != null) {
                        listView.setAdapter(adapter);
                    }
                    // The expand controls are made visible only after the content has been
                    // rendered.
                    iv_zk.setVisibility(View.VISIBLE);
                    tv_zk.setVisibility(View.VISIBLE);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    dialog.cancelDialog();
                }
                // Fills the correct answer, the exam point, the analysis image and the analysis
                // text once parsing has succeeded.
                prepare();
            }

            @Override
            public void requestError() {

            }

            @Override
            public void requestErrorNet() {

            }

            @Override
            public void nologin(String errorMsg) {

            }
        });

    }

    /**
     * Binds the settings-menu views and their click listeners, then writes the question's collect
     * flag text into the local database.
     */
    private void initmoreView() {
        rl_save = (LinearLayout) findViewById(R.id.rl_save);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        rl_zt_add = (LinearLayout) findViewById(R.id.rl_zt_add);
        rl_zt_reduce = (LinearLayout) findViewById(R.id.rl_zt_reduce);
        rl_sc = (LinearLayout) findViewById(R.id.rl_sc);
        rl_sc.setOnClickListener(this);
        rl_zt_reduce.setOnClickListener(this);
        rl_zt_add.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        iv_sc = (ImageView) findViewById(R.id.iv_sc);
        iv_zt_add = (ImageView) findViewById(R.id.iv_zt_add);
        iv_zt_reduce = (ImageView) findViewById(R.id.iv_zt_reduce);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_reduce = (TextView) findViewById(R.id.tv_reduce);

        //判断是否收藏过，然后设置颜色
        final String collectFlag;
            // When is_collect is 0, the icon is reset and the text turns grey with one flag
            // string. Any other value turns the text blue with the other flag string. The chosen
            // string is what gets stored.
            if (is_collect == 0) {
                iv_sc.setImageResource(R.drawable.sc);
                tv_sc.setTextColor(Color.parseColor("#999999"));
                collectFlag="取消收藏成功";
            } else {
                tv_sc.setTextColor(Color.parseColor("#02abec"));
                collectFlag="收藏成功";
            }
            // The existence check and the update run on the calling thread. A new row is inserted
            // on a background thread inside a transaction that is marked successful after the
            // insert, so endTransaction commits it.
            boolean isExit = dbManager.isExistOfCollect(db, quesBean.getData().get(0).getExampaper_questionid());
            if (isExit) {
                dbManager.upDataCollect(db, quesBean.getData().get(0).getExampaper_questionid(),collectFlag);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        db.beginTransaction();
                        dbManager.insertCollect(db, quesBean.getData().get(0).getExampaper_questionid(), collectFlag);
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }).start();

            }

    }

    /**
     * Binds the views shared by both layouts and wires their clicks. It reads quesBean, so it must
     * run after the response is parsed.
     */
    private void initSameView() {
        scollView1 = (ScrollView1) findViewById(R.id.scollView1);
        /**
         * 题型名称
         */
        titleName = (TextView) findViewById(R.id.titleName);
        material = (MyListView) findViewById(R.id.material);
        materialImg = (ImageView) findViewById(R.id.materialImg);
        title = (MyListView) findViewById(R.id.title);
        titleImage = (ImageView) findViewById(R.id.titleImage);
        materialImgTwo = (ImageView) findViewById(R.id.materialImgTwo);
        // The type name is shown in brackets at textSize + 15, which is 15 at the starting offset
        // of 0.
        titleName.setText("[" + quesBean.getData().get(0).getExampaper_typename() + "]");
        titleName.setTextSize(textSize + 15);
        //展开/收起解析
        tv_zk = (TextView) findViewById(R.id.tv_zk);
        // The expand label keeps a fixed size of 15 and is not updated by refresh.
        tv_zk.setTextSize(15);
        tv_zk.setOnClickListener(this);
        iv_zk = (ImageView) findViewById(R.id.iv_zk);
        iv_zk.setOnClickListener(this);
        rl_answer = (RelativeLayout) findViewById(R.id.rl_answer);
        divider1 = findViewById(R.id.divider1);
        ll_parser = (LinearLayout) findViewById(R.id.ll_parser);
        /**
         * 解析
         */
        videoview = (MyVideoView) findViewById(R.id.videoview);

        analysis = (MyListView) findViewById(R.id.analysis);
        tvExam = (TextView) findViewById(R.id.tvExam);
        tv_analysis = (TextView) findViewById(R.id.tv_analysis);
        tvVideo = (TextView) findViewById(R.id.tvVideo);
        video = (ImageView) findViewById(R.id.video);
        video.setOnClickListener(this);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        imageView = (ImageView) findViewById(R.id.imageView);
        tvImageView = (TextView) findViewById(R.id.tvImageView);
        gb = (ImageView) findViewById(R.id.gb);
        gb.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.tablet_view);
        tablet_view1 = (FrameLayout) findViewById(R.id.tablet_view1);
        head_draft = (RelativeLayout) findViewById(R.id.head_draft);
        head_title = (RelativeLayout) findViewById(R.id.head_title);
        gb_similar = (ImageView) findViewById(R.id.gb_similar);
        gb_similar.setOnClickListener(this);
        draft = (ImageView) findViewById(R.id.draft);
        draft.setOnClickListener(this);
        xyb = (ImageView) findViewById(R.id.xyb);
        xyb.setOnClickListener(this);
        syb = (ImageView) findViewById(R.id.syb);
        syb.setOnClickListener(this);
        sc = (ImageView) findViewById(R.id.sc);
        sc.setOnClickListener(this);
        fx = (ImageView) findViewById(R.id.fx);
        fx.setOnClickListener(this);
        /**
         * 考察考点，正确答案
         */
        tv_right_ans = (TextView) findViewById(R.id.tv_right_ans);
        tvExamPoint = (TextView) findViewById(R.id.tvExamPoint);

    }

    private FrameLayout tablet_view1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //增大字号
            case R.id.rl_zt_add:
               rl_sc.setVisibility(View.GONE);
                // Growth stops once the offset passes 4: 0 becomes 4, 4 becomes 8, and at 8 the
                // check fails and the size stays put.
                if (textSize < 5) {
                    textSize = textSize + 4;
                }
                adapter.settextsize(textSize);
                adapter.notifyDataSetChanged();
                fx.setImageResource(R.drawable.more);
                // With the menu open, szFlag is false, so this call hides the menu and makes close
                // and draft clickable again. refresh then reapplies sizes to the labels, stem and
                // analysis.
                toggle(szFlag);
                refresh();
                break;
            //减小字号
            case R.id.rl_zt_reduce:
                rl_sc.setVisibility(View.GONE);
                // Shrinking mirrors growing: 0 becomes -4, then -8, and at -8 the check fails and
                // the size stays put.
                if (textSize > -5) {
                    textSize = textSize - 4;
                }
                adapter.settextsize(textSize);
                adapter.notifyDataSetChanged();
                fx.setImageResource(R.drawable.more);
                toggle(szFlag);
                refresh();
                break;

            case R.id.video:
                // Tapping the video image hides every video view.
                video.setVisibility(View.GONE);
                videoview.setVisibility(View.GONE);
                rl_video.setVisibility(View.GONE);
                break;
            //关闭草稿板界面
            case R.id.gb:
                closeDraft();
                break;
            //撤销笔迹
            case R.id.xyb:
                // mPaintView is assigned only in the draft case, which creates a fresh pad on each
                // open.
                mPaintView.unDo();
                break;
            //重做笔迹
            case R.id.syb:
                mPaintView.reDo();
                break;
            //全部删除笔迹
            case R.id.sc:
                mPaintView.clear();
                break;
            //关闭界面
            case R.id.gb_similar:
                finish();
                break;
            /**
             * 设置菜单
             */
            case R.id.fx:
                // Opens or closes the settings menu, depending on the current szFlag.
                toggle(szFlag);
                break;

            //草稿板
            case R.id.draft:
                // gb stays unclickable until the handler removes the tip, so closeDraft cannot run
                // while the tip is still present. Each open adds the pad and then the tip, and
                // each close removes child 0, so the pad sits at 0 and the tip at 1 as long as
                // frameLayout starts empty.
                draftIsShown = true;
                gb.setClickable(false);
                frameLayout.setVisibility(View.VISIBLE);
                tablet_view1.setVisibility(View.VISIBLE);
                head_draft.setVisibility(View.VISIBLE);
                head_title.setVisibility(View.GONE);

                /**
                 * 获取屏幕宽高
                 */
                DisplayMetrics mDisplayMetrics;
                mDisplayMetrics = new DisplayMetrics();
                // The pad is sized to the full display in pixels, not to the frame.
                this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                int mScreenWidth = mDisplayMetrics.widthPixels;
                int mScreenHeight = mDisplayMetrics.heightPixels;
                mPaintView = new PaintView(this, mScreenWidth, mScreenHeight);
                frameLayout.addView(mPaintView);
                ImageView tipImage = new ImageView(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The tip sits 138 dp below the top of the frame, centred horizontally.
                layoutParams.topMargin = DensityUtil.dip2px(SimilarQuestionActivity.this, 138);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                tipImage.setLayoutParams(layoutParams);
                tipImage.setImageDrawable(getResources().getDrawable(R.drawable.ts1));
                frameLayout.addView(tipImage);
                // The background thread waits 1000 ms, then posts message 120, so the view changes
                // happen on the handler's thread.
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
            case R.id.tv_zk:
            case R.id.iv_zk:
                // Converts the 1-based answer into an adapter position: "3" gives position 2. A
                // non-numeric answer leaves 0, which gives -1, the same value that collapsing
                // passes.
                int currentposition = 0;
                try {
                    currentposition = Integer.parseInt(quesBean.getData().get(0).getExampaper_correctanswer());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (is_zk) {
                    adapter.getCurrentPosition(-1);
                    adapter.notifyDataSetChanged();

                    tv_zk.setText(R.string.zk);
                    iv_zk.setImageResource(R.drawable.zk2);
                    is_zk = false;
                    rl_answer.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                    ll_parser.setVisibility(View.GONE);
                    // Collapsing also stops any playback in the hidden video view.
                    videoview.stopPlayback();
                } else {
                    adapter.getCurrentPosition(currentposition - 1);
                    adapter.notifyDataSetChanged();

                    tv_zk.setText(R.string.sq);
                    iv_zk.setImageResource(R.drawable.sq2);
                    is_zk = true;
                    rl_answer.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                    ll_parser.setVisibility(View.VISIBLE);
                    // When expanding, empty analysis text or an empty analysis image hides the
                    // matching label and content views.
                    if (TextUtils.isEmpty(quesBean.getData().get(0).getExampaper_parsing())) {
                        analysis.setVisibility(View.GONE);
                        tv_analysis.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(quesBean.getData().get(0).getExampaper_parsingvideo())) {
                        tvVideo.setVisibility(View.GONE);
                        video.setVisibility(View.GONE);
                        rl_video.setVisibility(View.GONE);
                        videoview.setVisibility(View.GONE);
                    } else {
                        tvVideo.setVisibility(View.GONE);
                        video.setVisibility(View.GONE);
                        videoview.setVisibility(View.GONE);
                        rl_video.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(quesBean.getData().get(0).getExampaper_parsingimg())) {
                        imageView.setVisibility(View.GONE);
                        tvImageView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /*调解字号大小*/
    private void refresh() {
        // Every label uses textSize + 15, so an offset of 4 gives 19. The stem and analysis are
        // re-rendered through CopeWord, while the options are resized by the caller through the
        // adapter.
        titleName.setTextSize(textSize+15);
        tvImageView.setTextSize(textSize+15);
        tvExam.setTextSize(textSize+15);
        tv_analysis.setTextSize(textSize+15);
        tvExamPoint.setTextSize(textSize+15);
        copeWord.excuteImageAndText(SimilarQuestionActivity.this, quesBean.getData().get(0).getExampaper_title(), imgBeans, title, textSize);
        //解析
        copeWord.excuteImageAndText(SimilarQuestionActivity.this, quesBean.getData().get(0).getExampaper_parsing(), imgBeans, analysis, textSize);
    }

    public void dealCollect(String type,String toast) {

    }

    private void toggle(boolean b) {
        // Opening the menu disables close and draft and shows the menu row and panel. Closing
        // reverses this. szFlag always ends up as the opposite of b.
        if (b) {
            gb_similar.setClickable(false);
            draft.setClickable(false);
            ll_head.setVisibility(View.VISIBLE);
            rl_sc.setVisibility(View.VISIBLE);
            fx.setImageResource(R.drawable.more1);
            szFlag = false;
        } else {
            gb_similar.setClickable(true);
            draft.setClickable(true);
            ll_head.setVisibility(View.GONE);
            rl_sc.setVisibility(View.GONE);
            fx.setImageResource(R.drawable.more);
            szFlag = true;
        }

    }

    private void closeDraft() {
        // Removes the PaintView at child 0, hides the pad containers and restores the title bar.
        // draftIsShown is reset even when no pad was open.
        if (draftIsShown) {
            frameLayout.removeViewAt(0);
            frameLayout.setVisibility(View.GONE);
            tablet_view1.setVisibility(View.GONE);
            head_draft.setVisibility(View.GONE);
            head_title.setVisibility(View.VISIBLE);
            mPaintView.clear();
        }
        draftIsShown = false;
    }

    private void prepare() {
        // The numeric answer selects a letter from choices: "2" gives index 1, which is B. A
        // non-numeric answer is caught and the answer text is cleared.
        int position =0;
        try {
            position = Integer.parseInt(quesBean.getData().get(0).getExampaper_correctanswer());
            tv_right_ans.setText(choices[position - 1]);
        }  catch (NumberFormatException e) {
            e.printStackTrace();
            tv_right_ans.setText("");
        }

        /**
         *考察考点
         */
        tvExamPoint.setText(quesBean.getData().get(0).getExampaper_site());
        //解析图片
        if (!TextUtils.isEmpty(quesBean.getData().get(0).getExampaper_parsingimg())) {
            // Picasso loads the analysis image from its string value, only when one is given.
            // Otherwise imageView is left as it is.
            Picasso.with(SimilarQuestionActivity.this).load(quesBean.getData().get(0).getExampaper_parsingimg())
                    .into(imageView);
        }
        //解析文字
        copeWord.excuteImageAndText(SimilarQuestionActivity.this, quesBean.getData().get(0).getExampaper_parsing(), imgBeans, analysis, textSize);
    }

}
