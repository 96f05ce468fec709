/*
 * Shows two pages of LiveFragment under tabs. initView builds parallel title and fragment lists,
 * hands them to a FragmentPagerAdapter on the ViewPager, and then links the TabLayout, which takes
 * its labels from getPageTitle. StatService is told about each resume and pause, and the back
 * button finishes the activity.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.fragment.LiveFragment;

import java.util.ArrayList;

/**
 * 首页“直播”的查看更多：今日的免费直播和免费课程两个列表
 */
public class LiveActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * This list is indexed in step with fragments: pager position i shows fragments.get(i) under
     * titles.get(i). The two lists must be filled in the same order and stay the same length.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_live;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call pairs with the StatService.onPause call below, so the page is tracked between
        // resume and pause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("直播");
        titles.add("今日直播");
        titles.add("免费课程");
        // Index 0 is created with "live" and sits under 今日直播. Index 1 is created with "course" and
        // sits under 免费课程.
        fragments.add(LiveFragment.newInstance("live"));
        fragments.add(LiveFragment.newInstance("course"));
        // The adapter is set before setupWithViewPager, which builds one tab per adapter page
        // using getPageTitle.
        viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // 将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.headBack})
    public void onClick(View view) {
        // Only headBack is bound to this method, so the one case covers every click it receives.
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
        }
    }

    /**
     * This inner class reads the activity's lists directly. getCount uses fragments.size(), so a
     * titles list shorter than fragments would make getPageTitle throw IndexOutOfBoundsException.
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
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
