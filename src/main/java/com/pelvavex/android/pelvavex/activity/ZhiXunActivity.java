/*
 * Tabbed news screen. initData reads the request parameters from the launching Intent and starts a
 * GetZixunControl request for page 1, which answers through the ZixunDataIF callbacks implemented
 * here. On a result with flag 1, it builds one ZhiXunFragment per returned title, gives each the
 * title id plus the same request parameters, and binds them to the ViewPager and TabLayout. A null
 * result or any other flag shows the empty view instead. The error callbacks show the
 * network-error view, and tapping that view shows the loading animation and repeats the same page
 * 1 request.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;
import com.pelvavex.android.pelvavex.controls.GetZixunControl;
import com.pelvavex.android.pelvavex.fragment.ZhiXunFragment;
import com.pelvavex.android.pelvavex.interfaces.ZixunDataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;

import java.util.ArrayList;
import java.util.List;

public class ZhiXunActivity extends BaseActivity implements ZixunDataIF{
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String path;
    private String op;
    /**
     * Kept in step with fragments: the adapter takes the page at a position from fragments and its
     * tab text from titles at the same position.
     */
    private List<ZixunInfoBean.TitlesBean> titles;
    private ArrayList<ZhiXunFragment> fragments;
    private String type_job_pid;
    private String region_code;
    private String zz_modelid;
    private String title_name;
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.zixunGiftView)
    MyGiftView zixunGiftView;
    @BindView(R.id.zixunLlGift)
    LinearLayout zixunLlGift;
    @BindView(R.id.zixunNetError)
    LinearLayout zixunNetError;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hot_topics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent!=null) {
            path = intent.getStringExtra("path");
            op = intent.getStringExtra("op");
            // The extra keys differ from the field names: select_course fills type_job_pid and
            // city_region_code fills region_code.
            type_job_pid = intent.getStringExtra("select_course");
            region_code = intent.getStringExtra("city_region_code");
            zz_modelid = intent.getStringExtra("zz_modelid");
            title_name = intent.getStringExtra("title_name");
        }
            headTitle.setText(title_name);

        LogUtil.e("path",path+op);
        LogUtil.e("ZhiXunActivity","ZhiXunActivity"+"===========");

        // The list must exist before the request, because setZixunData appends to it and the
        // adapter's getItem and getCount read it.
        fragments = new ArrayList<>();
        // The control is created only to start the request and is not kept. Its result arrives
        // through setZixunData or one of the error callbacks.
        new GetZixunControl(this, this, path, op,type_job_pid,
                region_code,zz_modelid, "","1");
    }

    /**
     * 获取网络数据处理
     * @param zixunInfoBean
     */
    @Override
    public void setZixunData(ZixunInfoBean zixunInfoBean) {
        // A null bean counts as an empty result, not an error: the empty view appears, and the
        // loading and error views are hidden.
        if (zixunInfoBean == null) {
            llEmpty.setVisibility(View.VISIBLE);
            zixunGiftView.setPaused(true);
            zixunLlGift.setVisibility(View.GONE);
            zixunNetError.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("1",zixunInfoBean.getFlag())){
                zixunLlGift.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                zixunGiftView.setPaused(true);
                zixunNetError.setVisibility(View.GONE);
                titles = zixunInfoBean.getTitles();
                if (titles.size()>0){
                    // The TabLayout default is fixed mode, so up to four tabs share the width;
                    // from five titles on, the tabs scroll.
                    if (titles.size() > 4) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    for (int i=0;i<titles.size();i++) {
                        String title_id = titles.get(i).getTitle_id();
                        ZhiXunFragment fragment = new ZhiXunFragment(ZhiXunActivity.this, title_id,
                                path, op,zz_modelid,type_job_pid,region_code);
                        fragments.add(fragment);
                    }
                }

                // The adapter is set even when titles is empty, which gives a pager with zero
                // pages and no tabs.
                viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewpager);
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                zixunGiftView.setPaused(true);
                zixunLlGift.setVisibility(View.GONE);
                zixunNetError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves fragments and titles by position, so both lists must line up. getCount returns 0
     * while fragments is still null.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTitle_name();
        }
    }

    /**
     * Hides the loading animation and the empty view and shows the tap-to-retry error view;
     * requestErrorNet below ends in the same state.
     */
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
        zixunLlGift.setVisibility(View.GONE);
        zixunNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    /**
     * Messages from the control are ignored on this screen.
     */
    @Override
    public void message(String message) {

    }

    @OnClick({R.id.headBack, R.id.zixunNetError})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.headBack:
                finish();
                break;
            case R.id.zixunNetError:
                // Restarts and shows the loading animation before sending the same page 1 request
                // again with the saved parameters.
                zixunGiftView.setPaused(false);
                zixunLlGift.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                zixunNetError.setVisibility(View.GONE);

                new GetZixunControl(this, this, path, op,type_job_pid,
                        region_code,zz_modelid, "","1");
                break;

        }
    }
}
