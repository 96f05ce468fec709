/*
 * Shows one course's details and plays its lesson videos on the same screen. initView wires the
 * views, gesture handling and a local HTTP server, and initData asks CourseDetailDataControl for
 * the course. getNetData then fills the page, picks the bottom bar from the purchase state and
 * shows one of three tab fragments. A lesson starts when an M3u8DataEvent arrives: toPlay checks
 * the network, then init_VideoView attaches listeners, sets the URI with a key cookie and starts a
 * once-a-second handler loop that moves the seek bar and the time text. Separate Handlers each
 * hide one overlay five seconds after a post, and touches on the player go through onTouch and a
 * GestureDetector for taps, seeking, volume and brightness.
 */
package com.pelvavex.android.pelvavex.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.BitmapUtils;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.adapter.PackageAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.CourseDetailBean;
import com.pelvavex.android.pelvavex.bean.CoursePackageBean;
import com.pelvavex.android.pelvavex.bean.CoursePackageBeanData;
import com.pelvavex.android.pelvavex.bean.M3u8Bean;
import com.pelvavex.android.pelvavex.bean.PackageBean;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.bean.SignResultBean;
import com.pelvavex.android.pelvavex.controls.CourseDetailDataControl;
import com.pelvavex.android.pelvavex.controls.CoursePackageControl;
import com.pelvavex.android.pelvavex.controls.SignResultControl;
import com.pelvavex.android.pelvavex.event.M3u8DataEvent;
import com.pelvavex.android.pelvavex.fragment.CourseAboutFragment;
import com.pelvavex.android.pelvavex.fragment.CourseCategoryFragment;
import com.pelvavex.android.pelvavex.fragment.CourseIntroductionFragment;
import com.pelvavex.android.pelvavex.interfaces.CoursePackageIF;
import com.pelvavex.android.pelvavex.interfaces.SignResultIF;
import com.pelvavex.android.pelvavex.interfaces.ZhiBoBaseIF;
import com.pelvavex.android.pelvavex.receiver.NetBroadcastReceiver;
import com.pelvavex.android.pelvavex.server.MyNanoHTTPD;
import fi.iki.elonen.NanoHTTPD;
import com.pelvavex.android.pelvavex.utils.DateUtils;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.NetUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.ToastUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.MyProgressWheel;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.MyVideoView;
import com.pelvavex.android.pelvavex.view.VerticalSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity implements NetBroadcastReceiver.netEventHandler, View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, ZhiBoBaseIF, SignResultIF, CoursePackageIF {

    /**
     * Values for GESTURE_FLAG. The first scroll of a drag picks one of them in onScroll, and later
     * scroll events keep applying it; 0 means no mode has been picked.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    private static final int GESTURE_MODIFY_VOLUME = 2;
    private static final int GESTURE_MODIFY_BRIGHT = 3;
    /**
     * One value for the whole process, not per screen. The download button sets it to true,
     * exitDown and the download-all button flip it, and onDestroy sets it back to false; the
     * category fragment's adapter is redrawn after each change here.
     */
    public static boolean isDownloadAll = false;
    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    private static final float STEP_PROGRESS = 2f;// 协调进度滑动时的步长，避免每次滑动都改变，导致改变过快
    /**
     * Static copy of the current course's fields, refilled by initVideoCourseBean each time course
     * data arrives. Because it is static, it keeps the last course's values after this activity is
     * gone.
     */
    public static SearchCourseBean.DataBean.Course myCourseBean = new SearchCourseBean.DataBean.Course();
    /**
     * Count and total size shown in the download bar text. Both are set only through setVideoNum
     * and setVideoTotalSize.
     */
    private String videoNum;
    private String videoTotalSize;
    private NanoHTTPD nanoHttpd;
    private ImageView back;
    /**
     * The player's own back button, made visible in init_vv_OnListener in place of the page's back
     * button once a video is set up.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pb)
    ProgressBar pb;
    private RelativeLayout adImage;
    @BindView(R.id.reTry)
    RelativeLayout reTry;
    @BindView(R.id.openNet)
    RelativeLayout openNet;
    @BindView(R.id.seekbar_self)
    SeekBar seekbarSelf;
    @BindView(R.id.play_or_stop)
    ImageView playOrStop;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    /**
     * vvController is the portrait controller bar and vvControllerQp the full-screen one. Each has
     * its own seek bar, play button and time text, and is_quanping decides which set is updated.
     */
    @BindView(R.id.vv_controller)
    RelativeLayout vvController;
    @BindView(R.id.rl_controller_qp)
    RelativeLayout vvControllerQp;
    @BindView(R.id.seekbar_self_qp)
    SeekBar seekbarSelfQp;
    @BindView(R.id.play_or_stop_qp)
    ImageView playOrStopQp;
    @BindView(R.id.tv_play_time_qp)
    TextView tvPlayTimeQp;
    @BindView(R.id.gesture_iv_progress)
    ImageView gestureIvProgress;
    @BindView(R.id.geture_tv_progress_time)
    TextView getureTvProgressTime;
    @BindView(R.id.geture_tv_bright_percentage)
    TextView getureTvBrightPercentage;
    @BindView(R.id.geture_tv_volume_percentage)
    TextView getureTvVolumePercentage;
    @BindView(R.id.gesture_iv_player_volume)
    ImageView gestureIvPlayerVolume;
    @BindView(R.id.gesture_iv_player_bright)
    ImageView gestureIvPlayerBright;
    @BindView(R.id.gesture_progress_layout)
    RelativeLayout gestureProgressLayout;
    @BindView(R.id.gesture_bright_layout)
    RelativeLayout gestureBrightLayout;
    @BindView(R.id.gesture_volume_layout)
    RelativeLayout gestureVolumeLayout;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.playTitle)
    TextView playTitle;
    /**
     * Volume slider inside the volume layout. Both its listener in initView and the volume drag in
     * onScroll write to it.
     */
    @BindView(R.id.vertical_seekbar)
    VerticalSeekBar verticalSeekbar;
    @BindView(R.id.volume)
    RelativeLayout volume;
    @BindView(R.id.iv_fhm)
    ImageView ivFhm;
    @BindView(R.id.title_qp)
    LinearLayout titleQp;
    @BindView(R.id.rl_detial)
    RelativeLayout rlDetial;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;

    @BindView(R.id.exitDown)
    TextView exitDown;
    @BindView(R.id.downloadImg)
    ImageView downloadImg;
    @BindView(R.id.myProgressWheel)
    MyProgressWheel myProgressWheel;
    @BindView(R.id.lll_pelvavex)
    LinearLayout llPelvavex;
    @BindView(R.id.willplayvideoname)
    TextView willplayvideoname;
    @BindView(R.id.gif)
    RelativeLayout gif;
    @BindView(R.id.videoview)
    MyVideoView videoview;

    @BindView(R.id.downBottom)
    RelativeLayout downBottom;
    @BindView(R.id.downloadTv)
    TextView downloadTv;
    /**
     * Milliseconds. videoRun reads it from videoview every second and onPrepared reads it again;
     * every seek bar value is a percentage of it.
     */
    private int duration;
    /**
     * Playback position in milliseconds. videoRun overwrites it every second, and a progress drag
     * in onScroll moves it by one second per scroll event before seeking.
     */
    private int currentPosition;
    /**
     * Steps of the music stream. maxVolume is read once in initView and is the divisor for the
     * percentage shown while dragging.
     */
    private int maxVolume, currentVolume;
    private AudioManager audiomanager;
    /**
     * Size of adImage in pixels, taken once after its first layout. onScroll uses the width to
     * split the left and right drag zones and the height to scale brightness.
     */
    private int playerWidth, playerHeight;
    private String videoProgress;
    /**
     * Extra passed by the caller under "flag". "1" hides the description and related tabs and
     * opens the category tab first; "2" or "3" make getNetData add the category fragment once the
     * course turns out to be bought.
     */
    private String flag;
    private ScrollView scrollView;
    private ImageView share, arrowImg;
    private String courseId;
    private TextView courseTitle, price, lessonHours, timeVality, personNum, description, category, relative, bottomPrice, immdiateSign, consultation, telephone, recoryMind, download;
    private MyListView packageListView;
    private View descriptionLine, categoryLine, relativeLine;
    private List<Fragment> list;
    private CourseIntroductionFragment introductionFragment;
    private CourseAboutFragment aboutFragment;
    private CourseCategoryFragment categoryFragment;
    private CourseDetailBean bean;
    private RelativeLayout updateBottom;
    private RelativeLayout bottom;
    private ImageView qq, phone;
    private BitmapUtils bitmapUtils;
    private String preferential;
    private int[] imageids;
    /**
     * coursePackages holds every package from the server and twoCoursePackages the first two of
     * them. The arrow button switches the list between these two lists.
     */
    private ArrayList<PackageBean> packageBeans = new ArrayList<>();
    private ArrayList<PackageBean> twoData = new ArrayList<>();
    private ArrayList<CoursePackageBeanData> coursePackages = new ArrayList<>();
    private ArrayList<CoursePackageBeanData> twoCoursePackages = new ArrayList<>();
    private LinearLayout llDescription, llCategory, llRelative, ll_package;
    private PackageAdapter packageAdapter;
    /**
     * True while the full package list is shown, false while only the first two are.
     */
    private boolean arrowFlag = false;
    private CoursePackageBean coursePackageBean;
    private String descriStr, goalStr, audiencesStr, contentStr;
    private String qqNum, phoneNum;
    /**
     * Purchase state from the course data, compared with "1" and "0". It is also handed to the
     * category fragment in setData.
     */
    private String is_buy;
    private boolean isLogin;
    private M3u8Bean m3u8Bean;
    /**
     * While true, toPlay does not set up a video even when a key is present.
     */
    private boolean isplayOrDown = false;
    /**
     * Header map handed to videoview with the video URI. Each play replaces its single "cookie"
     * entry with the key of the new lesson.
     */
    private Map<String, String> cookieMap2 = new HashMap<>();
    /**
     * When is_paly is true and progress is not 0, onPrepared seeks to progress percent of the
     * duration before starting, then clears is_paly.
     */
    private int progress = 0;
    private boolean is_paly = false;
    /**
     * Runs updateThread five seconds after toggleController or play_stop posts it; updateThread
     * hides the small controller bar.
     */
    private Handler dismissController = new Handler();
    private boolean wifiVideo;
    /**
     * Set in onPrepared. Until then the play button always acts as start, and changeColor only
     * updates while videoview reports playing.
     */
    private boolean isPlayShow = false;
    /**
     * X of the last ACTION_DOWN on the player. ACTION_UP compares against it to tell a tap from a
     * drag.
     */
    private int downX;
    /**
     * handler and videoRun are replaced together by init_vv_selectPlay. onResume posts videoRun
     * and onPause removes it.
     */
    private Handler handler;
    private Handler sendHandler;
    private Runnable videoRun;
    private Runnable runTime;
    private SpannableString spanString;
    private GestureDetector gestureDetector;
    /**
     * -1 means not yet read from the window. The first brightness drag fills it, and later drags
     * keep using that same base.
     */
    private float mBrightness = -1f;
    /**
     * Set by onDown so that only the first onScroll of each drag chooses the gesture mode.
     */
    private boolean firstScroll = false;
    private int GESTURE_FLAG = 0;
    /**
     * True while in landscape. onConfigurationChanged sets it, and it decides which controller,
     * seek bar and hide timer are used.
     */
    private boolean is_quanping = false;
    /**
     * Portrait size of adImage, saved in setQuanPing just before rotating and given back to
     * adImage when the configuration returns to portrait.
     */
    private int vv_rl_width, vv_rl_heigt;
    /**
     * Countdown in milliseconds for is_show_vv_con_run, which reposts itself with a delay one
     * second shorter on each run. For example, 3000 gives posts after 2000, 1000 and 0 ms, and the
     * run after that does nothing.
     */
    private int is_show_time = 0;
    private Runnable is_show_vv_con_run;
    /**
     * While true, onTouch only keeps the lock button visible, and no tap or drag reaches the
     * controllers.
     */
    private boolean isLocked = false;
    /**
     * Tracks the download-all button separately from isDownloadAll. True means downloads were
     * started and the button now offers to cancel them.
     */
    private boolean downallFlag = false;
    /**
     * Set when sign-up is retried after returning from login, and cleared when a sign result
     * arrives.
     */
    private boolean isFromLogin = false;
    @BindView(R.id.memoryTv)
    TextView memoryTv;
    /**
     * Hides the lock button five seconds after lockDismissThread is posted.
     */
    private Handler lockController = new Handler();
    Runnable lockDismissThread = new Runnable() {
        @Override
        public void run() {
            rlLock.setVisibility(View.GONE);
        }
    };
    private Handler dismissQpController = new Handler();
    /**
     * Hides the full-screen title and controller, giving each its exit animation.
     */
    Runnable dismissQpThread = new Runnable() {
        @Override
        public void run() {
            Animation title_out = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.title_out);
            Animation animout = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.tran_out);
            titleQp.setVisibility(View.GONE);
            titleQp.setAnimation(title_out);
            vvControllerQp.setVisibility(View.GONE);
            vvControllerQp.setAnimation(animout);
        }
    };
    /**
     * Hides the small portrait controller with its exit animation; it is posted through
     * dismissController.
     */
    Runnable updateThread = new Runnable() {
        public void run() {

            vvController.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.tran_out);
            vvController.setAnimation(anim);
        }
    };
    private Handler dismissVolumeController = new Handler();
    /**
     * Hides the full-screen volume slider. startAnimation is used so the exit animation plays even
     * though the view is set to GONE right after.
     */
    Runnable dismissVolumeThread = new Runnable() {
        @Override
        public void run() {
            Animation volumeOut = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.volume_out);
            volume.startAnimation(volumeOut);
            volume.setVisibility(View.GONE);
        }
    };

    /**
     * @return 内容 View 的布局 ID
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_course_detail;
    }

    /**
     * 初始化 View
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both preferences are read again in onResume, so a setting changed elsewhere is picked up
        // on return.
        wifiVideo = (boolean) SpUtil.get(this, "wifiVideo", true);
        // Must be matched by the unregister and list removal in onDestroy. From here on the
        // activity receives M3u8DataEvent and network change callbacks.
        EventBus.getDefault().register(this);
        NetBroadcastReceiver.mListeners.add(this);
        String username = UserDataUtil.getUserName(this);
        if (TextUtils.isEmpty(username)) {
            username = "noUser";
        }
        LogUtil.e("username", "====" + username);
        isLogin = (boolean) SpUtil.get(this, "isLogin", false);
        flag = getIntent().getStringExtra("flag");
        courseId = getIntent().getStringExtra("course_id");
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        adImage = (RelativeLayout) findViewById(R.id.adImage);
        adImage.setOnTouchListener(this);
        courseTitle = (TextView) findViewById(R.id.courseTitle);
        price = (TextView) findViewById(R.id.price);
        lessonHours = (TextView) findViewById(R.id.lessonHours);
        timeVality = (TextView) findViewById(R.id.timeVality);
        personNum = (TextView) findViewById(R.id.personNum);
        packageListView = (MyListView) findViewById(R.id.packageListView);
        arrowImg = (ImageView) findViewById(R.id.arrowImg);
        arrowImg.setOnClickListener(this);
        llDescription = (LinearLayout) findViewById(R.id.llDescription);
        llCategory = (LinearLayout) findViewById(R.id.llCategory);
        llRelative = (LinearLayout) findViewById(R.id.llRelative);
        // For flag "1" only the category tab is offered, which matches the fragment that
        // addFirstPage adds.
        if ("1".equals(flag)) {
            llDescription.setVisibility(View.GONE);
            llRelative.setVisibility(View.GONE);
        }
        description = (TextView) findViewById(R.id.description);
        category = (TextView) findViewById(R.id.category);
        relative = (TextView) findViewById(R.id.relative);
        description.setOnClickListener(this);
        category.setOnClickListener(this);
        relative.setOnClickListener(this);
        descriptionLine = findViewById(R.id.descriptionLine);
        categoryLine = findViewById(R.id.categoryLine);
        relativeLine = findViewById(R.id.relativeLine);

        list = new ArrayList<>();
        bottom = (RelativeLayout) findViewById(R.id.bottom);
        qq = (ImageView) findViewById(R.id.qq);
        qq.setOnClickListener(this);
        phone = (ImageView) findViewById(R.id.phone);
        phone.setOnClickListener(this);
        bottomPrice = (TextView) findViewById(R.id.bottomPrice);
        immdiateSign = (TextView) findViewById(R.id.immdiateSign);
        immdiateSign.setOnClickListener(this);
        updateBottom = (RelativeLayout) findViewById(R.id.updateBottom);
        download = (TextView) findViewById(R.id.download);
        download.setOnClickListener(this);
        consultation = (TextView) findViewById(R.id.consultation);
        consultation.setOnClickListener(this);
        telephone = (TextView) findViewById(R.id.telephone);
        telephone.setOnClickListener(this);
        recoryMind = (TextView) findViewById(R.id.recoryMind);
        recoryMind.setOnClickListener(this);

        ll_package = (LinearLayout) findViewById(R.id.ll_package);
        adImage.setLongClickable(true);// 设置长按事件可以监听
        // 创建一个GestureDetector对象
        gestureDetector = new GestureDetector(this, this);
        gestureDetector.setIsLongpressEnabled(true);//可长按，不松不会到up
        adImage.setOnTouchListener(this);
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        verticalSeekbar.setProgress(currentVolume);
        verticalSeekbar.onSizeChanged(verticalSeekbar.getWidth(), verticalSeekbar.getHeight(), 0, 0);
        // The view's width and height are 0 until the first layout pass, so they are read in a
        // global layout listener that removes itself after one call. They are not read again after
        // rotation.
        final ViewTreeObserver viewObserver = adImage.getViewTreeObserver();
        viewObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                playerWidth = adImage.getWidth();
                playerHeight = adImage.getHeight();
            }
        });

        // Needs flag, list and the tab line views, which are set above.
        addFirstPage();
        nanoHttpd = new MyNanoHTTPD(this, "127.0.0.1", 23456);

        try {
            nanoHttpd.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //滑动改变音量
        verticalSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar,
                                          int progress, boolean fromUser) {
                String percentage = progress + "%";
                getureTvVolumePercentage.setText(percentage);
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The control fetches the course and reports back through getNetData, showdialog and
        // hidedialog.
        new CourseDetailDataControl(this, this, courseId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Login may have changed while away, for example in LoginActivity. Reposting videoRun
        // resumes the progress loop that onPause removed; handler is null until a video has been
        // set up. The buffering listener is attached again and does nothing while videoview has no
        // media player.
        isLogin = (boolean) SpUtil.get(this, "isLogin", false);
        wifiVideo = (boolean) SpUtil.get(this, "wifiVideo", true);
        LogUtil.e("onResume", "====" + MemoryUtil.format(currentPosition));
        if (handler != null) {
            handler.post(videoRun);
        }
        setOnVedioBufferListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.e("====", "====");
        // Landscape turns on window full screen and stretches adImage to fill its parent. Portrait
        // clears full screen and restores the size that setQuanPing saved.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.e("true", "=========");
            is_quanping = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            adImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            LogUtil.e("flase", "=========");
            is_quanping = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(vv_rl_width, vv_rl_heigt);
            adImage.setLayoutParams(lp);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        LogUtil.e("onPause", "====" + MemoryUtil.format(currentPosition));
        // Stops the progress loop while the screen is hidden; onResume posts it again.
        callBackHandler();
    }

    /**
     * Removes pending videoRun posts from the current handler only. It does nothing before a video
     * is set up, because handler is null then.
     */
    public void callBackHandler() {
        if (handler != null) {
            handler.removeCallbacks(videoRun);
        }
    }

    //初始化fragment
    private void addFirstPage() {
        introductionFragment = new CourseIntroductionFragment();
        aboutFragment = new CourseAboutFragment();
        categoryFragment = new CourseCategoryFragment();
        if ("1".equals(flag)) {
            categoryLine.setVisibility(View.VISIBLE);
            getFragmentManager().beginTransaction().add(R.id.fl, categoryFragment).commit();
            list.add(categoryFragment);
        } else {
            descriptionLine.setVisibility(View.VISIBLE);
            getFragmentManager().beginTransaction().add(R.id.fl, introductionFragment).commit();
            list.add(introductionFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.arrowImg:
                // Expanding shows all packages; collapsing shows the first two and scrolls the
                // page back to the top. A new adapter is set each time.
                arrowFlag = !arrowFlag;
                if (arrowFlag) {
                    arrowImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    packageAdapter = new PackageAdapter(this, coursePackages);
                    packageListView.setAdapter(packageAdapter);
                } else {
                    scrollView.scrollTo(0, 0);
                    arrowImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    packageAdapter = new PackageAdapter(this, twoCoursePackages);
                    packageListView.setAdapter(packageAdapter);
                }
                packageAdapter.notifyDataSetChanged();
                break;
            case R.id.description:
                descriptionLine.setVisibility(View.VISIBLE);
                categoryLine.setVisibility(View.INVISIBLE);
                relativeLine.setVisibility(View.INVISIBLE);
                getFragmentManager().beginTransaction().show(introductionFragment).hide(aboutFragment).hide(categoryFragment).commit();
                break;
            case R.id.category:
                descriptionLine.setVisibility(View.INVISIBLE);
                categoryLine.setVisibility(View.VISIBLE);
                relativeLine.setVisibility(View.INVISIBLE);
                // The category fragment is added on first use only. setData runs each time the tab
                // is chosen, with the current is_buy.
                if (!list.contains(categoryFragment)) {
                    list.add(categoryFragment);
                    getFragmentManager().beginTransaction().add(R.id.fl, categoryFragment).commit();
                }
                categoryFragment.setData(this, courseId, flag, is_buy);
                getFragmentManager().beginTransaction().show(categoryFragment).hide(aboutFragment).hide(introductionFragment).commit();
                break;
            case R.id.relative:
                descriptionLine.setVisibility(View.INVISIBLE);
                categoryLine.setVisibility(View.INVISIBLE);
                relativeLine.setVisibility(View.VISIBLE);
                if (!list.contains(aboutFragment)) {
                    list.add(aboutFragment);
                    getFragmentManager().beginTransaction().add(R.id.fl, aboutFragment).commit();
                }
                aboutFragment.setData(this, courseId);
                getFragmentManager().beginTransaction().show(aboutFragment).hide(introductionFragment).hide(categoryFragment).commit();
                break;
            case R.id.immdiateSign:
                LogUtil.e("courseDetail", "=====" + isLogin);
                LogUtil.e("courseDetail", "=====" + preferential);
                signUp();
                break;
            case R.id.qq:
                LogUtil.e("qqNum", "===" + qqNum);
                // qqNum holds the consultation link from the course data and is opened as a URI
                // with ACTION_VIEW. It stays null until getNetData has run.
                if (!TextUtils.isEmpty(qqNum)) {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(qqNum)));
                } else {
                    ToastUtil.showToastShort(this, "QQ号码为空");
                }
                break;
            case R.id.phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                if (!TextUtils.isEmpty(phoneNum)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtil.showToastShort(this, "电话号码为空");
                }
                break;

            case R.id.download:
                // Enters download-selection mode. The category list is redrawn with the static
                // flag set, both bottom bars are hidden, and the download bar shows count, total
                // size and free space, for example 共12个/300MB, 可用空间2.1GB. A user who is not logged
                // in is sent to LoginActivity instead.
                if (UserDataUtil.getIsLogin(this)) {
                    isDownloadAll = true;
                    categoryFragment.getSortAdapter().notifyDataSetChanged();
                    LogUtil.e("isDownloadAll11", "===" + isDownloadAll);
                    bottom.setVisibility(View.GONE);
                    updateBottom.setVisibility(View.GONE);
                    downBottom.setVisibility(View.VISIBLE);
                    String availableSize = MemoryUtil.getSD_AvailableSize1(this);
                    memoryTv.setText("共" + videoNum + "个/" + videoTotalSize + ", 可用空间" + availableSize);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.consultation:
                // Same behaviour as the qq and phone buttons, but empty values are reported with
                // MyToast.
                if (!TextUtils.isEmpty(qqNum)) {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(qqNum)));
                } else {
                    new MyToast(this, 1, 2, "QQ号码为空");
                }
                break;
            case R.id.telephone:
                if (!TextUtils.isEmpty(phoneNum)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    new MyToast(this, 1, 2, "电话号码为空");
                }
                break;
        }
    }

    /**
     * 立即报名
     */
    private void signUp() {
        // Only a free course, whose price text is exactly "0.00", is signed up here; for any other
        // price nothing happens. preferential comes from getNetData, so this must run after the
        // course data has arrived. When not logged in, LoginActivity is started with request code
        // 500, and onActivityResult calls signUp again on success.
        if (isLogin) {
            if (preferential.equals("0.00")) {
                //免费课程 调取报名
                new SignResultControl(this, this, courseId);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 500);
        }
    }

    /**
     * @param colorImage 图片的Bitmap对象
     * @param ImageName  图片名称
     * @param path       路径
     */
    public void storeImageToSDCARD(Bitmap colorImage, String ImageName, String path) {
        // mkdir creates only the last folder, so the parent of path must already exist. An
        // existing file is left untouched and only logged. The bitmap is compressed as PNG, which
        // ignores the quality of 100, into ImageName plus ".jpg"; any exception is printed and the
        // method returns normally.
        File file = new File(path);
        if (!file.exists()) { //无缓存文件夹时，创建这一文件夹
            file.mkdir();
        }
        String fileName = ImageName + ".jpg";
        File imagefile = new File(file, fileName);
        if (!imagefile.exists()) {
            try {
                imagefile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imagefile);
                colorImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // 执行压缩操作
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("ssssss", "文件不存在");
        }

    }

    /**
     * 获取 SD 卡根目录路径
     *
     * @return
     */
    public String getSDPath() {
        File sdDir = null;
        // Uses the external storage root only when its state is MEDIA_MOUNTED.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    @OnClick({R.id.exitDown, R.id.downloadImg, R.id.refreshReTry, R.id.continuePlay, R.id.iv_back, R.id.play_or_stop, R.id.vv_quanping, R.id.play_or_stop_qp, R.id.vv_quanping_qp, R.id.iv_fhm, R.id.rl_lock})
    public void clickView(View view) {
        switch (view.getId()) {

            case R.id.exitDown:
                // Leaves download mode: clears the static flag, redraws the category list and
                // brings back the bought-course bar.
                isDownloadAll = false;
                categoryFragment.getSortAdapter().notifyDataSetChanged();
                downBottom.setVisibility(View.GONE);
                updateBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.downloadImg:
                // isDownloadAll and downallFlag are flipped together. From download mode, where
                // isDownloadAll is true and downallFlag false, the first press makes them false
                // and true, starts every download and shows 取消全部. The next press reverses both and
                // deletes every download.
                isDownloadAll = !isDownloadAll;
                downallFlag = !downallFlag;
                if (downallFlag) {
                    downloadImg.setImageResource(R.drawable.ml_stopall);
                    downloadTv.setText("取消全部");
                    //下载全部
                    categoryFragment.getSortAdapter().notifyDataSetChanged();
                    categoryFragment.downAll();
                } else {
                    downloadImg.setImageResource(R.drawable.ml_xzall);
                    downloadTv.setText("下载全部");
                    //删除全部
                    categoryFragment.deleteAll();
                }
                break;
            case R.id.refreshReTry:
                // Hides the retry overlay, and resumes playback only when HTTP_Tool.isMobileNet
                // reports true.
                reTry.setVisibility(View.GONE);
                if (HTTP_Tool.isMobileNet(this)) {
                    videoview.start();
                }
                break;
            case R.id.continuePlay:
                // Starts videoview and hides the overlay. On a mobile connection toPlay shows this
                // overlay without setting a URI, so start resumes whatever videoview already
                // holds.
                videoview.start();
                openNet.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_or_stop:
                play_stop(playOrStop);
                break;
            case R.id.vv_quanping:
                // The same button toggles in both directions, depending on is_quanping.
                if (is_quanping) {
                    exitQuanping();
                } else {
                    setQuanPing();
                }
                break;
            case R.id.play_or_stop_qp:
                play_stop(playOrStopQp);
                break;
            case R.id.vv_quanping_qp:
                if (is_quanping) {
                    exitQuanping();
                } else {
                    setQuanPing();
                }
                break;
            case R.id.iv_fhm:
                exitQuanping();
                break;
            case R.id.rl_lock:
                // Flips the lock and restarts only the lock button's five-second timer. The
                // pending hide timers for the controller and volume are removed and not reposted,
                // so the controller, title and volume stay as this click leaves them until the
                // next tap. Each of the three is toggled based on its own current visibility.
                isLocked = !isLocked;
                if (lockController != null) {
                    lockController.removeCallbacks(lockDismissThread);
                }
                if (dismissVolumeController != null) {
                    dismissVolumeController.removeCallbacks(dismissVolumeThread);
                }
                if (dismissQpController != null) {
                    dismissQpController.removeCallbacks(dismissQpThread);
                }
                lockController.postDelayed(lockDismissThread, 5000);
                if (isLocked) {
                    ivLock.setImageResource(R.drawable.jp1);
                } else {
                    ivLock.setImageResource(R.drawable.jp);
                }
                if (vvControllerQp.getVisibility() == View.VISIBLE) {
                    Animation animout = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.tran_out);
                    vvControllerQp.setVisibility(View.GONE);
                    vvControllerQp.setAnimation(animout);
                } else {
                    Animation tranIn = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.tran_in);
                    vvControllerQp.setAnimation(tranIn);
                    vvControllerQp.setVisibility(View.VISIBLE);
                }
                if (titleQp.getVisibility() == View.VISIBLE) {
                    Animation title_out = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.title_out);
                    titleQp.setVisibility(View.GONE);
                    titleQp.setAnimation(title_out);
                } else {
                    Animation titleIn = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.title_in);
                    titleQp.setAnimation(titleIn);
                    titleQp.setVisibility(View.VISIBLE);
                }
                if (volume.getVisibility() == View.VISIBLE) {
                    Animation volumeOut = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.volume_out);
                    volume.startAnimation(volumeOut);
                    volume.setVisibility(View.GONE);
                } else {
                    Animation volumeIn = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.volume_in);
                    volume.startAnimation(volumeIn);
                    volume.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 全屏显示
     */
    private void setQuanPing() {
        // Needs m3u8Bean from onEvent, because the title comes from it. Every hide timer is
        // cancelled first so a stale post cannot hide the new overlays early. The portrait size is
        // saved before the landscape request, because after that adImage is laid out at the
        // landscape size. init_vv_selectPlay replaces handler and videoRun; the loop on the old
        // handler posts the new videoRun on its next tick, because videoRun reads both fields when
        // it runs.
        downBottom.setVisibility(View.GONE);
        rlLock.setVisibility(View.VISIBLE);
        share.setVisibility(View.GONE);
        playTitle.setText(m3u8Bean.getData().getName());
        bottom.setVisibility(View.GONE);
        updateBottom.setVisibility(View.GONE);
        if (dismissVolumeController != null) {
            dismissVolumeController.removeCallbacks(dismissVolumeThread);
        }
        if (dismissQpController != null) {
            dismissQpController.removeCallbacks(dismissQpThread);
        }
        if (dismissController != null) {
            dismissController.removeCallbacks(updateThread);
        }
        if (lockController != null) {
            lockController.removeCallbacks(lockDismissThread);
        }
        lockController.postDelayed(lockDismissThread, 5000);
        ivBack.setVisibility(View.GONE);
        vvController.setVisibility(View.GONE);
        volume.setVisibility(View.VISIBLE);
        titleQp.setVisibility(View.VISIBLE);
        vvControllerQp.setVisibility(View.VISIBLE);
        dismissQpController.postDelayed(dismissQpThread, 5000);
        dismissVolumeController.postDelayed(dismissVolumeThread, 5000);
        vv_rl_width = adImage.getWidth();
        vv_rl_heigt = adImage.getHeight();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        init_vv_selectPlay();
        syncStart_Stop(playOrStopQp);


    }

    /**
     * 退出全屏显示
     */
    private void exitQuanping() {
        // bottom is hidden and updateBottom shown whatever the purchase state. Orientation is set
        // back to portrait only if landscape was requested, and onConfigurationChanged then
        // restores the layout. The play button is synced before init_vv_selectPlay swaps the
        // handler.
        rlLock.setVisibility(View.GONE);
        share.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        updateBottom.setVisibility(View.VISIBLE);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (lockController != null) {
            lockController.removeCallbacks(lockDismissThread);
        }
        if (dismissQpController != null) {
            dismissQpController.removeCallbacks(dismissQpThread);
        }
        if (dismissVolumeController != null) {
            dismissVolumeController.removeCallbacks(dismissVolumeThread);
        }

        ivBack.setVisibility(View.VISIBLE);
        volume.setVisibility(View.GONE);
        titleQp.setVisibility(View.GONE);
        vvControllerQp.setVisibility(View.GONE);
        vvController.setVisibility(View.GONE);
        syncStart_Stop(playOrStop);
        init_vv_selectPlay();

    }

    /**
     * 同步 播放 / 暂停 按钮
     */
    private void syncStart_Stop(ImageView imageView) {
        // Both conditions are needed for the bf image, so before the first onPrepared the icon is
        // always ks.
        if (videoview.isPlaying() && isPlayShow) {
            imageView.setImageResource(R.drawable.bf);
        } else {
            imageView.setImageResource(R.drawable.ks);
        }
    }

    /**
     * 播放、暂停
     */
    private void play_stop(ImageView playOrStop) {
        // Pauses only when the video is playing and prepared; otherwise it starts. It then
        // restarts the hide timer of the controller in use, so the bar stays five seconds after
        // each press. The final sync reads videoview and isPlayShow again and overrides the icon
        // just set.
        if (videoview.isPlaying() && isPlayShow) {
            videoview.pause();
            playOrStop.setImageResource(R.drawable.ks);
        } else {
            videoview.start();
            playOrStop.setImageResource(R.drawable.bf);
        }

        if (is_quanping) {
            if (dismissQpController != null) {
                dismissQpController.removeCallbacks(dismissQpThread);
            }
            dismissQpController.postDelayed(dismissQpThread, 5000);
        } else {
            if (dismissController != null) {
                dismissController.removeCallbacks(updateThread);
            }
            dismissController.postDelayed(updateThread, 5000);
        }
        syncStart_Stop(playOrStop);
    }

    @Override
    public void getNetData(Object o) {
        CourseDetailBean courseDetailBean = (CourseDetailBean) o;
        gif.setVisibility(View.GONE);
        bean = courseDetailBean;
        is_buy = bean.getData().getIs_buy();
        initVideoCourseBean();
        if ("1".equals(is_buy)) {
            bottom.setVisibility(View.GONE);
            updateBottom.setVisibility(View.VISIBLE);
            categoryLine.setVisibility(View.VISIBLE);
            llDescription.setVisibility(View.GONE);
            llRelative.setVisibility(View.GONE);
            categoryLine.setVisibility(View.VISIBLE);
            if ("3".equals(flag) || "2".equals(flag)) {
                getFragmentManager().beginTransaction().add(R.id.fl, categoryFragment).commit();
                if (list != null && list.size() != 0) {
                    list.clear();
                }
                list.add(categoryFragment);
            }

        } else if ("0".equals(is_buy)) {
            bottom.setVisibility(View.VISIBLE);
            updateBottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
            updateBottom.setVisibility(View.GONE);
        }
        preferential = bean.getData().getPreferential();
        phoneNum = bean.getData().getInformation_tel();
        qqNum = bean.getData().getInformation_link();
        courseTitle.setText(bean.getData().getTitle());
        price.setText("￥" + preferential);
        bottomPrice.setText("￥" + preferential);
        lessonHours.setText(bean.getData().getLessonnum() + "课时");
        timeVality.setText("有效期至" + DateUtils.changeTimeFormat(bean.getData().getCourse_validity()));
        personNum.setText("已有" + bean.getData().getSale_num() + "报名");
        // Glide loads the cover into a SimpleTarget so it becomes the background of llPelvavex;
        // onEvent later replaces that background with a plain color.
        Glide.with(this).load(bean.getData().getImage()).placeholder(R.drawable.moren_720_406).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                llPelvavex.setBackground(resource);
            }
        });
        descriStr = bean.getData().getDescri();
        goalStr = bean.getData().getGoals();
        audiencesStr = bean.getData().getAudiences();
        contentStr = bean.getData().getContent();

        // Packages are fetched only when is_package is 1; the result arrives in
        // setCoursePackageData.
        if (bean.getData().getIs_package() == 1) {
            //获取套餐包
            new CoursePackageControl(this, this, courseId);
        }
        // The catch covers IllegalStateException, which a fragment commit throws once the activity
        // has saved its state. Such a failure is only printed.
        try {
            if ("1".equals(flag)) {
                getFragmentManager().beginTransaction().show(categoryFragment).hide(aboutFragment).hide(introductionFragment).commit();
                categoryFragment.setData(this, courseId, flag, is_buy);

            } else if ("1".equals(is_buy)) {
                getFragmentManager().beginTransaction().show(categoryFragment).hide(aboutFragment).hide(introductionFragment).commit();
                categoryFragment.setData(this, courseId, flag, is_buy);
            } else {
                descriStr = bean.getData().getDescri();
                goalStr = bean.getData().getGoals();
                audiencesStr = bean.getData().getAudiences();
                contentStr = bean.getData().getContent();
                introductionFragment.setData(descriStr, goalStr, audiencesStr, contentStr);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void noNetData() {

    }

    @Override
    public void showdialog() {
        rlDetial.setVisibility(View.GONE);
    }

    @Override
    public void hidedialog() {
        dialog.cancelDialog();
        rlDetial.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);
    }

    /**
     * Copies eight course fields into the static myCourseBean. getNetData calls it before filling
     * the page.
     */
    private void initVideoCourseBean() {
        myCourseBean.setId(bean.getData().getId());
        myCourseBean.setTitle(bean.getData().getTitle());
        myCourseBean.setPreferential(bean.getData().getPreferential());
        myCourseBean.setPrice(bean.getData().getPrice());
        myCourseBean.setCourse_validity(bean.getData().getCourse_validity());
        myCourseBean.setLessonnum(bean.getData().getLessonnum());
        myCourseBean.setSale_num(bean.getData().getSale_num());
        myCourseBean.setImage(bean.getData().getImage());
    }

    @Override
    public void setCoursePackageData(CoursePackageBean coursePackageBean) {
        this.coursePackageBean = coursePackageBean;
        if (coursePackageBean.getFlag().equals("1")) {
            ll_package.setVisibility(View.VISIBLE);
            coursePackages = coursePackageBean.getData();
            if (coursePackages.size() > 2) {
                arrowImg.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    CoursePackageBeanData coursePackageBeanData = coursePackages.get(i);
                    twoCoursePackages.add(coursePackageBeanData);
                }
                packageAdapter = new PackageAdapter(this, twoCoursePackages);
            } else {
                arrowImg.setVisibility(View.GONE);
                packageAdapter = new PackageAdapter(this, coursePackages);
            }
            packageListView.setAdapter(packageAdapter);
        } else {
            ll_package.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog() {
        rlDetial.setVisibility(View.GONE);
    }

    @Override
    public void hideDialog() {
        dialog.cancelDialog();
        rlDetial.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);

    }

    @Override
    public void message(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSignData(SignResultBean signResultBean) {
        String infos = signResultBean.getInfos();
        isFromLogin = false;
        if (signResultBean.getFlag() == 1) {
            new MyToast(this, 1, 1, "报名成功");
            bottom.setVisibility(View.GONE);
            updateBottom.setVisibility(View.VISIBLE);
            llRelative.setVisibility(View.GONE);
            llDescription.setVisibility(View.GONE);
            categoryLine.setVisibility(View.VISIBLE);
            if (list != null && list.size() != 0) {
                list.clear();
            }
            if (!categoryFragment.isAdded()) {
                getFragmentManager().beginTransaction().add(R.id.fl, categoryFragment).commit();
                list.add(categoryFragment);
            }

            categoryFragment.setData(this, courseId, flag, is_buy);
            getFragmentManager().beginTransaction().show(categoryFragment).hide(aboutFragment).hide(introductionFragment).commit();
        } else {
            new MyToast(this, 1, 2, infos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200 with RESULT_OK switches to the bought layout without a network call. Request
        // 500 is the login that signUp started: on success the login state is read again and
        // signUp is retried, with isFromLogin marking that path.
        if (requestCode == 200 && RESULT_OK == resultCode) {
            LogUtil.e("Login", "====234234");
            new MyToast(this, 1, 1, "报名成功");
            bottom.setVisibility(View.GONE);
            updateBottom.setVisibility(View.VISIBLE);
            llRelative.setVisibility(View.GONE);
            llDescription.setVisibility(View.GONE);
            categoryLine.setVisibility(View.VISIBLE);
        } else if (requestCode == 500 && RESULT_OK == resultCode) {
            isFromLogin = true;
            isLogin = UserDataUtil.getIsLogin(this);
            signUp();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(M3u8DataEvent event) {
        m3u8Bean = event.getM3u8Bean();
        llPelvavex.setBackgroundColor(getResources().getColor(R.color.color_3));
        willplayvideoname.setText("即将播放:" + m3u8Bean.getData().getName());
        myProgressWheel.stopSpinning();
        myProgressWheel.setVisibility(View.VISIBLE);
        myProgressWheel.spin();
        toPlay(m3u8Bean);
    }

    private void toPlay(M3u8Bean m3u8Bean) {
        // On a mobile connection only the openNet overlay is shown, and nothing is loaded. When
        // connected otherwise, the key is URL-encoded as UTF-8 so it can sit in the cookie value.
        // An empty key or isplayOrDown set to true stops here.
        if (HTTP_Tool.isMobileNet(this)) {
            openNet.setVisibility(View.VISIBLE);
        } else {
            if (HTTP_Tool.isNetworkConnected(this)) { //网络连接可用
                String videoKey = m3u8Bean.getData().getKey();
                try {
                    videoKey = URLEncoder.encode(videoKey, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String m3u8Url = m3u8Bean.getData().getUrl();
                if (!TextUtils.isEmpty(videoKey) && !isplayOrDown) {
                    init_VideoView(m3u8Url, videoKey);
                }
            }
        }
    }

    //完整的初始化
    private void init_VideoView(String m3u8Url, String videoKey) {
        // Listeners are set before the URI, so onPrepared and the error listener are in place when
        // loading begins. init_vv_selectPlay creates a fresh handler and videoRun, and posting
        // videoRun starts the once-a-second loop. runTime is posted only if sendHandler has been
        // set.
        init_vv_OnListener();// vv 监听器
        init_vv_URI(m3u8Url, videoKey);// uri 设置 播放地址
        init_vv_selectPlay();// vv 选择现实
        init_SeekBar();// seekbar 滑动条
        init_ShowVideoViewController();// 显示 和隐藏控制条
        if (handler != null) {
            handler.post(videoRun);
        }


        if (sendHandler != null) {
            sendHandler.post(runTime);
        }

    }

    /**
     * 显示 和隐藏控制条
     */
    private void init_ShowVideoViewController() {
        // Each run takes one second off is_show_time and reposts itself with that shorter delay;
        // it stops once the value is 0. Both branches do the same thing.
        is_show_vv_con_run = new Runnable() {

            @Override
            public void run() {
                if (is_quanping) {
                    if (is_show_time != 0) {
                        is_show_time = is_show_time - 1000;
                        handler.postDelayed(is_show_vv_con_run, is_show_time);
                    }
                } else {
                    if (is_show_time != 0) {
                        is_show_time = is_show_time - 1000; // 隐藏时间减一秒
                        handler.postDelayed(is_show_vv_con_run, is_show_time);
                    }
                }

            }
        };
    }

    /**
     * 监听 seekbar 的滑动
     */
    private void init_SeekBar() {
        // 监听 seekbar 滑动
        seekbarSelf.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.seekbar_self:
                        if (fromUser) {
                            int seekTo = progress * duration / 100;
                            videoview.seekTo(seekTo);
                        }
                        break;
                }
            }
        });
        // Same percentage-to-milliseconds mapping for the full-screen bar. videoRun updates only
        // the bar that matches is_quanping.
        seekbarSelfQp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.seekbar_self_qp:
                        if (fromUser) {
                            int seekTo = progress * duration / 100;
                            videoview.seekTo(seekTo);
                        }
                        break;
                }
            }
        });
    }

    /**
     * VideoView 播放时 调用播放时间和 SEEKbar 移动常规操作
     */
    private void init_vv_selectPlay() {
        // videoRun turns position and duration into a percentage; for example, 30000 of 120000 ms
        // gives 25. It skips this while either value is 0, so there is no division by zero at the
        // start. It reposts itself through the handler field every second until onPause,
        // onCompletion or onDestroy removes it.
        handler = new Handler();
        videoRun = new Runnable() {

            @Override
            public void run() {
                // 视频的总时长
                duration = videoview.getDuration();
                // 视频的当前进度
                currentPosition = videoview.getCurrentPosition();

                if (currentPosition != 0 && duration != 0) {
                    int time = currentPosition * 100 / duration;
                    if (is_quanping) {
                        seekbarSelfQp.setProgress(time);
                    } else {
                        seekbarSelf.setProgress(time);
                    }
                }
                if (is_quanping) {
                    changeColor(tvPlayTimeQp, MemoryUtil.format(currentPosition), MemoryUtil.format(duration));
                } else {
                    changeColor(tvPlayTime, MemoryUtil.format(currentPosition), MemoryUtil.format(duration));
                }
                handler.postDelayed(videoRun, 1000);
            }
        };
    }

    // 显示播放时间，总时长部分着色
    private void changeColor(TextView textView, String cacgeTime, String totalTime) {
        // Updates the text only while playing or once prepared. Characters 5 to 11 get color_fff;
        // if MemoryUtil.format gives five-character times, then in 01:05/12:30 that range is
        // /12:30.
        if (videoview.isPlaying() || isPlayShow) {
            spanString = new SpannableString(cacgeTime + "/" + totalTime);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fff)), 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spanString);
        }
    }

    /**
     * 设置 videoView 的 URI 同时带上 cookie;
     */
    private void init_vv_URI(String url, String keys) {
        // The encoded key goes into one "cookie" entry as keys=<key>, and the map is handed with
        // the URI to videoview. The buffering listener is attached right after, when a media
        // player may now exist.
        cookieMap2.put("cookie", "keys=" + keys);
        videoview.setVideoURI(Uri.parse(url), cookieMap2);
        setOnVedioBufferListener();
    }


    /**
     * 当进度条停滞时,添加Buffer事件进行监听
     */
    private void setOnVedioBufferListener() {
        // pb is made visible at buffering start and hidden at buffering end. Returning false
        // reports the info as not handled. Nothing is attached while videoview returns no media
        // player.
        MediaPlayer mediaPlayer = videoview.getmMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what) {

                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            pb.setVisibility(View.VISIBLE);
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            pb.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 设置 videoView 的完成、出错、准备监听
     */
    private void init_vv_OnListener() {
        // Swaps the page's back button for ivBack. Completion stops the progress loop. Returning
        // true from onError marks every error as handled, and under the MediaPlayer contract that
        // keeps the completion listener from being called afterwards.
        back.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (handler != null) {
                    handler.removeCallbacks(videoRun);
                }
            }
        });

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is read here because it is known once the video is prepared. With
                // is_paly set and progress 30 on a 100000 ms video, playback starts at 30000 ms,
                // and is_paly is cleared so this happens only once. The cover is then hidden, the
                // video shown and the small controller toggled, which starts its hide timer when
                // it shows.
                duration = videoview.getDuration();

                if (is_paly == true && progress != 0) {
                    is_paly = false;
                    int to = progress * duration / 100;
                    videoview.seekTo(to);
                    videoview.start();
                } else {
                    videoview.start();
                }

                isPlayShow = true;
                llPelvavex.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                playOrStop.setImageResource(R.drawable.bf);
                videoview.setVisibility(View.VISIBLE);
                toggleController();
            }

        });
    }


    @Override
    protected void onDestroy() {
        // Resets the static download flag so a new screen starts outside download mode, and stops
        // both loops. It undoes the EventBus registration and the listener list entry from
        // initView so this activity is not called after it is gone, and stops nanoHttpd so the
        // port is released.
        super.onDestroy();
        isDownloadAll = false;
        if (sendHandler != null) {
            sendHandler.removeCallbacks(runTime);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        NetBroadcastReceiver.mListeners.remove(this);
        nanoHttpd.stop();
        gif.setVisibility(View.VISIBLE);


    }

    /* 全屏控制区 */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While locked, each touch keeps or brings back the lock button and posts another hide,
        // nothing else reacts, and false is returned. Unlocked, ACTION_DOWN only records x and
        // then falls through to the detector below, which drives onDown and onScroll. ACTION_UP is
        // handled inside the switch and returns true there.
        boolean consume = false;
        if (isLocked) {
            if (rlLock.getVisibility() == View.VISIBLE) {
                lockController.postDelayed(lockDismissThread, 5000);
            } else {
                rlLock.setVisibility(View.VISIBLE);
                lockController.postDelayed(lockDismissThread, 5000);
            }
        } else {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取手指扶上屏幕时候的X位置
                    downX = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指离开屏幕时与按下位置的水平距离很小则视为点击
                    if (Math.abs(event.getX() - downX) < 10f) {
                        if (is_quanping) {
                            if (dismissQpController != null) {
                                dismissQpController.removeCallbacks(dismissQpThread);
                            }
                            if (dismissVolumeController != null) {
                                dismissVolumeController.removeCallbacks(dismissVolumeThread);
                            }
                            if (lockController != null) {
                                lockController.removeCallbacks(lockDismissThread);
                            }

                            toggleFullScreenController();
                            if (volume.getVisibility() == View.GONE) {
                                Animation volumeIn = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.volume_in);
                                volume.startAnimation(volumeIn);
                                volume.setVisibility(View.VISIBLE);

                                dismissVolumeController.postDelayed(dismissVolumeThread, 5000);
                            } else {
                                Animation volumeOut = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.volume_out);
                                volume.startAnimation(volumeOut);
                                volume.setVisibility(View.GONE);
                            }

                            if (rlLock.getVisibility() == View.GONE) {
                                rlLock.setVisibility(View.VISIBLE);
                                lockController.postDelayed(lockDismissThread, 5000);
                            } else {
                                rlLock.setVisibility(View.GONE);
                            }
                        } else {
                            if (isPlayShow) {
                                if (dismissController != null) {
                                    dismissController.removeCallbacks(updateThread);

                                }
                                toggleController();
                            }
                        }

                    } else {
                        // A drag in full screen keeps the volume slider visible for five more
                        // seconds.
                        if (is_quanping) {
                            if (dismissVolumeController != null) {
                                dismissVolumeController.removeCallbacks(dismissVolumeThread);
                            }
                            if (volume.getVisibility() == View.GONE) {
                                Animation volumeIn = AnimationUtils.loadAnimation(CourseDetailActivity.this, R.anim.volume_in);
                                volume.startAnimation(volumeIn);
                                volume.setVisibility(View.VISIBLE);
                            }

                            dismissVolumeController.postDelayed(dismissVolumeThread, 5000);
                        }

                    }

                    // The gesture panels stay for one second after the finger lifts, then all
                    // three are hidden.
                    adImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gestureProgressLayout.setVisibility(View.GONE);
                            gestureVolumeLayout.setVisibility(View.GONE);
                            gestureBrightLayout.setVisibility(View.GONE);
                        }
                    }, 1000);
                    return true;

            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
                // 隐藏
                gestureVolumeLayout.setVisibility(View.GONE);
                gestureBrightLayout.setVisibility(View.GONE);
                gestureProgressLayout.setVisibility(View.GONE);
            }
            consume = gestureDetector.onTouchEvent(event);
        }
        return consume;
    }

    private void toggleController() {
        // Showing posts updateThread for five seconds later. Hiding does not remove a pending
        // post, so onTouch removes it first to get a fresh timer.
        if (vvController.getVisibility() == View.GONE) {
            vvController.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.tran_in);
            vvController.setAnimation(anim);
            dismissController.postDelayed(updateThread, 5000);
        } else {
            vvController.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.tran_out);
            vvController.setAnimation(anim);
        }
    }

    private void toggleFullScreenController() {
        // Both title and controller are shown only when both are hidden; if either is visible,
        // both are hidden, so the pair does not stay half shown after a tap.
        Animation animin = AnimationUtils.loadAnimation(this, R.anim.tran_in);
        Animation title_in = AnimationUtils.loadAnimation(this, R.anim.title_in);
        Animation title_out = AnimationUtils.loadAnimation(this, R.anim.title_out);
        Animation animout = AnimationUtils.loadAnimation(this, R.anim.tran_out);
        if (vvControllerQp.getVisibility() == View.GONE && titleQp.getVisibility() == View.GONE) {
            titleQp.setVisibility(View.VISIBLE);
            titleQp.setAnimation(title_in);
            vvControllerQp.setVisibility(View.VISIBLE);
            vvControllerQp.setAnimation(animin);
            dismissQpController.postDelayed(dismissQpThread, 5000);
        } else {
            titleQp.setVisibility(View.GONE);
            titleQp.setAnimation(title_out);
            vvControllerQp.setVisibility(View.GONE);
            vvControllerQp.setAnimation(animout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back leaves full screen instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && is_quanping) {
            exitQuanping();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll = true;
        //滑动逻辑是当手指第一次触碰屏幕，由该接口得到
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        // distanceX and distanceY are the movement since the previous scroll event, positive when
        // the finger moves left or up. mOldX and mOldY are where the drag began, and y is the
        // current raw screen Y.
        float mOldX = e1.getX(), mOldY = e1.getY();
        int y = (int) e2.getRawY();

        //当前还在加载信息的时候调节音量。亮度。进度没用
        if (llPelvavex.getVisibility() == View.VISIBLE) {
            gestureProgressLayout.setVisibility(View.GONE);
            gestureVolumeLayout.setVisibility(View.GONE);
            gestureBrightLayout.setVisibility(View.GONE);
        } else {
            if (firstScroll) {
                //判断是调节音量还是进度
                //通过下面两个来获得滑动距离
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    gestureProgressLayout.setVisibility(View.VISIBLE);
                    gestureVolumeLayout.setVisibility(View.GONE);
                    gestureBrightLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                } else if (mOldX > playerWidth * 3.0 / 5) {// 音量
                    gestureVolumeLayout.setVisibility(View.VISIBLE);
                    gestureBrightLayout.setVisibility(View.GONE);
                    gestureProgressLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else if (mOldX < playerWidth * 2.0 / 5) {// 亮度
                    gestureBrightLayout.setVisibility(View.VISIBLE);
                    gestureVolumeLayout.setVisibility(View.GONE);
                    gestureProgressLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                }
            }

            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                // 正在播放时滑动
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // Each qualifying event moves one second. Rewinding from 5000 ms, 5 > 3 so the
                    // position goes to 4000; from 3500 ms, 3 is not > 3 so it jumps to 1000. Going
                    // forward, below duration - 16000 it adds 1000, otherwise it jumps to duration
                    // - 1000, for example 59000 of 60000.
                    if (distanceX >= DensityUtil.dip2px(this, STEP_PROGRESS)) {// 快退，用步长控制改变速度，可微调
                        gestureIvProgress.setImageResource(R.drawable.souhu_player_backward);
                        if (currentPosition / 1000 > 3) { // 避免为负
                            currentPosition -= 1000; // scroll方法执行一次快退1秒
                        } else {
                            currentPosition = 1000;
                        }
                    } else if (distanceX <= -DensityUtil.dip2px(this, STEP_PROGRESS)) {// 快进
                        gestureIvProgress.setImageResource(R.drawable.souhu_player_forward);
                        if (currentPosition < duration - 16000) { // 避免超过总时长
                            currentPosition += 1000; // scroll执行一次快进1秒
                        } else {
                            currentPosition = duration - 1000;
                        }
                    }

                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    // 滑动过后改变当前播放位置，连续滑动可改变位置
                    videoview.seekTo(currentPosition);
                    getureTvProgressTime.setText(MemoryUtil.format(currentPosition) + "/" + MemoryUtil.format(duration));
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                // The volume is read again on each event, so changes from elsewhere are picked up.
                // One step up needs the move to pass the 2 dp step and also exceed 6 px, and one
                // step down is the mirror of that. The percentage uses integer division: 7 of 15
                // steps gives 46.
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (Math.abs(distanceY) > Math.abs(distanceX)) {// 音量
                    if (distanceY >= DensityUtil.dip2px(this, STEP_VOLUME)) {
                        if (currentVolume < maxVolume) {// 为避免调节过快，distanceY应大于一个设定值
                            if (distanceY > 6) {
                                currentVolume++;
                            }
                        }
                        gestureIvPlayerVolume.setImageResource(R.drawable.souhu_player_volume);// 改变一次音量
                    } else if (distanceY <= -DensityUtil.dip2px(this, STEP_VOLUME)) {// 音量调小
                        if (currentVolume > 0) {
                            if (distanceY < -6) {
                                currentVolume--;
                            }
                            if (currentVolume == 0) {// 静音，设定静音独有的图片
                                gestureIvPlayerVolume.setImageResource(R.drawable.souhu_player_silence);
                            }
                        }
                    }
                    int percentage = (currentVolume * 100) / maxVolume;
                    getureTvVolumePercentage.setText(percentage + "%");

                    // Only full screen shows the slider and restarts its timer. The vertical bar
                    // gets the percentage while the stream gets the step.
                    if (is_quanping) {
                        volume.setVisibility(View.VISIBLE);
                        if (dismissVolumeController != null) {
                            dismissVolumeController.removeCallbacks(dismissVolumeThread);
                        }
                        dismissVolumeController.postDelayed(dismissVolumeThread, 5000);
                    } else {
                        volume.setVisibility(View.GONE);
                    }
                    verticalSeekbar.setProgress(percentage);
                    verticalSeekbar.onSizeChanged(verticalSeekbar.getWidth(), verticalSeekbar.getHeight(), 0, 0);

                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {// 亮度
                gestureIvPlayerBright.setImageResource(R.drawable.souhu_player_bright);
                // The base brightness is read once. A window value of -1 (no override) or 0
                // becomes 0.5.
                if (mBrightness < 0) {
                    mBrightness = getWindow().getAttributes().screenBrightness;
                    if (mBrightness <= 0.00f)
                        mBrightness = 0.5f;
                    if (mBrightness < 0.01f)
                        mBrightness = 0.01f;
                }
                // Each event sets the base plus the drag height divided by the player height, for
                // example 0.5 + (600 - 400) / 800 = 0.75. The result is capped at 1.0 and set to
                // 0.02 when below 0.01. Only this window's brightness changes.
                WindowManager.LayoutParams lpa = getWindow().getAttributes();
                lpa.screenBrightness = mBrightness + (mOldY - y) / playerHeight;
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.02f;
                }
                getWindow().setAttributes(lpa);
                getureTvBrightPercentage.setText((int) (lpa.screenBrightness * 100) + "%");
            }
            firstScroll = false;// 第一次scroll执行完成，修改标志
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public void onNetChange() {

        if (NetUtil.getNetworkState(this) == 0) {
            adImage.setOnTouchListener(null);
            videoview.pause();
            reTry.setVisibility(View.VISIBLE);
            openNet.setVisibility(View.GONE);
        } else if (NetUtil.getNetworkState(this) == 1) {
            adImage.setOnTouchListener(this);
            reTry.setVisibility(View.GONE);
            openNet.setVisibility(View.GONE);
            videoview.start();
        } else if (NetUtil.getNetworkState(this) == 2) {
            adImage.setOnTouchListener(null);
            videoview.pause();
            openNet.setVisibility(View.VISIBLE);
            reTry.setVisibility(View.GONE);
        }
    }

    /**
     * Set from outside before the download bar is opened; both values are used only in its memory
     * text.
     */
    public void setVideoTotalSize(String videoTotalSize) {
        this.videoTotalSize = videoTotalSize;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }
}
