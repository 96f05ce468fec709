/*
 * Shows a paged list of headlines fetched by form POST, filtered by the city region and course
 * kept in preferences. The refresh layout's pull-down and load-more callbacks set a mode flag and
 * a page number, then call getDailyHeadlineData. parseData reads the flags to decide whether to
 * build a new adapter, replace its contents, or append to it. A looping loading image, an error
 * view and the list are swapped by visibility as requests start, succeed or fail. Tapping the
 * error view retries.
 */
package com.pelvavex.android.pelvavex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.HeadlineListAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.DailyNewsBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

public class HeadLineListActivity extends BaseActivity {

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.activity_head_line_list)
    RelativeLayout activityHeadLineList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * These flags tell parseData how to merge the next successful response. Refresh clears and
     * refills the adapter, and load-more appends. When both are false, a new adapter is built.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    @BindView(R.id.lv_headline_list)
    ListView lvHeadlineList;
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private HeadlineListAdapter adapter;
    /**
     * The page to request. After each successful response it is overwritten with the page number
     * the server returns.
     */
    private int page = 1;
    private DailyNewsBean.DataBean data;
    /**
     * Highest page number reported by the server. It is 0 until the first successful response, so
     * load-more does nothing before then.
     */
    private int limit;
    private int number;

    @Override
    public int getContentViewId() {
        return R.layout.activity_head_line_list;
    }

    //百度统计开始
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(Color.BLACK);
        headTitle.setText("头条");
        dailyLlGift.setVisibility(View.VISIBLE);
       lvHeadlineList.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        getDailyHeadlineData();

        ProgressLayout header = new ProgressLayout(this);
        refresh.setHeaderView(header);

        //设置底部刷新页面
        refresh.setBottomView(new MyLoadLayout(this));

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down always restarts from page 1.
                page = 1;
                isRefresh = true;
                getDailyHeadlineData();
                // Refresh finishes as soon as the request is issued, not when its response
                // arrives.
                refresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page only while below the server's limit. For
                // example, page 2 with limit 5 requests page 3, while page 5 with limit 5 only
                // closes the footer.
                if (page < limit) {
                    page++;
                    isLoadMore = true;
                    getDailyHeadlineData();
                }
                refresh.finishLoadmore();
            }
        });
    }

    private void getDailyHeadlineData() {
        FormBody.Builder builder = new FormBody.Builder();
        // Missing preference values are sent as empty strings.
        builder.add("region_code", SpUtil.get(this, "city_region_code", "").toString());
        builder.add("type_job_pid", SpUtil.get(this, "select_course", "").toString());
        builder.add("page", String.valueOf(page));
        OkHttputil.postDataHttp(builder, "http://study.newsportal.example/app_information_v1/list/", this, "15", new BaseIF() {
            @Override
            public void getHttpData(String responseResult) {
                LogUtil.e("Headline_list_responseResult", responseResult);
                // A response of any content switches from the loading image to the list before
                // parsing.
                lvHeadlineList.setVisibility(View.VISIBLE);
                dailyGiftView.setPaused(true);
                dailyLlGift.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                parseData(responseResult);
            }

            @Override
            public void requestError() {
                dailyLlGift.setVisibility(View.GONE);
                dailyGiftView.setPaused(true);
                llError.setVisibility(View.VISIBLE);
                lvHeadlineList.setVisibility(View.GONE);
                // Failure clears both flags, so the next successful response builds a new adapter
                // instead of merging.
                isRefresh = false;
                isLoadMore = false;
            }

            @Override
            public void requestErrorNet() {
                dailyLlGift.setVisibility(View.GONE);
                dailyGiftView.setPaused(true);
                llError.setVisibility(View.VISIBLE);
                lvHeadlineList.setVisibility(View.GONE);
                isRefresh = false;
                isLoadMore = false;
            }

            // This screen takes no action on the not-logged-in callback.
            @Override
            public void nologin(String s) {

            }
        });
    }

    private void parseData(String responseResult) {

        Gson gson = new Gson();
        DailyNewsBean dailyNewsBean = gson.fromJson(responseResult, DailyNewsBean.class);
        String flag = dailyNewsBean.getFlag();
        if (TextUtils.equals("1", flag)) {
            data = dailyNewsBean.getData();
            // The server's page number replaces the one sent, so the next load-more counts on from
            // what the server reports.
            page = data.getPage();
            limit = data.getLimit();
            number = data.getNumber();
            // A new adapter is built on the first load, and also on any load made with neither
            // flag set, such as the initial request or an error retry.
            if (adapter == null || (!isRefresh && !isLoadMore)) {
                isRefresh = false;
                isLoadMore = false;
                Date date = new Date();
                // Today's date as year-month-day text is handed to the adapter along with the
                // items.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                adapter = new HeadlineListAdapter(this, data.getInformation_list(), time);
                lvHeadlineList.setAdapter(adapter);
            } else if (isRefresh) {
                isRefresh = false;
                adapter.clearData();
                adapter.addMoreData(0, data.getInformation_list());
            } else if (isLoadMore) {
                isLoadMore = false;
                // New items go after the existing ones, at index getCount().
                adapter.addMoreData(adapter.getCount(), data.getInformation_list());
            }
        } else {
            // Any flag other than "1" shows a "no more data" toast and leaves the list as it is.
            new MyToast(this, 0, 1, "没有更多数据了");
        }
    }

    @OnClick({R.id.headBack, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.ll_error:
                // Retry shows the loading image again and repeats the request with the current
                // page and flags.
                dailyLlGift.setVisibility(View.VISIBLE);
                dailyGiftView.setPaused(false);
                llError.setVisibility(View.GONE);
                getDailyHeadlineData();
                break;
        }
    }

    //百度统计结束
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // The adapter is refreshed on pause only when the list is the view on screen, that is when
        // both the loading and error views are hidden.
        if (adapter != null && dailyLlGift.getVisibility() == View.GONE&&llError.getVisibility()==View.GONE) {
            adapter.notifyDataSetChanged();
        }
    }
}
