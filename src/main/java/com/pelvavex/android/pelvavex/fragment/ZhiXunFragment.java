/*
 * Shows a paged list of news items and switches between it and the loading, empty and error views.
 * initData sends the first request for page 1 and installs pull-to-refresh and load-more
 * listeners, which set page, isRefresh and isLoadMore before asking again. Each response comes
 * back through the ZixunDataIF methods, and setZixunData reads those same fields to decide whether
 * to build a new adapter, replace its rows or append to them. The retry button on the error page
 * repeats the request without touching the page or the flags.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.ZhiXunActivity;
import com.pelvavex.android.pelvavex.adapter.ZhiXunAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;
import com.pelvavex.android.pelvavex.controls.GetZixunControl;
import com.pelvavex.android.pelvavex.interfaces.ZixunDataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

/**
 * Lint's check for fragments with constructor arguments is silenced; every query parameter comes
 * in through the constructor rather than a Bundle.
 */
@SuppressLint("ValidFragment")
public class ZhiXunFragment extends BaseFragment implements ZixunDataIF {

    /**
     * 控件
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Loading container; it is toggled together with zixunGiftView, whose animation is paused
     * whenever the container is hidden.
     */
    @BindView(R.id.zixunLlGift)
    LinearLayout zixunLlGift;
    @BindView(R.id.zixunNetError)
    LinearLayout zixunNetError;
    @BindView(R.id.zixunGiftView)
    MyGiftView zixunGiftView;

    /**
     * 变量
     */
    private ZhiXunAdapter adapter;
    private Activity activity;
    /**
     * At most one of isRefresh and isLoadMore is true, and after the first gesture they are never
     * both false again, so a retry from onClick is handled like the last gesture.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page = 1;
    /**
     * path, op and zz_modelid go both into the request and into every ZhiXunAdapter built here.
     */
    private String path;
    private String op;
    private String zz_modelid;
    private String title_id;
    private String type_job_pid;//分类
    private String region_code;//地区

    /**
     * Only stores the parameters; nothing is requested until initData runs.
     */
    @SuppressLint("ValidFragment")
    public ZhiXunFragment(ZhiXunActivity activity, String title_id, String path, String op, String zz_modelid, String type_job_pid, String region_code) {
        this.path = path;
        this.op = op;
        this.zz_modelid = zz_modelid;
        this.title_id = title_id;
        this.activity = activity;
        this.type_job_pid = type_job_pid;
        this.region_code = region_code;


    }

    /**
     * Inflates fragment_hot_topics, which ZhiXunFragment_two also uses and which carries the ids
     * bound above.
     */
    @Override
    public View initView() {
        //返回一个布局文件
        View view = View.inflate(mContext, R.layout.fragment_hot_topics, null);
        return view;
    }

    @Override
    public void initData() {
        // The first request goes out with page 1 and both flags false, so its response creates the
        // adapter.
        getDataFromNet();

        refresh.setHeaderView(new ProgressLayout(mContext));
        refresh.setBottomView(new MyLoadLayout(mContext));
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 1 and marking a refresh makes the response replace the list
                // instead of appending to it.
                page = 1;
                isRefresh = true;
                isLoadMore = false;
                getDataFromNet();

                // The header is closed as soon as the request is issued, not when setZixunData
                // runs.
                refresh.finishRefreshing();
            }

