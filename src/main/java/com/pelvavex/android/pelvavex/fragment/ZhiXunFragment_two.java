/*
 * Builds the same list layout as ZhiXunFragment from a similar set of query parameters, with
 * zz_catid taking the place of title_id. It only stores those parameters and binds the views;
 * initData is empty, so no request is sent and no adapter is attached to the list.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.ZhiXunActivity;
import com.pelvavex.android.pelvavex.adapter.ZhiXunAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.view.MyGiftView;

/**
 * Lint's check for fragments with constructor arguments is silenced, since the parameters come
 * through the constructor.
 */
@SuppressLint("ValidFragment")
public class ZhiXunFragment_two extends BaseFragment {


    @BindView(R.id.zixunLlGift)
    LinearLayout zixunLlGift;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.zixunGiftView)
    MyGiftView zixunGiftView;
    @BindView(R.id.zixunNetError)
    LinearLayout zixunNetError;
    private ZhiXunAdapter adapter;
    private ZhiXunActivity activity;

    //变量
    private String zz_catid;
    private String path;
    private String op;
    private String zz_modelid;
    private String type_job_pid;//分类
    private String region_code;//地区

    /**
     * Only copies the arguments into fields.
     */
    public ZhiXunFragment_two(ZhiXunActivity activity, String zz_catid, String path, String op, String zz_modelid, String type_job_pid, String region_code) {
        this.zz_catid = zz_catid;
        this.path = path;
        this.op = op;
        this.zz_modelid = zz_modelid;
        this.type_job_pid = type_job_pid;
        this.region_code = region_code;
        this.activity = activity;
    }

    @Override
    public View initView() {
        //返回一个布局文件
        View view = View.inflate(mContext, R.layout.fragment_hot_topics, null);
        return view;
    }

    @Override
    public void initData() {

    }
}
