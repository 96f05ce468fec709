/*
 * Plays one video full screen. initData reads the title and URI from the intent, starts a local
 * NanoHTTPD server and hands the URI to init_VideoView, which wires the player listeners and a
 * one-second loop that copies position onto the seek bar and time label. Touches on adImage go
 * through onTouch into a GestureDetector; on the first scroll of each touch, onScroll picks seek,
 * volume or brightness and keeps that mode until the finger lifts. Three Handlers hide the title
 * and controller bars, the volume bar and the lock button five seconds after they appear, and
 * callers cancel pending hides before they reschedule. Network changes pause or resume playback;
 * onPause stops the loop, and onDestroy also unregisters from the receiver and stops the server.
 */
package com.pelvavex.android.pelvavex.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.HomeVideoBean;
import com.pelvavex.android.pelvavex.bean.ServantVideoBean;
import com.pelvavex.android.pelvavex.receiver.NetBroadcastReceiver;
import com.pelvavex.android.pelvavex.server.MyNanoHTTPD;
import fi.iki.elonen.NanoHTTPD;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.NetUtil;
import com.pelvavex.android.pelvavex.view.MyProgressWheel;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.MyVideoView;
import com.pelvavex.android.pelvavex.view.VerticalSeekBar;

import java.io.IOException;

/**
 * 播放界面
 */