            //上拉加载
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isLoadMore = true;
                isRefresh = false;
                // Pages advance by one per gesture, e.g. the first load-more asks for page 2.
                page++;
                getDataFromNet();
                refresh.finishLoadmore();
            }
        });
    }


    //请求网络数据
    private void getDataFromNet() {
        // The fragment passes itself as the ZixunDataIF receiver, and the page goes as a decimal
        // string such as "2".
        new GetZixunControl(activity, this, path, op, type_job_pid, region_code, zz_modelid, title_id, page + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // adapter is null until the first successful response, so nothing is redrawn before then.
        if (adapter != null) {
            //刷新界面
            adapter.notifyDataSetChanged();
        }
    }

    //资讯数据才会走的方法
    @Override
    public void setZixunData(ZixunInfoBean data) {
        //隐藏错误页面
        //加载中
        zixunLlGift.setVisibility(View.GONE);
        // The animation is paused as well as hidden, so it does not keep running behind the list.
        zixunGiftView.setPaused(true);
        //无数据页面
        llEmpty.setVisibility(View.GONE);
        zixunNetError.setVisibility(View.GONE);
        //显示正常界面
        listView.setVisibility(View.VISIBLE);

        if (data != null) {

            // Only a flag of "1" counts as success; any other flag, like a null body, leads to the
            // empty page or, while loading more, a toast.
            if (TextUtils.equals("1", data.getFlag())) {

                // Read as adapter == null || (!isRefresh && !isLoadMore): a fresh adapter is built
                // for the first response, or when a gesture's response arrives before any adapter
                // exists.
                if (adapter == null || !isRefresh && !isLoadMore) {
                    //第一次请求数据的时候
                    if (!data.getNews_list().isEmpty()) {
                        // Guarded because get(0) on an empty list would throw.
                        LogUtil.e("zixunInfoBean", data.getNews_list().get(0).getNews_title());
                    }
                    adapter = new ZhiXunAdapter(mContext, data.getNews_list(), path, op, zz_modelid);
                    listView.setAdapter(adapter);
                } else if (isRefresh) {
                    // A refresh discards the old rows and inserts the new page at index 0.
                    adapter.clearData();
                    adapter.addMoreData(0, data.getNews_list());
                } else if (isLoadMore) {
                    // Appends after the current rows; with 10 rows shown, page 2 is inserted
                    // starting at index 10.
                    adapter.addMoreData(adapter.getCount(), data.getNews_list());
                }
            } else {
                // During load-more the existing list stays and only a toast says there is no more
                // data.
                if (!isLoadMore) {
                    //无数据页面
                    llEmpty.setVisibility(View.VISIBLE);
                    zixunGiftView.setPaused(true);
                    zixunLlGift.setVisibility(View.GONE);
                    zixunNetError.setVisibility(View.GONE);
                }else{
                    new MyToast(mContext, 0, 1, "没有更多数据了");
                }

            }

        } else {
            // Handled the same way as a flag other than "1".
            if (!isLoadMore) {
                //无数据页面
                llEmpty.setVisibility(View.VISIBLE);
                zixunGiftView.setPaused(true);
                zixunLlGift.setVisibility(View.GONE);
                zixunNetError.setVisibility(View.GONE);
            }else{
                new MyToast(mContext, 0, 1, "没有更多数据了");
            }

        }
    }


    /**
     * Hides the list, the empty page and the loading view, and shows the error page whose button
     * calls onClick.
     */
    @Override
    public void requestError() {

        zixunGiftView.setPaused(true);
        zixunLlGift.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        zixunNetError.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Handled exactly like requestError.
     */
    @Override
    public void requestErrorNet() {

        zixunGiftView.setPaused(true);
        zixunLlGift.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        zixunNetError.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

    }

    /**
     * Messages from the request are not shown.
     */
    @Override
    public void message(String msg) {
    }

    //网络错误页面内部点击事件
    @OnClick(R.id.button3)
    public void onClick() {
        //网络错误页面消失
        zixunNetError.setVisibility(View.GONE);
        //加载中
        zixunLlGift.setVisibility(View.VISIBLE);
        // The loading animation restarts and runs until a callback pauses it; the new request
        // reuses the current page and flags.
        zixunGiftView.setPaused(false);
        //无数据页面消失
        llEmpty.setVisibility(View.GONE);
        //重发请求
        getDataFromNet();
        //正常列表出现
        listView.setVisibility(View.VISIBLE);
    }
}
