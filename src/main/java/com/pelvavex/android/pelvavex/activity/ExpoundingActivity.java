/*
 * Tabbed screen with five ExpoundingFragment pages: initData creates them, puts them behind a
 * FragmentPagerAdapter on the ViewPager and links the TabLayout to that pager. Tab labels come
 * from the titles array by page index, and the page count comes from the fragments list. The two
 * must therefore have the same length and order.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.fragment.ExpoundingFragment;

import java.util.ArrayList;

public class ExpoundingActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<ExpoundingFragment> fragments;
    /**
     * One label per fragment, in tab order; getPageTitle indexes this array by position.
     */
    private String[] titles = {"申论范文","归纳概括","贯测执行","综合分析","文章写作"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_expounding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("申论");

    }

    @Override
    protected void initData() {
        super.initData();
        //创建fragments的集合
        fragments = new ArrayList<ExpoundingFragment>();
        // All five pages are created alike with a null argument, so only their position tells them
        // apart here.
        fragments.add(ExpoundingFragment.newInstance(null));
        fragments.add(ExpoundingFragment.newInstance(null));
        fragments.add(ExpoundingFragment.newInstance(null));
        fragments.add(ExpoundingFragment.newInstance(null));
        fragments.add(ExpoundingFragment.newInstance(null));
        // The adapter is set before setupWithViewPager, which builds one tab per page from
        // getPageTitle.
        viewpager.setAdapter(new MyFragmentPager(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onResume() {/**百度 */
        super.onResume();/**百度 */StatService.onResume(this);/**百度 */
    }

    @Override
    protected void onPause() {/**百度 */
        super.onPause();/**百度 */StatService.onPause(this);/**百度 */
    }

    private class MyFragmentPager extends FragmentPagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public MyFragmentPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter asks for an item only when the
            // FragmentManager does not already hold a fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages if called before initData has created the list.
            return fragments == null ? 0 : fragments.size();
        }
    }

}