public class PlayVideoActivity extends BaseActivity implements NetBroadcastReceiver.netEventHandler, View.OnTouchListener, GestureDetector.OnGestureListener {
    @BindView(R.id.iv_fhm)
    ImageView ivFhm;
    @BindView(R.id.playTitle)
    TextView playTitle;
    @BindView(R.id.title_qp)
    LinearLayout titleQp;
    @BindView(R.id.videoview)
    MyVideoView videoview;
    @BindView(R.id.volume)
    RelativeLayout volume;
    @BindView(R.id.vertical_seekbar)
    VerticalSeekBar verticalSeekbar;
    @BindView(R.id.play_or_stop_qp)
    ImageView playOrStopQp;
    @BindView(R.id.seekbar_self_qp)
    SeekBar seekbarSelfQp;
    @BindView(R.id.tv_play_time_qp)
    TextView tvPlayTimeQp;
    @BindView(R.id.rl_controller_qp)
    RelativeLayout rlControllerQp;
    @BindView(R.id.vv_controller_qp)
    RelativeLayout vvControllerQp;
    @BindView(R.id.myProgressWheel)
    MyProgressWheel myProgressWheel;
    @BindView(R.id.adImage)
    RelativeLayout adImage;
    @BindView(R.id.ll_pelvavex)
    LinearLayout llPelvavex;
    @BindView(R.id.willplayvideoname)
    TextView willplayvideoname;
    @BindView(R.id.continuePlay)
    TextView continuePlay;
    @BindView(R.id.refreshReTry)
    TextView refreshReTry;
    @BindView(R.id.net_text)
    TextView netText;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.reTry)
    RelativeLayout reTry;
    @BindView(R.id.openNet)
    RelativeLayout openNet;
    @BindView(R.id.gesture_iv_player_volume)
    ImageView gestureIvPlayerVolume;
    @BindView(R.id.geture_tv_volume_percentage)
    TextView getureTvVolumePercentage;
    @BindView(R.id.geture_tv_progress_time)
    TextView getureTvProgressTime;
    @BindView(R.id.gesture_volume_layout)
    RelativeLayout gestureVolumeLayout;
    @BindView(R.id.gesture_iv_progress)
    ImageView gestureIvProgress;
    @BindView(R.id.gesture_progress_layout)
    RelativeLayout gestureProgressLayout;
    @BindView(R.id.geture_tv_bright_percentage)
    TextView getureTvBrightPercentage;
    @BindView(R.id.gesture_iv_player_bright)
    ImageView gestureIvPlayerBright;
    @BindView(R.id.gesture_bright_layout)
    RelativeLayout gestureBrightLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.yl)
    ImageView yl;

    /**
     * URI read from the intent bean in initData and passed to the video view; an empty value means
     * nothing is played.
     */
    private String m3u8Url;
    private String videoTitle;
    private SpannableString spanString;
    /**
     * Total length in milliseconds, refreshed in onPrepared and on every videoRun tick; it is 0
     * until the player is prepared.
     */
    private int duration;
    /**
     * Last position in milliseconds, written each second by videoRun and moved directly by
     * horizontal drags in onScroll, so a drag starts from the latest loop sample rather than from
     * a fresh query of the player.
     */
    private int currentPosition;
    /**
     * Resume point as a percentage of duration, used in onPrepared only when is_paly is also set.
     */
    private int progress = 0;
    /**
     * Created by init_vv_selectPlay, so it stays null until a non-empty URI is played; callers
     * outside videoRun check it for null.
     */
    private Handler handler;//更新seekbar
    private Handler sendHandler;
    private Runnable videoRun;//seekbar runable
    private Runnable runTime;
    /**
     * Set in onPrepared; it gates changeColor and the pause branch of the play button.
     */
    private boolean isPlayShow = false;//true-视频已开始播放
    private Runnable is_show_vv_con_run;
    private AudioManager audiomanager;// 音频管理器
    private boolean is_paly = false;//是否接着上次的进度继续播放
    /**
     * Values stored in GESTURE_FLAG; 0 means no mode has been chosen for the current touch.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    private static final int GESTURE_MODIFY_VOLUME = 2;
    private static final int GESTURE_MODIFY_BRIGHT = 3;
    /**
     * Index in the STREAM_MUSIC range 0..maxVolume, re-read from AudioManager on each volume
     * scroll step.
     */
    private int currentVolume;
    private int maxVolume;
    /**
     * When true, onTouch only brings back the lock button and passes nothing to the gesture
     * detector; the rl_lock click toggles it.
     */
    private boolean isLocked = false;
    /**
     * Posts dismissQpThread, which hides the title bar and controller bar with their exit
     * animations.
     */
    private Handler dismissQpController = new Handler();
    Runnable dismissQpThread = new Runnable() {
        @Override
        public void run() {
            Animation title_out = AnimationUtils.loadAnimation(PlayVideoActivity.this,R.anim.title_out);
            Animation animout = AnimationUtils.loadAnimation(PlayVideoActivity.this, R.anim.tran_out);
            titleQp.setVisibility(View.GONE);
            titleQp.setAnimation(title_out);
            rlControllerQp.setVisibility(View.GONE);
            rlControllerQp.setAnimation(animout);
        }
    };
    /**
     * Posts dismissVolumeThread five seconds after a volume gesture, restarting the wait on each
     * step.
     */
    private Handler dismissVolumeController = new Handler();
    Runnable dismissVolumeThread = new Runnable() {
        @Override
        public void run() {
            Animation volumeOut=AnimationUtils.loadAnimation(PlayVideoActivity.this,R.anim.volume_out);
            volume.startAnimation(volumeOut);
            volume.setVisibility(View.GONE);
        }
    };
    /**
     * Hides the lock button. Used while locked, where each touch shows the button again, and after
     * the controls are toggled on.
     */
    private Handler lockController = new Handler();
    Runnable lockDismissThread = new Runnable() {
        @Override
        public void run() {
            rlLock.setVisibility(View.GONE);
        }
    };

    private NanoHTTPD nanoHttpd;

    @Override
    public int getContentViewId() {
        // The full-screen and keep-screen-on flags are applied as a side effect each time the
        // layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_playvideo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Being long-clickable makes the view's own onTouchEvent claim ACTION_DOWN when onTouch
        // returns false, so MOVE and UP still arrive here for scrolls and taps.
        adImage.setLongClickable(true);
        adImage.setOnTouchListener(this);
        gestureDetector = new GestureDetector(this,this);
        gestureDetector.setIsLongpressEnabled(true);

        audiomanager =(AudioManager)getSystemService(AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume =  audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar starts at the raw stream index, not at a percentage.
        verticalSeekbar.setProgress(currentVolume);
        verticalSeekbar.onSizeChanged(verticalSeekbar.getWidth(),verticalSeekbar.getHeight(),0,0);

        // The player's size is known only after the first layout pass, so it is captured from a
        // global layout listener; until then playerWidth and playerHeight are 0 in onScroll's zone
        // and brightness math.
        final ViewTreeObserver viewObserver = adImage.getViewTreeObserver();
        viewObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means later layouts do not overwrite the captured
                // size.
                adImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                playerWidth = adImage.getWidth();// 控件的宽度
                playerHeight = adImage.getHeight();// 控件的高度
            }
        });

        verticalSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress change, including the programmatic setProgress calls from onScroll,
                // writes the bar's value straight into the music stream volume and the label.
                getureTvVolumePercentage.setText(progress+"%");
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {
        //广播监听网络
        NetBroadcastReceiver.mListeners.add(this);
        // ExamType "bank" selects the ServantVideoBean item type; any other value, including a
        // missing extra, reads the HomeVideoBean type. Both arrive under the same extra key, so
        // the sender has to pair the type with the flag or the cast throws.
        String examType = getIntent().getStringExtra("ExamType");
        if (TextUtils.equals("bank", examType)) {
            ServantVideoBean.DataBean.VideoListBean.ListBean m3u8Bean = (ServantVideoBean.DataBean.VideoListBean.ListBean) getIntent().getSerializableExtra("homeVideoBean");
            playTitle.setText(m3u8Bean.getTitle());
            m3u8Url = m3u8Bean.getUri();
            videoTitle = m3u8Bean.getTitle();
        } else {
            HomeVideoBean.DataBean.ListBean m3u8Bean = (HomeVideoBean.DataBean.ListBean) getIntent().getSerializableExtra("homeVideoBean");
            playTitle.setText(m3u8Bean.getTitle());
            m3u8Url = m3u8Bean.getUri();
            videoTitle = m3u8Bean.getTitle();
        }
        // The server starts before playback; a start failure is only printed, and playback still
        // goes ahead.
        nanoHttpd = new MyNanoHTTPD(this, "127.0.0.1", 23456);
        try {
            nanoHttpd.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //判断是否有播放地址
        if (!TextUtils.equals("", m3u8Url)) {//有数据
            // Only an exactly empty URI skips playback here. The wheel is stopped and restarted so
            // it spins while the player prepares.
            willplayvideoname.setText("即将播放:" + videoTitle);
            myProgressWheel.stopSpinning();
            myProgressWheel.setVisibility(View.VISIBLE);
            myProgressWheel.spin();
            init_VideoView(m3u8Url);
        }
        // The title and controller bars hide five seconds after opening, whether or not anything
        // plays.
        dismissQpController.postDelayed(dismissQpThread,5000);
    }

    /**
     * Order matters here. Listeners are registered before the URI is set so preparation is seen,
     * and init_vv_selectPlay has to create handler and videoRun before the post below.
     */
    private void init_VideoView(String m3u8Url) {
        //播放器初始化——给播放器播放视频的地址，设置监听，控制器隐藏，底部seekbar
        init_vv_OnListener();//视频播放准备完成监听
        init_vv_URI(m3u8Url);//播放路劲
        init_vv_selectPlay();//seekbar自动滚动进度
        init_SeekBar();//小seekbar手动进度
        init_ShowVideoViewController();//视频控制器
        if (handler != null) {
            handler.post(videoRun);
        }
        if (sendHandler != null) {
            sendHandler.post(runTime);
        }
    }

    /**
     * 播放器路径
     */
    private void init_vv_URI(String url) {
        // Setting the URI begins opening the stream; onPrepared later starts playback.
        videoview.setVideoURI(Uri.parse(url));
        // Attaches the info listener to whatever player the view holds right now; onResume calls
        // it again.
        setOnVedioBufferListener();//视频缓冲
    }

    /**
     * 播放器监听
     */
    private void init_vv_OnListener() {
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完毕
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the one-second refresh loop so the bar and label stay at the final
                // position.
                if (handler != null) {
                    handler.removeCallbacks(videoRun);
                }
            }
        });

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {//播放错误
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                new MyToast(PlayVideoActivity.this, 1, 1,
                        "播放错误,请稍候重试");
                return true;
            }
        });

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//播放准备
            @Override
            public void onPrepared(MediaPlayer mp) {
                duration = videoview.getDuration();
                // Worked example: progress 40 with a duration of 300000 ms seeks to 120000 ms.
                // Clearing is_paly first makes the resume happen once even if the player prepares
                // again.
                if (is_paly && progress != 0) {//接着上次的位置继续播放
                    is_paly = false;
                    int to = progress * duration / 100;
                    videoview.seekTo(to);
                    videoview.start();
                } else {
                    videoview.start();
                }
                //状态修改-播放
                isPlayShow = true;
                // Hides the loading layout that showed the upcoming title and reveals the video.
                llPelvavex.setVisibility(View.GONE);
                playOrStopQp.setImageResource(R.drawable.bf);
                videoview.setVisibility(View.VISIBLE);
            }
        });
    }


    private int downX;//手指按下的位置

    /**
     * 视频的自动播放
     */
    private void init_vv_selectPlay() {
        // Each call creates a new Handler and Runnable; exitQuanping calls this method again.
        handler = new Handler();
        // 定时让seekbar的进度进行改变
        videoRun = new Runnable() {
            @Override
            public void run() {
                duration = videoview.getDuration();
                currentPosition = videoview.getCurrentPosition();
                // Skipped while either value is 0, which avoids a division by zero before
                // preparation. For example, 30000 ms of 600000 ms gives 5.
                if (currentPosition != 0 && duration != 0) {
                    int time = currentPosition * 100 / duration;
                    seekbarSelfQp.setProgress(time);
                }
                // The label is still refreshed on every tick, subject to changeColor's own check.
                changeColor(tvPlayTimeQp, MemoryUtil.format(currentPosition),
                        MemoryUtil.format(duration));
                // The runnable reposts itself, so it runs every second until its callbacks are
                // removed on completion, pause or destroy.
                handler.postDelayed(videoRun, 1000);
            }
        };
    }

    /**
     * 播放时间转变颜色
     */
    private void changeColor(TextView textView, String cacgeTime, String totalTime) {
        // Text is written only once playback has started, so the layout's initial text stays
        // during loading.
        if (videoview.isPlaying() || isPlayShow) {
            spanString = new SpannableString(cacgeTime + "/" + totalTime);
            spanString.setSpan(getResources().getColor(R.color.color_f), 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spanString);
        }
    }

    /**
     * 视频控制器的进度条拖动
     */
    private void init_SeekBar() {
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
                        // Only user drags seek. videoRun's setProgress calls arrive with fromUser
                        // false, so they never feed back into seekTo. For example, dragging to 50
                        // on a 600000 ms video seeks to 300000 ms.
                        if (fromUser) {
                            videoview.seekTo(duration * progress / 100);
                        }
                        break;
                }
            }
        });
    }

    //手势类
    private GestureDetector gestureDetector;

    private int GESTURE_FLAG = 0;// 1,调节进度，2，调节音量，3，调节亮度
    /**
     * Holds -1 until the first brightness drag reads the window value. It is not reset afterwards,
     * so every later drag offsets from that same base.
     */
    private float mBrightness = -1f; // 亮度
    private boolean firstScroll = false;// 每次触摸屏幕后，第一次scroll的标志

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While locked, each touch shows the lock button again and restarts its five-second hide.
        // Returning false keeps all touches away from the tap toggle and the gesture detector.
        if (isLocked) {
            if (lockController != null) {
                lockController.removeCallbacks(lockDismissThread);
            }
            if (rlLock.getVisibility() == View.VISIBLE) {
                lockController.postDelayed(lockDismissThread, 5000);
            } else {
                rlLock.setVisibility(View.VISIBLE);
                lockController.postDelayed(lockDismissThread, 5000);
            }
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX= (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float upX =  event.getX();
                // A lift within 10 pixels horizontally of the press counts as a tap. Pending hides
                // are cancelled so the timers that toggleFullScreenController posts are not
                // doubled, and returning true means the detector never sees this ACTION_UP.
                if (Math.abs(upX -downX)<10){
                    if (dismissQpController != null) {
                        dismissQpController.removeCallbacks(dismissQpThread);
                    }
                    if (lockController != null) {
                        lockController.removeCallbacks(lockDismissThread);
                    }
                    toggleFullScreenController();
                    return true;
                }
                break;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
            // After a scroll, firstScroll is false, so lifting the finger hides whichever gesture
            // overlay the scroll showed.
            if (!firstScroll){
                gestureVolumeLayout.setVisibility(View.GONE);
                gestureBrightLayout.setVisibility(View.GONE);
                gestureProgressLayout.setVisibility(View.GONE);
            }

        }
        // Every listener method returns false, so this returns false; the long-clickable view's
        // own handling keeps the rest of the touch coming.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Marks the next onScroll as the first of this touch, which is where the mode is chosen.
        firstScroll = true;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快
    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    private int playerWidth, playerHeight;// 当前视频的宽和高

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // mOldX and mOldY are where the touch went down; y is the current raw screen Y, used for
        // brightness.
        float mOldX = e1.getX(), mOldY = e1.getY();
        int y = (int) e2.getRawY();
        if (llPelvavex.getVisibility() == View.VISIBLE) {   //控制器出来不对操作手势进行监听
            gestureProgressLayout.setVisibility(View.GONE);
            gestureVolumeLayout.setVisibility(View.GONE);
            gestureBrightLayout.setVisibility(View.GONE);
        } else {
            if (firstScroll) {// 横向的距离变化大则调整进度，纵向的变化大则调整音量或亮度
                // Horizontal movement wins ties and selects seeking. For vertical drags, the
                // down-point X picks the zone: right of 3/5 of the width sets volume, left of 2/5
                // sets brightness, and the middle fifth leaves GESTURE_FLAG unchanged (0 after a
                // normal lift). With playerWidth 1920, the bounds are 1152 and 768.
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    gestureProgressLayout.setVisibility(View.VISIBLE);
                    gestureVolumeLayout.setVisibility(View.GONE);
                    gestureBrightLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                } else if (mOldX > (playerWidth * 3.0 / 5)) {
                    gestureVolumeLayout.setVisibility(View.VISIBLE);
                    gestureBrightLayout.setVisibility(View.GONE);
                    gestureProgressLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else if (mOldX < playerWidth * 2.0 / 5) {
                    gestureBrightLayout.setVisibility(View.VISIBLE);
                    gestureVolumeLayout.setVisibility(View.GONE);
                    gestureProgressLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                }
            }

            // 如果每次触摸屏幕后第一次scroll是调节进度，那之后的scroll事件都处理音量进度，直到离开屏幕执行下一次操作
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                // distanceX=lastScrollPositionX-currentScrollPositionX，因此为正时是快退
                if (Math.abs(distanceX) > Math.abs(distanceY)) {// 横向移动大于纵向移动
                    // Each qualifying event moves 1000 ms back. Below 4000 ms
                    // (currentPosition/1000 at most 3), the position jumps to 1000 ms instead, so
                    // 3500 becomes 1000.
                    if (distanceX >= DensityUtil.dip2px(this, STEP_PROGRESS)) {// 快退，用步长控制改变速度，可微调
                        gestureIvProgress.setImageResource(R.drawable.souhu_player_backward);
                        if (currentPosition/1000 > 3) {// 避免为负造成视频重新播放
                            currentPosition -= 1000;
                        } else {
                            currentPosition = 1000;
                        }
                    } else if (distanceX <= -DensityUtil.dip2px(this, STEP_PROGRESS)) {// 快进
                        gestureIvProgress.setImageResource(R.drawable.souhu_player_forward);
                        // Forward steps of 1000 ms happen only while more than 16000 ms remain.
                        // Otherwise the position snaps to 1000 ms before the end, so 590000 of
                        // 600000 becomes 599000.
                        if (currentPosition < duration-16000) {// 避免超过总时长
                            currentPosition += 1000;
                        } else {
                            currentPosition = duration - 1000;
                        }
                    }
                    // Covers a duration under 1000 ms or still 0, where duration - 1000 is
                    // negative.
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    // 更新视频显示的位置
                    videoview.seekTo(currentPosition);
                    if (distanceX >= DensityUtil.dip2px(this, STEP_PROGRESS)) {
                        getureTvProgressTime.setText(MemoryUtil.format(currentPosition) + "/" + MemoryUtil.format(duration));
                    } else {// 快进
                        getureTvProgressTime.setText(MemoryUtil.format(currentPosition) + "/" + MemoryUtil.format(duration));
                    }
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                // Re-read on each event so the step starts from the stream's actual level,
                // including changes made through the volume bar.
                currentVolume=audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY >= DensityUtil.dip2px(this, STEP_VOLUME)) {// 音量调大,注意横屏时的坐标体系,尽管左上角是原点，但横向向上滑动时distanceY为正
                        // A step needs distanceY past the dip2px threshold and above 6 pixels.
                        // Each scroll event moves at most one index, capped at maxVolume.
                        if (currentVolume < maxVolume && distanceY > 6) {// 为避免调节过快，distanceY应大于一个设定值
                            currentVolume++;
                        }
                        //界面的图片改成非静音的图片(再验证一次)
                        gestureIvPlayerVolume.setImageResource(R.drawable.souhu_player_volume);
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
                    // Worked example: currentVolume 7 of maxVolume 15 gives 700 / 15 = 46 percent.
                    int percentage=(currentVolume * 100/maxVolume);
                    getureTvVolumePercentage.setText(percentage + "%");
                    volume.setVisibility(View.VISIBLE);
                    if (dismissVolumeController != null) {
                        dismissVolumeController.removeCallbacks(dismissVolumeThread);
                    }
                    // Restarting the five-second hide keeps the bar visible while the drag
                    // continues.
                    dismissVolumeController.postDelayed(dismissVolumeThread, 5000);
                    // setProgress triggers the bar's listener, which writes the percentage itself
                    // into the stream volume. The setStreamVolume call below has to stay last so
                    // the final level is the index currentVolume (7), not 46.
                    verticalSeekbar.setProgress(percentage);
                    verticalSeekbar.onSizeChanged(verticalSeekbar.getWidth(),verticalSeekbar.getHeight(),0,0);
                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
                gestureIvPlayerBright.setImageResource(R.drawable.souhu_player_bright);// 调亮度时的图片
                // On the first brightness drag only, a window value of 0 or below (negative means
                // no override is set) falls back to 0.5.
                if (mBrightness < 0) {
                    mBrightness = getWindow().getAttributes().screenBrightness;
                    if (mBrightness <= 0.00f) {
                        mBrightness = 0.50f;
                    }
                    if (mBrightness < 0.01f) {
                        mBrightness = 0.01f;
                    }
                }
                WindowManager.LayoutParams lpa = getWindow().getAttributes();
                // Brightness shifts by the down Y minus the current raw Y, as a fraction of player
                // height. With base 0.5, an upward drag of 108 pixels on a 1080-pixel player gives
                // 0.6.
                lpa.screenBrightness = mBrightness + (mOldY - y) / playerHeight;
                // The value is capped at 1.0, and anything under 0.01 becomes 0.02, so the window
                // never reaches zero brightness.
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.02f;
                }
                getWindow().setAttributes(lpa);
                // A brightness of 0.6 shows as 60%.
                getureTvBrightPercentage.setText("" + (int) (lpa.screenBrightness * 100) + "%");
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

    /**
     * 控制播放暂停、返回和锁屏
     */
    @OnClick({R.id.play_or_stop_qp, R.id.iv_fhm, R.id.rl_lock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_or_stop_qp:
                // Pauses only when the player reports playing and onPrepared has run. Otherwise
                // start is called, which also covers taps during loading.
                if (videoview.isPlaying() && isPlayShow) {//播放-暂停
                    videoview.pause();
                    playOrStopQp.setImageResource(R.drawable.zt);
                } else {//暂停-播放
                    videoview.start();
                    playOrStopQp.setImageResource(R.drawable.bf);
                }
                break;
            case R.id.iv_fhm:
                finish();
                break;
            case R.id.rl_lock:
                // Locking or unlocking cancels the pending title, controller and volume hides,
                // removes the volume bar at once, and leaves the lock button up for five seconds.
                isLocked = !isLocked;
                if (lockController != null) {
                    lockController.removeCallbacks(lockDismissThread);
                }
                if (dismissQpController != null) {
                    dismissQpController.removeCallbacks(dismissQpThread);
                }
                lockController.postDelayed(lockDismissThread, 5000);
                if (dismissVolumeController != null) {
                    dismissVolumeController.removeCallbacks(dismissVolumeThread);
                }
                if (volume.getVisibility() == View.VISIBLE) {   //音量条消失
                    Animation volumeOut = AnimationUtils.loadAnimation(this, R.anim.volume_out);
                    volume.startAnimation(volumeOut);
                    volume.setVisibility(View.GONE);
                }
                if (isLocked) {
                    ivLock.setImageResource(R.drawable.jp1);
                    //关闭所有的界面元素
                    Animation title_out = AnimationUtils.loadAnimation(this, R.anim.title_out);
                    titleQp.setVisibility(View.GONE);
                    titleQp.setAnimation(title_out);
                    Animation animout = AnimationUtils.loadAnimation(this, R.anim.tran_out);
                    rlControllerQp.setVisibility(View.GONE);
                    rlControllerQp.setAnimation(animout);
                } else {
                    // No hide is scheduled on unlock, so the bars stay until the next tap or
                    // play_stop.
                    ivLock.setImageResource(R.drawable.jp);
                    //解锁后重新显示标题栏和控制栏
                    Animation title_in = AnimationUtils.loadAnimation(this, R.anim.title_in);
                    titleQp.setAnimation(title_in);
                    titleQp.setVisibility(View.VISIBLE);
                    Animation animin = AnimationUtils.loadAnimation(this, R.anim.tran_in);
                    rlControllerQp.setAnimation(animin);
                    rlControllerQp.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 视频控制器显示
     */
    private void init_ShowVideoViewController() {
        is_show_vv_con_run = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * 全屏-》竖屏
     */
    private void exitQuanping() {
        rlLock.setVisibility(View.GONE);
        // Orientation 0 is SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT.
        if (getRequestedOrientation() == 0) {
            setRequestedOrientation(1);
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
        volume.setVisibility(View.GONE);
        titleQp.setVisibility(View.GONE);
        rlControllerQp.setVisibility(View.GONE);
        // Rebuilds handler and videoRun without posting them.
        init_vv_selectPlay();
    }

    /**
     * 控制播放暂停
     */
    private void play_stop(ImageView playOrStop) {
        if (videoview.isPlaying() && isPlayShow) {//播放-暂停
            videoview.pause();
            playOrStop.setImageResource(R.drawable.ks);
        } else {//暂停-播放
            videoview.start();
            playOrStop.setImageResource(R.drawable.bf);
        }
        // Cancelling before posting keeps a single five-second hide pending across repeated
        // presses.
        if (dismissQpController != null) {
            dismissQpController.removeCallbacks(dismissQpThread);
        }
        dismissQpController.postDelayed(dismissQpThread, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the statistics service.
        StatService.onResume(this);
        // Restarts the one-second loop that onPause stopped; handler is null until a URI has been
        // played.
        if (handler != null) {
            handler.post(videoRun);
        }
        setOnVedioBufferListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        callBackHandler();
    }

    /**
     * Stops the refresh loop; onPause uses it.
     */
    public void callBackHandler() {
        if (handler != null) {
            handler.removeCallbacks(videoRun);
        }
    }

    /**
     * Attaches an info listener only if the view already has a MediaPlayer. Every info code
     * returns false, so no info event is consumed.
     */
    private void setOnVedioBufferListener() {
        MediaPlayer mediaPlayer = videoview.getmMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what) {
                        default:
                            return false;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration added in initData so the receiver no longer calls onNetChange
        // on this activity.
        NetBroadcastReceiver.mListeners.remove(this);
        if (sendHandler != null) {
            sendHandler.removeCallbacks(runTime);
        }
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, videoRun
            // included.
            handler.removeCallbacksAndMessages(null);
        }
        nanoHttpd.stop();
    }

    /**
     * 设置下方控件的动画效果
     */
    private void toggleFullScreenController() {
        //加载动画
        Animation animin = AnimationUtils.loadAnimation(this, R.anim.tran_in);
        Animation title_in = AnimationUtils.loadAnimation(this,R.anim.title_in);
        Animation title_out = AnimationUtils.loadAnimation(this,R.anim.title_out);
        Animation animout = AnimationUtils.loadAnimation(this, R.anim.tran_out);
        // Shows everything only when the title, controller and lock button are all hidden; if any
        // one is visible, all three are hidden. Showing schedules five-second hides, which is why
        // callers remove pending hides first.
        if (rlControllerQp.getVisibility() == View.GONE && titleQp.getVisibility() == View.GONE && rlLock.getVisibility() == View.GONE) {
            titleQp.setVisibility(View.VISIBLE);
            titleQp.setAnimation(title_in);
            rlControllerQp.setVisibility(View.VISIBLE);
            rlControllerQp.setAnimation(animin);
            dismissQpController.postDelayed(dismissQpThread, 5000);
            rlLock.setVisibility(View.VISIBLE);
            lockController.postDelayed(lockDismissThread, 5000);
        } else {
            titleQp.setVisibility(View.GONE);
            titleQp.setAnimation(title_out);
            rlControllerQp.setVisibility(View.GONE);
            rlControllerQp.setAnimation(animout);
            rlLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetChange() {
        // The state is queried again in each branch, and any value other than 0, 1 or 2 changes
        // nothing. States 0 and 2 pause playback and disable gestures by removing the touch
        // listener; only state 1 restores the listener and resumes.
        if (NetUtil.getNetworkState(this) == 0) {//没网
            adImage.setOnTouchListener(null);
            videoview.pause();
            reTry.setVisibility(View.VISIBLE);
            openNet.setVisibility(View.GONE);
        } else if (NetUtil.getNetworkState(this) == 1) {//wifi
            adImage.setOnTouchListener(this);
            reTry.setVisibility(View.GONE);
            openNet.setVisibility(View.GONE);
            videoview.start();
        } else if (NetUtil.getNetworkState(this) == 2) {//4g
            adImage.setOnTouchListener(null);
            videoview.pause();
            openNet.setVisibility(View.VISIBLE);
            reTry.setVisibility(View.GONE);
        }
    }

}
