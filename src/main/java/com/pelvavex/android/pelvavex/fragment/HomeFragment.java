/*
 * Builds the home screen of the app. It loads grid data from a bundled JSON asset once, and on
 * each resume it posts requests for the banner and the video list. When the stored city or course
 * changes, it also fetches headlines, live sessions and the user's score. Every request reads the
 * shared preferences keys select_course and city_region_code, so choosing a city or a course
 * elsewhere changes what the next resume loads. Scrolling fades the title bar and status bar. The
 * score is shown as a wave progress value plus three digit images, counted up by background
 * threads that post to main-thread handlers.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.BankVideoActivity;
import com.pelvavex.android.pelvavex.activity.CityActivity;
import com.pelvavex.android.pelvavex.activity.HeadLineListActivity;
import com.pelvavex.android.pelvavex.activity.LiveActivity;
import com.pelvavex.android.pelvavex.activity.MainActivity;
import com.pelvavex.android.pelvavex.activity.ServantVideoActivity;
import com.pelvavex.android.pelvavex.activity.WebActivity;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.activity.tiku.AssessActivity;
import com.pelvavex.android.pelvavex.activity.tiku.ExperienceEverydayActivity;
import com.pelvavex.android.pelvavex.activity.tiku.PastExamActivity;
import com.pelvavex.android.pelvavex.activity.tiku.Sort_ExamActivitys;
import com.pelvavex.android.pelvavex.adapter.HomeGridViewAdapter;
import com.pelvavex.android.pelvavex.adapter.HomeVideoAdapter;
import com.pelvavex.android.pelvavex.adapter.LiveAdapterHome;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.BannerBean;
import com.pelvavex.android.pelvavex.bean.DailyNewsBean;
import com.pelvavex.android.pelvavex.bean.DataBean;
import com.pelvavex.android.pelvavex.bean.HomePageBean;
import com.pelvavex.android.pelvavex.bean.HomeVideoBean;
import com.pelvavex.android.pelvavex.bean.LiveTodayBean;
import com.pelvavex.android.pelvavex.bean.ScoreBean;
import com.pelvavex.android.pelvavex.controls.GetHomeVideoControl;
import com.pelvavex.android.pelvavex.interfaces.HomeVideoIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.Constant;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyGridView;
import com.pelvavex.android.pelvavex.view.MyLinearLayout;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.ObservableScrollView;
import com.pelvavex.android.pelvavex.view.VerticalScrollView;
import com.pelvavex.android.pelvavex.view.WaveLoadingView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Implements HomeVideoIF to take the home video result and ObservableScrollView.ScrollViewListener
 * to take scroll offsets from the bound scrollview.
 */
