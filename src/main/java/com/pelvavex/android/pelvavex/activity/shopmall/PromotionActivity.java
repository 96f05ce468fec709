/*
 * Shows one shop promotion's details. initData starts a GetPromotionControl with this activity,
 * which implements PromotionIF, and the "active_id" intent extra. setPromotionData, the
 * PromotionIF method implemented here, fills the text labels and the list from the returned
 * PromotionBean.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.PromotionAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.PromotionBean;
import com.pelvavex.android.pelvavex.controls.GetPromotionControl;
import com.pelvavex.android.pelvavex.interfaces.PromotionIF;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.List;

/**
 * 类描述：优惠活动
 */
public class PromotionActivity extends BaseActivity implements PromotionIF {

    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.promotionRule)
    TextView promotionRule;
    @BindView(R.id.promotionTime)
    TextView promotionTime;
    @BindView(R.id.orderMoney)
    TextView orderMoney;
    @BindView(R.id.promotionRuleDesc)
    TextView promotionRuleDesc;
    @BindView(R.id.isDiscount)
    TextView isDiscount;
    @BindView(R.id.goodsNum)
    TextView goodsNum;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    /**
     * Shows the promotion's item list through a PromotionAdapter set in setPromotionData.
     */
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // If the intent has no "active_id" extra, getStringExtra returns null and that null is
        // passed on.
        new GetPromotionControl(this, this, getIntent().getStringExtra("active_id"));
    }

    @Override
    public int getContentViewId() {
        // The @BindView fields refer to view ids in this layout.
        return R.layout.activity_promotion;
    }

    @Override
    public void setPromotionData(PromotionBean promotionBean) {
        // Only status 1 counts as success; any other value shows a failure toast and leaves the
        // views unchanged.
        if (promotionBean.getStatus() == 1) {
            PromotionBean.DataBean promoData = promotionBean.getData();
            promotionRule.setText("活动规则: "+promoData.getAct_name());
            // Each label puts a fixed caption before the bean value; a suit_price of "100" shows
            // as "订单满足金额: ￥100".
            orderMoney.setText("订单满足金额: ￥"+promoData.getSuit_price());
            promotionTime.setText("优惠有效期: "+promoData.getEnd_time());
            promotionRuleDesc.setText("活动规则说明: "+promoData.getDescription());
            List<PromotionBean.DataBean.ListBean> promoList = promoData.getList();
            // A new adapter is built on every call and replaces the list's previous contents.
            PromotionAdapter adapter = new PromotionAdapter(this, promoList);
            listView.setAdapter(adapter);
        } else {
            new MyToast(this,1,1,"数据请求失败");
        }
    }

    @OnClick({2131689852, 2131690022, 2131690023})
    public void onViewClicked(View view) {
        // Only the headBack id is handled, and it closes the activity; other ids do nothing.
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void message(String msg) {

    }
}
