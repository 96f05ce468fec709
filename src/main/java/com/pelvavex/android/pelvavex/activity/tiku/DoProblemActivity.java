/*
 * Shows the user's answered-problem records as a paged list, loaded from a server endpoint into
 * DoProblemAdapter inside a TwinklingRefreshLayout. A single page counter drives the flow.
 * onResume and pull-down reset it to 0, load-more increments it, and getDatas sends it as the p
 * parameter. When a response arrives, the accumulated list is cleared only for page 0, and new
 * items are appended only while page is below the server's total. The success path and each error
 * callback end both the refresh and load-more indicators.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.DoProblemAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.DoProblemBean;
import com.pelvavex.android.pelvavex.bean.DoProlemItemBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DoProblemActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView headname;
    private TextView filtrate;
    private ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Zero-based page index shared by onResume, the refresh listener and the response handler,
     * which uses it to decide between replacing and appending.
     */
    private int page;
    private DoProblemAdapter adapter;
    /**
     * Accumulates items across pages and is handed to the adapter after each accepted page.
     */
    private ArrayList<DoProlemItemBean> data=new ArrayList<>();
    private DoProblemBean doProblemBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_doproblem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // refresh is injected by ButterKnife and stays null until this bind, so it must run before
        // the refresh setup below.
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        initView();
        ProgressLayout headerView = new ProgressLayout(this);
        refresh.setHeaderView(headerView);
        MyLoadLayout bottomView= new MyLoadLayout(this);
        refresh.setBottomView(bottomView);
        refresh.setOverScrollRefreshShow(false);
        // With auto load-more enabled, onLoadMore fires when the list is scrolled to its end, not
        // only on an explicit pull-up.
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A zero-delay post runs the reload on a later turn of the current thread's
                // looper, after this callback has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getDatas();
                        getDatas();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances to the next page; because page is now non-zero, the response
                        // handler appends instead of clearing.
                        page++;
                        getDatas();
                    }
                }, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 0 on every resume makes the handler clear the list, so returning to
        // the screen shows first-page data again.
        page = 0;
        getDatas();
    }

    private void initView() {
        back=(ImageView)this.findViewById(R.id.back);
        back.setOnClickListener(this);
        headname=(TextView)this.findViewById(R.id.headname);
        headname.setText("做题记录");
        filtrate=(TextView)this.findViewById(R.id.filtrate);
        filtrate.setVisibility(View.INVISIBLE);
        listView=(ListView)this.findViewById(R.id.listView);
        adapter=new DoProblemAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
        }
    }

    private void getDatas() {
        // Every request carries the session id, tourist flag, computed sign and the stored
        // select_course value; an unset course sends an empty ctype.
        OkHttputil.getDataHttp(NetConfig.getDoProblem() + "?p="+page+"&php_new_123sid=" + UserDataUtil.getSid(this) + "&tourists=" + UserDataUtil.getTourists(this) + "&sign=" + MD5Util.getSign(this)+"&ctype="+ SpUtil.get(this,"select_course","")+"&appty=5", this, new ResponseIF() {
            @Override
            public void getHttpData(String result) {
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    String flag = object.getString("flag");
                    if (flag.equals("-1")) {
                        LogUtil.e("fail", "========");
                    } else {
                        // Only a first-page response replaces the list; responses for later pages
                        // are added after what is already shown.
                        if (page == 0 && data != null && data.size() != 0) {
                            data.clear();
                        }
                        doProblemBean = GsonUtil.json2Bean(DoProblemActivity.this, result, DoProblemBean.class);
                        // total bounds the page index: with total "3", pages 0, 1 and 2 are
                        // appended, while page 3's items are dropped but the indicators are still
                        // finished below.
                        if (doProblemBean!=null&&page<Integer.parseInt(doProblemBean.getTotal())){
                            data.addAll(doProblemBean.getData());
                            adapter.sendData(data);
                            adapter.notifyDataSetChanged();
                        }
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void requestError() {
                // On failure the list is left as it was; only the spinners are stopped.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }

            @Override
            public void requestErrorNet() {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }

            @Override
            public void nologin(String result) {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });

    }

}