public class HomeFragment extends BaseFragment implements HomeVideoIF, ObservableScrollView.ScrollViewListener {
    @BindView(R.id.liveLayout)
    LinearLayout liveLayout;
    @BindView(R.id.titleLayout)
    MyLinearLayout titleLayout;
    @BindView(R.id.searchContent)
    public EditText searchContent;
    @BindView(R.id.searchLayout)
    public LinearLayout searchLayout;
    @BindView(R.id.livePlayListView)
    MyListView livePlayListView;
    @BindView(R.id.myGridView)
    MyGridView myGridView;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.num1)
    ImageView num1;
    @BindView(R.id.num2)
    ImageView num2;
    @BindView(R.id.num3)
    ImageView num3;
    @BindView(R.id.zql)
    TextView zql;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.llHomeVideo)
    LinearLayout llHomeVideo;
    @BindView(R.id.homeVideoGridView)
    MyGridView homeVideoGridView;
    @BindView(R.id.zhiboView)
    View zhiboView;
    @BindView(R.id.videoView)
    View videoView;
    @BindView(R.id.toutiaoView)
    View toutiaoView;

    @BindView(R.id.verticalScrollView)
    VerticalScrollView verticalScrollView;
    @BindView(R.id.headline_today)
    LinearLayout headlineToday;
    @BindView(R.id.iv_today)
    ImageView ivToday;

    @BindView(R.id.tikuView)
    View tikuView;

    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;

    List<String> data = new ArrayList<>();
    List<View> views = new ArrayList<>();
    /**
     * Maps a decimal digit to its drawable, so ids[d] is the image for digit d; the digit handlers
     * index it with values from 0 to 9.
     */
    private int[] ids = {R.drawable.num0, R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9};
    private HomePageBean homePageBean;
    private HomeGridViewAdapter homeGridViewAdapter;
    private String typeJobPid;
    private WaveLoadingView mWaveLoadingView;
    /**
     * Last score received by handler0.
     */
    private int text = 0;
    /**
     * Leading, second and third digits of the current score; handler0 sets them and the counting
     * threads read them as loop limits.
     */
    private int j = 0;
    private int k = 0;
    private int l = 0;
    private View rootView;

    /**
     * Receives the overall score in arg1, splits it into digits and starts one counting thread per
     * non-zero digit. Example: 87 gives j=8, k=7, l=0, so num1 counts 0..8 and num2 counts 0..7,
     * one step every 100 ms, while num3 is set to zero; 100 gives j=1 and zeros for num2 and num3,
     * both made visible; 5 gives j=5 and hides num2 and num3.
     */
    private Handler handler0 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            text = msg.arg1;
            if (text == 0) {
                j = 0;
                k = 0;
                l = 0;
            }
            // Only what == 0 moves the wave to the score; any other what resets the wave to 0
            // while the digits are still drawn.
            if (msg.what == 0) {
                mWaveLoadingView.setProgressValue(text);
            } else {
                mWaveLoadingView.setProgressValue(0);
            }
            // Two- and three-digit scores are split by character position of the decimal string,
            // so the first character always lands in j.
            if (text > 9) {
                if (text > 99) {
                    String s = String.valueOf(text);
                    String substring = s.substring(0, 1);
                    String substring1 = s.substring(1, 2);
                    LogUtil.e("score", "===" + substring1);
                    String substring2 = s.substring(2);
                    LogUtil.e("score", "===" + substring + "  ===" + substring1 + "  ===" + substring2);
                    j = Integer.parseInt(substring);
                    k = Integer.parseInt(substring1);
                    l = Integer.parseInt(substring2);
                    num2.setVisibility(View.VISIBLE);
                    num3.setVisibility(View.VISIBLE);
                } else {
                    String s = String.valueOf(text);
                    String substring = s.substring(0, 1);
                    String substring1 = s.substring(1);
                    j = Integer.parseInt(substring);
                    k = Integer.parseInt(substring1);
                    l = 0;
                    num2.setVisibility(View.VISIBLE);
                }
            } else {
                j = text;
                k = 0;
                l = 0;
                num2.setVisibility(View.GONE);
                num3.setVisibility(View.GONE);
            }
            // Each counting thread sends i = 0..j with a 100 ms pause before each send, so the
            // image steps upward from zero to the final digit; a zero digit skips the thread and
            // shows ids[0] directly.
            if (j > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i <= j; i++) {
                            Message msg = new Message();
                            msg.arg1 = i;
                            try {
                                Thread.sleep(100);
                                handler.sendMessage(msg);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                num1.setImageResource(ids[0]);
            }
            if (k > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int g = 0; g <= k; g++) {
                            LogUtil.e("g", "===" + g);
                            Message msg = new Message();
                            msg.arg2 = g;
                            try {
                                Thread.sleep(100);
                                handler1.sendMessage(msg);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                num2.setImageResource(ids[0]);
            }
            if (l > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int m = 0; m <= l; m++) {
                            Message msg = new Message();
                            msg.arg2 = m;
                            try {
                                Thread.sleep(100);
                                handler2.sendMessage(msg);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                num3.setImageResource(ids[0]);
            }
        }
    };
    /**
     * Shows the leading digit from arg1 on num1 and makes it visible; it runs on the thread that
     * created the handler, so the worker threads never touch views themselves.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            num1.setVisibility(View.VISIBLE);
            int arg1 = msg.arg1;
            num1.setImageResource(ids[arg1]);
        }
    };
    /**
     * Second digit, carried in arg2 rather than arg1, drawn on num2.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            num2.setVisibility(View.VISIBLE);
            int arg2 = msg.arg2;
            LogUtil.e("arg2", "===" + arg2);
            num2.setImageResource(ids[arg2]);
        }
    };
    /**
     * Third digit, also carried in arg2, drawn on num3.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            num3.setVisibility(View.VISIBLE);
            int arg2 = msg.arg2;
            num3.setImageResource(ids[arg2]);
        }
    };
    private ScoreBean bean;
    /**
     * Headline entries shown by the vertical scroller; parseData2 and onResume may set it to null,
     * and parseData2 assigns a fresh list from the response.
     */
    private List<DailyNewsBean.DataBean.InformationListBean> information_list = new ArrayList<DailyNewsBean.DataBean.InformationListBean>();


    @Override
    public View initView() {
        // Inflated without a parent; the view is kept in rootView because initParam looks up
        // further children from it.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home, null);
        return rootView;
    }

    /**
     * Rebuilds views as pages of two headlines each, for verticalScrollView. Any previous pages
     * are emptied first, so the scroller gets only the current list.
     */
    private void setView() {
        LogUtil.e("头条", "===" + information_list.toString());
        for (int i = 0; i < views.size(); i++) {
            views.remove(i);
        }
        if (views != null) {
            views.clear();
        }

        //数据设置为单数的情况
        if (information_list.size() != 0 && information_list.size() % 2 == 1 && information_list.size() > 2) {
            information_list.add(information_list.get(0));
        }

        // The loop counter is advanced twice per pass, so position takes the values 1, 3, 5 and so
        // on: page n shows entries position-1 and position. With 4 entries the passes use
        // positions 1 and 3, covering indexes 0 to 3.
        for (int i = 0; i < information_list.size(); i++) {
            i++;
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_view, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) moreView.findViewById(R.id.tv2);
            moreView.findViewById(R.id.rl_toutiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(mContext, (position - 1) + "你点击了" + information_list.get(position - 1).getTitle(),
                            Toast.LENGTH_SHORT).show();
                }
            });

            tv1.setText(information_list.get(position - 1).getTitle());
            // For the last page of an unpadded list, where no entry exists at position, the second
            // title view is hidden instead of reading past the end.
            if (information_list.size() >= i + 1) {
                tv2.setText(information_list.get(position).getTitle());
            } else {
                tv2.setVisibility(View.GONE);
            }
            views.add(moreView);
        }
    }

    private Drawable drawable;
    private MainActivity activity;
    private Window window;
    private int decorHeight;
    private int statusHeight;

    @Override
    public void initData() {
        // Loaded here because onScrollChanged reuses this arrow drawable whenever the page is near
        // the top.
        drawable = getResources().getDrawable(R.drawable.jt);
        scrollview.setScrollViewListener(this);
        // Requires the host to be MainActivity; the cast fails for any other host. The window is
        // kept so scroll changes can recolor the status bar.
        activity = (MainActivity) mContext;
        window = activity.getWindow();

        //实现状态栏的渐变
        window.setStatusBarColor(Color.argb(0, 248, 248, 248));

        final ViewTreeObserver vto2 = banner.getViewTreeObserver();
        // Measures the banner after its first layout, then removes itself so it runs once; until
        // then imageHeight stays 0 and any positive scroll takes the fully opaque branch of
        // onScrollChanged.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = banner.getHeight();
                LogUtil.e("banner===", banner.getHeight() + "," + banner.getWidth());
            }
        });
        // Order matters: the asset data must exist before onResume hands homePageBean to the grid
        // adapter, and initParam creates that adapter and the wave view before they are used.
        initAssetsData();
        initParam();
        getZhiBoData();
    }

    /**
     * Reads the status bar height through reflection on the platform's internal dimension class,
     * and returns -1 if any step throws.
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private int imageHeight;
    /**
     * Title bar and status bar alpha from 0 to 255; it starts at 80 and is overwritten by every
     * scroll event.
     */
    private float alpha = 80;

    /**
     * Fades the title bar and status bar from transparent to opaque as the page scrolls past the
     * banner. At the top they are clear and the city label is white with the arrow icon; past the
     * banner height minus the title bar height they are opaque and the label turns dark with
     * another icon.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        LogUtil.e("onScrollChanged", y + "");
        if (y <= 0) {//处于顶部的时候
            tvCity.setTextColor(Color.WHITE);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCity.setCompoundDrawables(null, null, drawable, null);
            alpha = 0;
            window.setStatusBarColor(Color.argb((int) alpha, 248, 248, 248));
            rlTitleRoot.setBackgroundColor(Color.argb((int) alpha, 248, 248, 248));
        } else if (y > 0 && y <= imageHeight - rlTitleRoot.getHeight()) { //滚动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            tvCity.setTextColor(Color.WHITE);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCity.setCompoundDrawables(null, null, drawable, null);
            // Example: imageHeight 400 and y 100 give scale 0.25 and 255*0.25+0.5 = 64.25, plus
            // the base 80, which is 144. At y 300 the sum would be 271.75, so Math.min caps it at
            // 255.
            float scale = (float) y / imageHeight;
            alpha = (float) (255 * scale + 0.5);
            alpha = 80 + alpha;
            alpha = Math.min(alpha, 255);
            rlTitleRoot.setBackgroundColor(Color.argb((int) alpha, 248, 248, 248));
            window.setStatusBarColor(Color.argb((int) alpha, 248, 248, 248));
        } else {
            alpha = 255;
            rlTitleRoot.setBackgroundColor(Color.argb((int) alpha, 248, 248, 248));
            window.setStatusBarColor(Color.argb((int) alpha, 248, 248, 248));
            tvCity.setTextColor(Color.argb(200, 0, 0, 0));
            Drawable zssx = getResources().getDrawable(R.drawable.zssx);
            zssx.setBounds(0, 0, zssx.getMinimumWidth(), zssx.getMinimumHeight());
            tvCity.setCompoundDrawables(null, null, zssx, null);
        }
    }

    /**
     * Reapplies the last alpha from onScrollChanged, or 80 before any scroll, to the status bar.
     */
    public void setStatusAlpha() {
        window.setStatusBarColor(Color.argb((int) alpha, 248, 248, 248));
    }

    //加载本地初始化数据
    private void initAssetsData() {
        // The asset is read as one string with line breaks removed. The log line below requires at
        // least one typed entry with at least one lanmu entry.
        String fromAssets = getFromAssets("home_data.json");
        Gson gson = new Gson();
        homePageBean = gson.fromJson(fromAssets, HomePageBean.class);
        LogUtil.e("homePageBean", homePageBean.getTyped().get(0).getLanmu().get(0).getLanmu_id());
    }

    //获得首页视频网络请求
    private void getVideoData(String typeId) {
        // Passes this fragment as the HomeVideoIF, the interface whose setHomeVideoData fills the
        // video grid.
        new GetHomeVideoControl(activity, this, typeId);
    }

    private void initParam() {
        // Lookups go through rootView, so initView must have run first.
        myGridView = (MyGridView) rootView.findViewById(R.id.myGridView);
        homeGridViewAdapter = new HomeGridViewAdapter(mContext);
        myGridView.setAdapter(homeGridViewAdapter);
        mWaveLoadingView = (WaveLoadingView) rootView.findViewById(R.id.waveLoadingView);
    }

    /**
     * Fetches the banner list for the selected course and city, then hands the body to parseData.
     */
    private void getDataFromNet() {
        // Also stores the course in the typeJobPid field; onResume reads that field later in the
        // same call to decide whether to show the question bank.
        typeJobPid = (String) SpUtil.get(activity, "select_course", "-1");
        String region_code = SpUtil.get(mContext, "city_region_code", "").toString();
        FormBody.Builder builder = new FormBody.Builder();
        // Defaults apply only to this request: no stored course becomes "1", and no stored city
        // becomes "100001".
        if (TextUtils.equals("-1", typeJobPid)) {
            typeJobPid = "1";
        }
        if (TextUtils.equals("", region_code)) {
            region_code = "100001";
        }
        builder.add("type_job", typeJobPid);
        builder.add("region_code", region_code);
        OkHttputil.postDataHttp(builder, "http://study.prep-school.example/app_index_v1/banner_list/", activity, "15", new BaseIF() {
            @Override
            public void getHttpData(String responseResult) {
                Log.e("HomeFragmentResponse", responseResult);
                parseData(responseResult);
            }

            @Override
            public void requestError() {
                new MyToast(mContext, 0, 1, "请检查网络");
            }

            @Override
            public void requestErrorNet() {
                new MyToast(mContext, 0, 1, "请检查网络");
            }

            @Override
            public void nologin(String s) {

            }
        });
    }

    /**
     * Loads today's free live sessions for the stored city and course, sending empty strings when
     * either is unset, and shows at most three of them.
     */
    private void getZhiBoData() {
        String region_code = SpUtil.get(mContext, "city_region_code", "").toString();
        String typeJobPid = SpUtil.get(mContext, "select_course", "").toString();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("region_code", region_code);
        builder.add("type_job_pid", typeJobPid);
        builder.add("is_free", "1");
        OkHttputil.postDataHttp(builder, "http://19.prep-school.example/app_index_v1/index_zhibo/", activity, "10", new BaseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    Gson gson = new Gson();
                    LiveTodayBean data = gson.fromJson(s, LiveTodayBean.class);
                    Log.e("打印一下直播数据", "=====" + data.getData());
                    List<DataBean> dataBean = data.getData();

                    List<DataBean> newdataBean = new ArrayList<DataBean>();
                    // An empty list hides both the live section and its divider; any non-empty
                    // list shows them.
                    if (dataBean.size() < 1) {
                        liveLayout.setVisibility(View.GONE);
                        zhiboView.setVisibility(View.GONE);
                    } else {
                        liveLayout.setVisibility(View.VISIBLE);
                        zhiboView.setVisibility(View.VISIBLE);
                    }

                    // Longer lists are cut to their first three entries in place. Example: five
                    // sessions leave indexes 0, 1 and 2, and the adapter receives the trimmed
                    // bean.
                    if (dataBean.size() > 3) {
                        newdataBean.add(data.getData().get(0));
                        newdataBean.add(data.getData().get(1));
                        newdataBean.add(data.getData().get(2));
                        data.getData().clear();
                        data.getData().addAll(newdataBean);
                    }

                    livePlayListView.setAdapter(new LiveAdapterHome(getActivity(), data));
                } catch (Exception e) {
                    e.printStackTrace();

                    liveLayout.setVisibility(View.GONE);
                    zhiboView.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestError() {
                Log.e("打印一下直播数据", "=====" + 234);
            }

            @Override
            public void requestErrorNet() {
                Log.e("打印一下直播数据", "=====" + 345);
            }

            @Override
            public void nologin(String s) {
                Log.e("打印一下直播数据", "=====" + 567);
            }
        });
    }

    /**
     * Requests the headline list for the stored city and course; parseData2 renders the result.
     */
    private void getDailyHeadlineData() {
        FormBody.Builder builder1 = new FormBody.Builder();
        builder1.add("region_code", SpUtil.get(mContext, "city_region_code", "").toString());
        builder1.add("type_job_pid", SpUtil.get(mContext, "select_course", "").toString());
        OkHttputil.postDataHttp(builder1, "http://study.prep-school.example/app_information_v1/list/", activity, "15", new BaseIF() {
            public void getHttpData(String responseResult) {
                LogUtil.e("responseResult", responseResult);
                parseData2(responseResult);
            }

            @Override
            public void requestError() {
                new MyToast(mContext, 0, 1, "请检查网络");
            }

            @Override
            public void requestErrorNet() {
                new MyToast(mContext, 0, 1, "请检查网络");
            }

            @Override
            public void nologin(String s) {

            }
        });
    }

    /**
     * Drops the previous headlines before parsing. Only flag "1" shows the section, rebuilds the
     * two-line pages and wires the clicks; any other flag empties the scroller and hides the
     * section and its divider.
     */
    private void parseData2(String response) {
        if (information_list != null) {
            information_list.clear();
            information_list = null;
        }
        Gson gson = new Gson();
        final DailyNewsBean dailyNewsBean = gson.fromJson(response, DailyNewsBean.class);
        if (dailyNewsBean.getFlag().equals("1")) {
            headlineToday.setVisibility(View.VISIBLE);
            toutiaoView.setVisibility(View.VISIBLE);
            DailyNewsBean.DataBean data = dailyNewsBean.getData();
            information_list = data.getInformation_list();
            setView();
            // Both removals run before setViews so pages from an earlier response do not stay in
            // the scroller.
            verticalScrollView.removeAllViews();
            verticalScrollView.removeAllViewsInLayout();
            verticalScrollView.setViews(views);
            setOnItemClickListener();
            ivToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HeadLineListActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            verticalScrollView.removeAllViews();
            verticalScrollView.removeAllViewsInLayout();
            headlineToday.setVisibility(View.GONE);
            toutiaoView.setVisibility(View.GONE);
            ivToday.removeCallbacks(null);
        }
    }

    /**
     * Every headline page opens the full headline list, whatever position is clicked.
     */
    private void setOnItemClickListener() {
        verticalScrollView.setOnItemClickListener(new VerticalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(mContext, HeadLineListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the banner when the response parses and has flag "1"; otherwise the banner keeps what
     * it showed before.
     */
    private void parseData(String response) {
        final BannerBean bannerBean = parseJson(response);
        LogUtil.e("banner", response);
        if (bannerBean != null && bannerBean.getFlag().equals("1")) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            for (int i = 0; i < bannerBean.getData().size(); i++) {
                imageUrls.add(bannerBean.getData().get(i).getImage());
            }
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent();
                    // The click position is treated as 1-based: position 1 opens the URL of data
                    // entry 0 in WebActivity.
                    intent.putExtra("url", bannerBean.getData().get(position - 1).getUrl());
                    intent.setClass(mContext, WebActivity.class);
                    startActivity(intent);
                }
            });
            // The style and gravity values are passed as given to the banner library, and images
            // load through GlideImageLoader.
            banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setIndicatorGravity(6);
            banner.setImages(imageUrls);
            banner.start();
        }
    }

    private BannerBean parseJson(String response) {
        Gson gson = new Gson();
        // Returns null for a null body, which parseData checks before reading the flag.
        return gson.fromJson(response, BannerBean.class);
    }

    /**
     * Refreshes the score each time the fragment becomes visible again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getScoreData();
        }
    }

    /**
     * Fetches the user's practice summary for the stored course. The request URL adds a sign and
     * session id that the logged URL leaves out.
     */
    private void getScoreData() {
        LogUtil.e("getScoreData", "=========url=====" + "https://m.tiku.prep-school.example/examPaperApp/userIndex?tourists=" + UserDataUtil.getTourists(getActivity())
                + "&ctype=" + SpUtil.get(mContext, "select_course", "") + "&appty=5");
        OkHttputil.getDataHttp(
                "https://m.tiku.prep-school.example/examPaperApp/userIndex?tourists=" + UserDataUtil.getTourists(getActivity()) + "&sign="
                        + MD5Util.getSign(getActivity()) + "&php_new_123sid="
                        + UserDataUtil.getSid(getActivity()) + "&ctype=" + SpUtil.get(mContext, "select_course", "") + "&appty=5",
                getActivity(), new ResponseIF() {

                    @Override
                    public void getHttpData(String result) {
                        try {
                            bean = GsonUtil.json2Bean(getActivity(), result, ScoreBean.class);
                            LogUtil.e("getScoreData", "=======getAccuracy=======" + bean.getData().getAccuracy());
                            // Accuracy is shown with exactly one percent sign: "85" becomes
                            // "正确率85%" and "85%" stays as it is.
                            if (bean.getData().getAccuracy().contains("%")) {
                                zql.setText("正确率" + bean.getData().getAccuracy());
                            } else {
                                zql.setText("正确率" + bean.getData().getAccuracy() + "%");
                            }

                            // The overall score is parsed off the main thread and sent to handler0
                            // with what = 0, which moves the wave and starts the digit animation;
                            // a non-numeric value is caught here and nothing is sent.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        msg.arg1 = Integer.parseInt(bean.getData().getOverall());
                                        handler0.sendMessage(msg);
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestError() {
                        Toast.makeText(getActivity(), "请连接网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestErrorNet() {
                        Log.e("yestest", "接口错误2");
                    }

                    @Override
                    public void nologin(String s) {
                        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Each button below opens a screen directly, or through login for the practice entries, except
     * the search and cancel buttons.
     */
    @OnClick({R.id.liveSeemore, R.id.videoSeemore, R.id.waveLoadingView, R.id.meiriPractice, R.id.zhuanxiangPractice, R.id.zhentiPaper, R.id.moniPaper, R.id.titleLayout, R.id.search, R.id.cancelSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLayout:
                Intent intent = new Intent(mContext, CityActivity.class);
                startActivity(intent);
                break;
            case R.id.search:
                // isOpen records that the search bar and keyboard were opened here, so the cancel
                // branch only runs after inputManager has been set.
                isOpen = true;
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchContent.setFocusable(true);
                searchContent.setFocusableInTouchMode(true);
                searchContent.requestFocus();
                inputManager = (InputMethodManager) searchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            case R.id.cancelSearch:
                if (isOpen) {
                    isOpen = false;
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    searchContent.canScrollHorizontally(4);
                    searchContent.setText("");
                    titleLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.liveSeemore:
                Intent intent_more = new Intent(mContext, LiveActivity.class);
                startActivity(intent_more);
                break;
            case R.id.videoSeemore:
                // The stored course picks the video list screen: 1008, 1012 and 1013 open the bank
                // list, 1, 1000 and 1001 open the servant list, and any other value hides the
                // video section.
                String typeJobPid = (String) SpUtil.get(activity, "select_course", "-1");
                if (TextUtils.equals("1008", typeJobPid) || TextUtils.equals("1012", typeJobPid)
                        || TextUtils.equals("1013", typeJobPid)) {
                    Intent bankIntent = new Intent(mContext, BankVideoActivity.class);
                    bankIntent.putExtra("typeJobPid", typeJobPid);
                    startActivity(bankIntent);
                } else if (TextUtils.equals("1", typeJobPid) || TextUtils.equals("1000", typeJobPid)
                        || TextUtils.equals("1001", typeJobPid)) {
                    Intent intentVideoMore = new Intent(mContext, ServantVideoActivity.class);
                    intentVideoMore.putExtra("typeJobPid", typeJobPid);
                    startActivity(intentVideoMore);
                } else
                    llHomeVideo.setVisibility(View.GONE);
                break;
            case R.id.waveLoadingView:
                Intent intent6 = new Intent();
                // The assessment screen requires login; guests are sent to LoginActivity instead.
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent6.setClass(mContext, LoginActivity.class);
                    startActivity(intent6);
                } else {
                    intent6.setClass(mContext, AssessActivity.class);
                    startActivity(intent6);
                }
                break;
            case R.id.meiriPractice:
                Intent intent2 = new Intent();
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent2.setClass(mContext, LoginActivity.class);
                } else {
                    intent2.setClass(mContext, ExperienceEverydayActivity.class);
                }
                startActivity(intent2);
                break;
            case R.id.zhuanxiangPractice:
                Intent intent4 = new Intent();
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent4.setClass(mContext, LoginActivity.class);
                } else {
                    intent4.setClass(mContext, Sort_ExamActivitys.class);
                }
                startActivity(intent4);
                break;
            case R.id.zhentiPaper:
                Intent intent3 = new Intent();
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent3.setClass(mContext, LoginActivity.class);
                } else {

                    intent3.setClass(mContext, PastExamActivity.class);
                    // Both paper entries open PastExamActivity, told apart only by the column
                    // extra.
                    intent3.putExtra("column", Constant.RECORDCOLUMN);
                }
                startActivity(intent3);
                break;
            case R.id.moniPaper:
                Intent intent5 = new Intent();
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent5.setClass(mContext, LoginActivity.class);
                } else {
                    intent5.setClass(mContext, PastExamActivity.class);
                    intent5.putExtra("column", Constant.ANALOG);
                }
                startActivity(intent5);
                break;
        }
    }

    /**
     * Banner and videos reload on every resume. Headlines, the grid, live sessions and the score
     * reload only when the stored city or course differs from the values seen last time. Both
     * fields start null, and TextUtils.equals(null, "") is false, so the first resume always
     * reloads everything.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataFromNet();
        String select_course = (String) SpUtil.get(mContext, "select_course", "");
        getVideoData(select_course);
        // The stored values are copied into the fields before reloading, so a later resume with
        // the same choices skips this block.
        if (!TextUtils.equals(city_region_code, SpUtil.get(mContext, "city_region_code", "").toString()) || !TextUtils.equals(this.select_course, SpUtil.get(mContext, "select_course", "").toString())) {
            city_region_code = SpUtil.get(mContext, "city_region_code", "").toString();
            this.select_course = SpUtil.get(mContext, "select_course", "").toString();
            if (information_list != null) {
                information_list.clear();
                information_list = null;
            }
            String city_content = (String) SpUtil.get(mContext, "city_content", "");
            String select_course_content = (String) SpUtil.get(mContext, "select_course_content", "");
            tvCity.setText(city_content + "-" + select_course_content);
            getDailyHeadlineData();
            homeGridViewAdapter.initData(homePageBean.getTyped());
            homeGridViewAdapter.notifyDataSetChanged();
            getZhiBoData();
            // Uses the typeJobPid field set by getDataFromNet at the start of this method. Courses
            // 1012 and 1013 hide the question bank; other courses show it and fetch the score.
            if (TextUtils.equals("1012", typeJobPid) || TextUtils.equals("1013", typeJobPid)) {
                tikuModule.setVisibility(View.GONE);
                tikuView.setVisibility(View.GONE);
            } else {
                tikuModule.setVisibility(View.VISIBLE);
                tikuView.setVisibility(View.VISIBLE);
                getScoreData();
            }
            information_list = null;
        }
    }

    /**
     * Shows the video section only for flag "1". A list of six or more is cut to its first four; a
     * shorter or null list goes to the adapter as it is.
     */
    @Override
    public void setHomeVideoData(HomeVideoBean homeVideoBean) {
        if (TextUtils.equals("1", homeVideoBean.getFlag())) {
            llHomeVideo.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            List<HomeVideoBean.DataBean.ListBean> fourList = new ArrayList<HomeVideoBean.DataBean.ListBean>();
            List<HomeVideoBean.DataBean.ListBean> list = homeVideoBean.getData().getList();
            if (list != null && list.size() >= 4) {
                for (int i = 0; i < 4; i++) {
                    fourList.add(list.get(i));
                }
                homeVideoGridView.setAdapter(new HomeVideoAdapter(mContext, fourList));
            } else
                homeVideoGridView.setAdapter(new HomeVideoAdapter(mContext, list));
        } else {
            llHomeVideo.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * The HomeVideoIF failure callbacks do nothing, so the video section keeps its current
     * visibility.
     */
    @Override
    public void requestError() {

    }

    @Override
    public void requestErrorNet() {

    }

    @Override
    public void message(String message) {

    }

    @BindView(R.id.tikuModule)
    LinearLayout tikuModule;
    /**
     * Set by the search button and cleared by cancel.
     */
    public boolean isOpen;
    public InputMethodManager inputManager;
    /**
     * City and course seen at the last reload; onResume compares them with the stored values.
     */
    private String select_course;
    private String city_region_code;

    /**
     * Returns the asset's lines joined without line breaks and trimmed, or null if opening or
     * reading fails.
     */
    private String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            return Result.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the platform status bar height resource by name and returns 1 when it is not found.
     */
    public static int getZhuangtai(Context context) {
        int result = 1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Banner image loader that loads each path through Glide tied to this fragment, showing a
     * placeholder until the image arrives and caching the resized result on disk.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(false);
            Glide.with(HomeFragment.this).load(path).placeholder(R.drawable.zgwpd_big)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
        }
    }

}
