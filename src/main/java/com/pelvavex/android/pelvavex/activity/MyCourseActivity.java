/*
 * Hosts two tabs of courses, current and expired, in one frame layout. initData adds a
 * StudyFragment tagged "study" only if the fragment manager does not already hold one.
 * OuttimeFragment is created on the first tap of the expired tab and tagged "outtime". Each tab
 * click hides the fragments that exist, switches the selected state of the two tab labels and
 * shows the chosen fragment in the same transaction.
 */
package com.pelvavex.android.pelvavex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.fragment.OuttimeFragment;
import com.pelvavex.android.pelvavex.fragment.StudyFragment;

/**
 * <p>Description:
 * 在学课程和过期课程
 * </p>
 */

public class MyCourseActivity extends BaseActivity {
      @BindView(R.id.headBack)
    ImageView back;
    @BindView(R.id.headTitle)
    TextView headTitle;
     /**
      * Public progress dialog field, not used by the code in this class.
      */
     public ProgressDialog dialog;
    private OuttimeFragment outtimeFragment;
    private StudyFragment studyFragment;
    @BindView(R.id.studying)
    TextView studying;
    @BindView(R.id.outtime)
    TextView outtime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("我的课堂");
        studying.setSelected(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
    }
    @Override
    protected void initData() {
        super.initData();
        initViewpager();
    }

    private void initViewpager() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking fragments up by tag lets instances the fragment manager restored after
        // recreation be reused rather than adding duplicates.
        studyFragment = (StudyFragment) fm.findFragmentByTag("study");
        outtimeFragment = (OuttimeFragment) fm.findFragmentByTag("outtime");
        if (studyFragment == null) {
            studyFragment = new StudyFragment();
            fm.beginTransaction().add(R.id.framelayout,studyFragment,"study").commit();
        }
    }
    @OnClick({R.id.headBack, R.id.studying, R.id.outtime})
    public void onClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Hiding runs before the switch, so each tab branch starts from all known fragments hidden
        // in this same transaction.
        hideFragments(trans);

        switch (view.getId()) {
            case R.id.headBack:
                    finish();
                break;
            case R.id.studying:
                //在学课程
                studying.setSelected(true);
                outtime.setSelected(false);
                trans.show(studyFragment);
                trans.commit();
                break;
            case R.id.outtime:
                //过期课程
                studying.setSelected(false);
                outtime.setSelected(true);
                // On the first visit the fragment is added, which leaves it visible; later visits
                // only show the existing instance.
                if(outtimeFragment==null){
                    outtimeFragment = new OuttimeFragment();
                    trans.add(R.id.framelayout,outtimeFragment,"outtime");
                }else{
                    trans.show(outtimeFragment);
                }
                trans.commit();
                break;
        }
    }
    /**
     * The null checks cover outtimeFragment before the first tap on the expired tab, and
     * studyFragment if initData has not run.
     */
    private void hideFragments(FragmentTransaction trans) {
        if(studyFragment!=null){
            trans.hide(studyFragment);
        }
        if(outtimeFragment!=null){
            trans.hide(outtimeFragment);
        }
    }
}
