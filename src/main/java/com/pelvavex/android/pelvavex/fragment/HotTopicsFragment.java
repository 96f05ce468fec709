/*
 * Sets up a pull-to-refresh list with a custom header and footer. newInstance stores either a
 * serializable list of news entries or a plain string under the same ARGUMENT key. initData reads
 * the list back, and both refresh and load-more gestures are closed as soon as they fire.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

import java.util.ArrayList;

public class HotTopicsFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout hotTopicsRefresh;

    private ArrayList<ZixunInfoBean.NewsListBean> newsListBeans;


    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.fragment_hot_topics, null);

        return view;
    }

    @Override
    public void initData() {

        // ProgressLayout draws the pull-down header and MyLoadLayout draws the load-more footer.
        hotTopicsRefresh.setHeaderView(new ProgressLayout(mContext));
        hotTopicsRefresh.setBottomView(new MyLoadLayout(mContext));
        Bundle bundle = getArguments();
        // A short toast appears every time initData runs.
        Toast.makeText(mContext, "111", Toast.LENGTH_SHORT).show();
        if (bundle != null) {
            // This cast expects the list stored by the ArrayList overload of newInstance.
            newsListBeans = (ArrayList<ZixunInfoBean.NewsListBean>) bundle.getSerializable(ARGUMENT);
        }

        // With auto load-more on, reaching the bottom of the list triggers onLoadMore without a
        // pull gesture.
        hotTopicsRefresh.setAutoLoadMore(true);
        hotTopicsRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Finishing at once collapses the header, so the indicator never stays open.
                hotTopicsRefresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The footer is closed straight away because no further page is fetched here.
                hotTopicsRefresh.finishLoadmore();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both factory methods share this key, so the bundle holds whichever value the chosen overload
     * wrote.
     */
    public static final String ARGUMENT = "argument";

    /**
     * The list is stored as a Serializable, so its elements must also be serializable for the
     * Bundle to be saved.
     */
    public static HotTopicsFragment newInstance(ArrayList<ZixunInfoBean.NewsListBean> newsListBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT, newsListBeans);
        HotTopicsFragment fragment = new HotTopicsFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    public static HotTopicsFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        HotTopicsFragment fragment = new HotTopicsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
