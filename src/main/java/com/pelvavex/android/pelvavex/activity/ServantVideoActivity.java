/*
 * Shows video lessons in tabs for the category given by the typeJobPid intent extra. initView
 * fills titles and drawableIds side by side for "1", "1001" or "1000". initData starts a
 * GetServantVideoControl1 request, which reports back through the ServantVideoIF callbacks. When
 * the result has flag "1", one ServantVideoFragment is built per title, the pager and TabLayout
 * are linked, and each tab gets a custom icon-and-text view. A request or network error swaps the
 * loading animation for an error panel, and tapping that panel repeats the request.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ServantVideoBean;
import com.pelvavex.android.pelvavex.controls.GetServantVideoControl1;
import com.pelvavex.android.pelvavex.fragment.ServantVideoFragment;
import com.pelvavex.android.pelvavex.interfaces.ServantVideoIF;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.ArrayList;

public class ServantVideoActivity extends BaseActivity implements ServantVideoIF {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String typeJobPid;
    /**
     * Tab titles, read by position together with drawableIds and fragments, so the three lists
     * must stay the same length.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Category id per tab position for "1" and "1001"; the three-tab "1001" case uses only the
     * first three.
     */
    private String[] ids = {"1", "2", "3", "4", "5"};
    /**
     * ids rotated by one to match the "1000" title order, which moves 面试指导 from first to last.
     * Position 4 under "1000" therefore gets "1", the same id it has at position 0 under "1".
     */
    private String[] ids1 = {"2", "3", "4", "5", "1"};
    private ArrayList<Fragment> fragments;
    private ArrayList<Integer> drawableIds = new ArrayList<Integer>();
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.dailyNetError)
    LinearLayout dailyNetError;

    @Override
    public int getContentViewId() {
        return R.layout.activity_servant_video;
    }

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
    protected void initView(Bundle savedInstanceState) {
        typeJobPid = getIntent().getStringExtra("typeJobPid");
        // Any other typeJobPid leaves titles empty, so a successful load creates no fragments or
        // tabs and the header text is left unchanged.
        if (TextUtils.equals("1", typeJobPid)) {
            headTitle.setText("公务员");
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            titles.add("面试指导");
            titles.add("判断推理");
            titles.add("数量关系");
            titles.add("言语理解");
            titles.add("资料分析");

            drawableIds.add(R.drawable.servant_video_commonsense);
            drawableIds.add(R.drawable.servant_video_judge);
            drawableIds.add(R.drawable.servant_video_num_relation);
            drawableIds.add(R.drawable.servant_video_language_understand);
            drawableIds.add(R.drawable.servant_video_data_analysis);
        } else if (TextUtils.equals("1001", typeJobPid)) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            headTitle.setText("事业单位");
            titles.add("公共基础知识");
            titles.add("考试专业知识-法律");
            titles.add("医疗");
            drawableIds.add(R.drawable.institution_video_public_base);
            drawableIds.add(R.drawable.institution_video_exam_major);
            drawableIds.add(R.drawable.institution_video_medical_care);
        } else if (TextUtils.equals("1000", typeJobPid)) {
            headTitle.setText("公务员");
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            titles.add("判断推理");
            titles.add("数量关系");
            titles.add("言语理解");
            titles.add("资料分析");
            titles.add("面试指导");
            drawableIds.add(R.drawable.servant_video_judge);
            drawableIds.add(R.drawable.servant_video_num_relation);
            drawableIds.add(R.drawable.servant_video_language_understand);
            drawableIds.add(R.drawable.servant_video_data_analysis);
            drawableIds.add(R.drawable.servant_video_commonsense);
        }

    }

    @Override
    protected void initData() {
        // Created here so the callbacks can append to it; before this, the adapter's getCount
        // treats a null list as 0.
        fragments = new ArrayList<>();
        // "1000" sends "2" as the last argument and every other id sends "1"; the retry click
        // makes the same choice.
        if (TextUtils.equals("1000", typeJobPid)) {
            new GetServantVideoControl1(this, this, typeJobPid, "2");
        } else {
            new GetServantVideoControl1(this, this, typeJobPid, "1");
        }
    }

    @OnClick({R.id.headBack, R.id.dailyNetError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.dailyNetError:
                // A retry hides the error panel and restarts the loading animation before the
                // request is sent again.
                dailyNetError.setVisibility(View.GONE);
                dailyLlGift.setVisibility(View.VISIBLE);
                dailyGiftView.setPaused(false); // 继续播放
                new GetServantVideoControl1(this, this, typeJobPid, TextUtils.equals("1000", typeJobPid) ? "2" : "1");
                break;
        }
    }

    @Override
    public void setServantVideoData(ServantVideoBean servantVideoBean) {
        //成功
        dailyNetError.setVisibility(View.GONE);
        // The loading animation is paused and hidden whatever the flag is.
        dailyGiftView.setPaused(true);
        dailyLlGift.setVisibility(View.GONE);
        // Flag "1" builds the tabs, flag "2" shows a no-data toast, and any other flag leaves the
        // screen empty.
        if (TextUtils.equals("1", servantVideoBean.getFlag())) {
            // Each fragment gets the category id for its position; titles has at most five
            // entries, which matches the length of ids and ids1.
            for (int i = 0; i < titles.size(); i++) {
                String categoryId;
                if (TextUtils.equals("1000", typeJobPid)) {
                    categoryId = ids1[i];
                } else {
                    categoryId = ids[i];
                }
                fragments.add(new ServantVideoFragment(this, typeJobPid,categoryId));
            }
            MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
            viewpager.setAdapter(myFragmentAdapter);
            // 将TabLayout和ViewPager关联起来
            tabLayout.setupWithViewPager(viewpager);
            /**
             * 指定Tab的布局
             */
            for (int i = 0; i < titles.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(myFragmentAdapter.getTabView(i));
            }
        } else if (TextUtils.equals("2", servantVideoBean.getFlag())) {
            new MyToast(this, 1, 1, "暂无数据");
        }
    }

    @Override
    public void noNetData() {
    }

    @Override
    public void requestError() {
        // The error panel that is shown is the clickable dailyNetError, which retries the request.
        dailyLlGift.setVisibility( View.GONE);                        // 请求数据错误
        dailyNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestErrorNet() {
        dailyLlGift.setVisibility( View.GONE);                        // 网络错误
        dailyNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void message(String message) {

    }

    /**
     * Serves the activity's fragments list as pages, and builds tab views from titles and
     * drawableIds at the same position.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        private LayoutInflater mInflater;

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // fragments is null until initData runs.
            if (fragments == null) {
                return 0;
            } else {
                return fragments.size();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public View getTabView(int position) {
            // Each tab gets a newly inflated tab_layout with its icon and title taken from the
            // same index.
            mInflater = LayoutInflater.from(ServantVideoActivity.this);
            View view = mInflater.inflate(R.layout.tab_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tab);
            ImageView img = (ImageView) view.findViewById(R.id.iv_tab);
            img.setImageResource(drawableIds.get(position));
            textView.setText(titles.get(position));
            return view;
        }
    }

    /**
     * Binds the annotated views to this activity once super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
