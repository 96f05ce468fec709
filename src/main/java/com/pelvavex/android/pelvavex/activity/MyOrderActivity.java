/*
 * Shows orders in three tabs, unpaid, paid and cancelled, swapped inside one frame layout.
 * initViewpager creates all three fragments up front but adds only the unpaid one, after removing
 * any order fragments the manager restored. fragmentList records which fragments have been added.
 * Each tab click first hides all three and clears all three label selections in hideFragments. It
 * then marks the chosen label and shows its fragment, adding it on first use.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.fragment.ExpireOrderfragment;
import com.pelvavex.android.pelvavex.fragment.UnusedOrderfragment;
import com.pelvavex.android.pelvavex.fragment.UsedOrderfragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: MyOrderActivity</p>
 * <p>Description:
 * 我的订单
 * </p>
 */

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.nopay)
    TextView nopay;
    @BindView(R.id.payed)
    TextView payed;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.topmenu)
    RelativeLayout topmenu;
    @BindView(R.id.fm)
    FrameLayout fm;

    private UsedOrderfragment usedfragment;
    private UnusedOrderfragment unusedfragment;
    private ExpireOrderfragment expirefragment;
    /**
     * Holds the fragments already added to R.id.fm; membership decides whether a tab click adds or
     * only shows.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order;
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
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("全部订单");
    }

    @Override
    protected void initData() {
        super.initData();
        nopay.setText("未支付");
        payed.setText("已支付");
        cancel.setText("已取消");
        nopay.setSelected(true);
        initViewpager();

    }

    private void initViewpager() {
        fragmentList = new ArrayList<>();
        usedfragment = new UsedOrderfragment();
        expirefragment = new ExpireOrderfragment();
        unusedfragment = new UnusedOrderfragment();
        //显示unusedfragment
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Fresh instances are created on every initViewpager call. Removing restored order
        // fragments in the same transaction as the add stops old instances stacking under the new
        // ones after recreation.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof UsedOrderfragment || f instanceof UnusedOrderfragment || f instanceof ExpireOrderfragment) {
                    trans.remove(f);
                }
            }
        }
        // Only the unpaid tab is added now, and it is recorded so its tab never adds it again.
        trans.add(R.id.fm, unusedfragment).commit();
        fragmentList.add(unusedfragment);
    }

    @OnClick({R.id.headBack, R.id.nopay, R.id.payed, R.id.cancel})
    public void onClick(View view) {
         FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // hideFragments also clears all three label selections, so each branch only needs to
        // select its own label.
        hideFragments(trans);
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.nopay:
                //未支付
                nopay.setSelected(true);
                trans.show(unusedfragment);
                trans.commit();
                break;
            case R.id.payed:
                //已支付
                payed.setSelected(true);
                // The first tap on the paid tab adds, shows and records usedfragment; a second tap
                // finds it in fragmentList and only shows it.
                if (fragmentList.contains(usedfragment)) {
                    trans.show(usedfragment);
                    trans.commit();
                } else {
                    trans.add(R.id.fm, usedfragment);
                    trans.show(usedfragment);
                    trans.commit();
                    fragmentList.add(usedfragment);
                }
                break;
            case R.id.cancel:
                //已取消
                cancel.setSelected(true);
                // Same first-add-then-show rule as the paid tab, applied to expirefragment.
                if (fragmentList.contains(expirefragment)) {
                    trans.show(expirefragment);
                    trans.commit();
                } else {
                    trans.add(R.id.fm, expirefragment);
                    trans.show(expirefragment);
                    trans.commit();
                    fragmentList.add(expirefragment);
                }
                break;
        }
    }

    /**
     * Clearing the label selections here, rather than in each branch, keeps exactly one tab
     * highlighted after any tab click.
     */
    private void hideFragments(FragmentTransaction trans) {
        if (usedfragment != null) {
            trans.hide(usedfragment);
        }
        if (unusedfragment != null) {
            trans.hide(unusedfragment);
        }
        if (expirefragment != null) {
            trans.hide(expirefragment);
        }
        //取消选中状态
        cancel.setSelected(false);
        nopay.setSelected(false);
        payed.setSelected(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
