/*
 * Paged news list for one sub-category. Parameters from the launching Intent drive GetZixunControl
 * requests, whose results come back through the ZixunDataIF callbacks. TwinklingRefreshLayout
 * turns a pull-down into a page 1 reload and reaching the bottom into a request for the next page.
 * The isRefresh and isLoadMore flags, set just before each request, tell setZixunData whether to
 * build the list, replace its data or append to it. The first good page also fetches banner data,
 * and the list adapter is created only when that banner reply arrives, from the news list, the
 * banner bean and the request parameters.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ZhiXunUnChildAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ZhiXunBannerBean;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;
import com.pelvavex.android.pelvavex.controls.GetZixunControl;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ZixunDataIF;
import com.pelvavex.android.pelvavex.utils.HttpUtils;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

/**
 * 考试资讯 子标题请求数据
 */
public class ZhiXunActivity_unChild extends BaseActivity implements ZixunDataIF {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.lv_exam)
    ListView lvExam;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.activity_exam)
    LinearLayout activityExam;
    private String path;
    private String op;
    /**
     * Page number sent with each request as text. It is reset to 1 on refresh, incremented before
     * each load-more, and reused as is by the error-view retry.
     */
    private int page = 1;
    private ZhiXunUnChildAdapter adapter;
    /**
     * Mode for the next result: both flags false on the first load, isRefresh for a pull-down,
     * isLoadMore for paging. Nothing clears them after the result is handled.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    private String title_name;
    private String type_job_pid;
    private String region_code;
    private String banner_type_job_pid;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.zixunGiftView)
    MyGiftView zixunGiftView;
    @BindView(R.id.zixunLlGift)
    LinearLayout zixunLlGift;
    @BindView(R.id.zixunNetError)
    LinearLayout zixunNetError;
    private String zz_modelid;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_zhixun_unclild;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("考试资讯");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            title_name = intent.getStringExtra("title_name");
            path = intent.getStringExtra("path");
            op = intent.getStringExtra("op");
            type_job_pid = intent.getStringExtra("select_course");
            region_code = intent.getStringExtra("city_region_code");
            zz_modelid = intent.getStringExtra("zz_modelid");
            // Used only as the typeid value of the banner request.
            banner_type_job_pid = intent.getStringExtra("banner_type_job_pid");
        }
        headTitle.setText(title_name);

        LogUtil.e("path", path + op);
        LogUtil.e("zz_modelid", zz_modelid);

        // The first request goes out with page 1 and both flags false, so its result takes the
        // initial build path.
        getDataFromNet();


        refresh.setAutoLoadMore(true);
        refresh.setHeaderView(new ProgressLayout(this));
        refresh.setBottomView(new MyLoadLayout(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 means the next load-more asks for page 2.
                page = 1;
                isRefresh = true;
                isLoadMore = false;
                getDataFromNet();
                // The indicator is closed as soon as the request has been issued, not in the
                // result callback.
                refresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page advances before the request, so the first load-more asks for page 2. If
                // that request fails, page stays at 2.
                page++;
                isRefresh = false;
                isLoadMore = true;
                getDataFromNet();
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getDataFromNet() {
        // Each call creates a new control with the current page converted to text.
        new GetZixunControl(this, this, path, op, type_job_pid,
                region_code, zz_modelid, "", page + "");
    }

    /**
     * 设置数据
     *
     * @param zixunInfoBean
     */
    @Override
    public void setZixunData(ZixunInfoBean zixunInfoBean) {
        // A null result on the first load or a refresh shows the empty view. During load-more it
        // only shows a toast, and the list already loaded stays visible.
        if (zixunInfoBean == null) {
            if (!isLoadMore) {
                llEmpty.setVisibility(View.VISIBLE);
                zixunGiftView.setPaused(true);
                zixunLlGift.setVisibility(View.GONE);
                zixunNetError.setVisibility(View.GONE);
            } else {
                new MyToast(HttpUtils.mContext, 0, 1, "没有更多数据了");
            }
        } else {
            // Any flag other than 1 is handled like a null result.
            if (zixunInfoBean.getFlag().equals("1")) {
                // The list is built through the banner request whenever no adapter exists yet,
                // including a refresh or load-more that lands before the first banner reply, and
                // on any result where neither flag is set.
                if (adapter == null || (!isRefresh && !isLoadMore)) {
                    getBannerFromNet(zixunInfoBean);
                } else if (isRefresh) {
                    // A refresh replaces the adapter's data with the new first page instead of
                    // building a new adapter, so the banner is not fetched again.
                    adapter.clearData();
                    adapter.addMoreData(0, zixunInfoBean.getNews_list());
                } else if (isLoadMore) {
                    adapter.addMoreData(adapter.getCount() - 1, zixunInfoBean.getNews_list());
                }
            } else {
                if (!isLoadMore) {
                    llEmpty.setVisibility(View.VISIBLE);
                    zixunGiftView.setPaused(true);
                    zixunLlGift.setVisibility(View.GONE);
                    zixunNetError.setVisibility(View.GONE);
                } else {
                    new MyToast(this, 0, 1, "没有更多数据了");
                }
            }
        }


    }


    /**
     * 获取轮播图
     *
     * @param zixunInfoBean
     */
    private void getBannerFromNet(final ZixunInfoBean zixunInfoBean) {
        // The news bean is captured as final so that the banner callback can build the adapter
        // from both replies together.
        String bannerUrl = "https://app.exam-portal.example/api.php?op=apppic&typeid=" + banner_type_job_pid;
        LogUtil.e("bannerUrl", bannerUrl);
        OkHttputil.getNoParamHttp1(bannerUrl, this, new ResponseIF() {
            @Override
            public void getHttpData(String response) {
                zixunLlGift.setVisibility(View.GONE);
                zixunGiftView.setPaused(true);
                zixunNetError.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                // An empty banner reply hides the list and shows the empty view, even though the
                // news page itself arrived. adapter stays null, so the next news result takes the
                // build path again.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    // Gson maps the reply onto ZhiXunBannerBean. Malformed JSON makes fromJson
                    // throw JsonSyntaxException, which is not caught in this callback.
                    ZhiXunBannerBean zhiXunBannerBean = gson.fromJson(response, ZhiXunBannerBean.class);
                    // Once this adapter exists, later refresh and load-more results update its
                    // data in place instead of fetching the banner again.
                    adapter = new ZhiXunUnChildAdapter(ZhiXunActivity_unChild.this,
                            zixunInfoBean.getNews_list(),
                            path, op, zz_modelid, zhiXunBannerBean, title_name);
                    lvExam.setAdapter(adapter);
                    lvExam.setVisibility(View.VISIBLE);
                } else {
                    lvExam.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }

            // A banner failure hides the list and shows the retry view. While adapter is still
            // null, the retry's news result goes through the banner request again.
            @Override
            public void requestError() {
                zixunGiftView.setPaused(true);
                llEmpty.setVisibility(View.GONE);
                zixunLlGift.setVisibility(View.GONE);
                zixunNetError.setVisibility(View.VISIBLE);
                lvExam.setVisibility(View.GONE);
            }

            @Override
            public void requestErrorNet() {
                zixunGiftView.setPaused(true);
                llEmpty.setVisibility(View.GONE);
                zixunLlGift.setVisibility(View.GONE);
                zixunNetError.setVisibility(View.VISIBLE);
                lvExam.setVisibility(View.GONE);
            }

            // A no-login reply to the banner request is ignored.
            @Override
            public void nologin(String response) {

            }
        });
    }

    @Override
    public void requestError() {
        zixunGiftView.setPaused(true);
        zixunLlGift.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        zixunNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestErrorNet() {
        zixunGiftView.setPaused(true);
        llEmpty.setVisibility(View.GONE);
        zixunLlGift.setVisibility(View.GONE);
        zixunNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void message(String message) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.headBack, R.id.zixunNetError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.zixunNetError:
                zixunGiftView.setPaused(false);
                zixunLlGift.setVisibility(View.VISIBLE);
                zixunNetError.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                // The retry keeps the current page and leaves the mode flags as they are, so a
                // failed load-more is retried as a load-more of the same page.
                new GetZixunControl(this, this, path, op, type_job_pid,
                        region_code, zz_modelid, "", page + "");
                break;

        }
    }


}
