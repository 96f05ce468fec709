/*
 * Shows one order's details, with the layout picked by an integer "type" extra from the launching
 * intent. initView sets the fixed title, the list divider style and makes baseRl visible. initData
 * reads the order number and type extras, then shows or hides the panels and rows for that type.
 * onResume and onPause report the page to the Baidu StatService statistics SDK.
 */
package com.pelvavex.android.pelvavex.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.utils.DensityUtil;

public class OrderDetailActivity extends BaseActivity{
    @BindView(R.id.headBack)
    ImageView headBack;

    @BindView(R.id.headRight)
    TextView headRight;

    @BindView(R.id.headTitle)
    TextView headTitle;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.dingdan)
    TextView dingdan;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.order_nums)
    TextView orderNums;

    @BindView(R.id.pay_way)
    TextView payWay;

    @BindView(R.id.course_money)
    TextView courseMoney;

    @BindView(R.id.youhui)
    TextView youhui;

    @BindView(R.id.should_pay)
    TextView shouldPay;

    @BindView(R.id.pay_time)
    TextView payTime;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.unusedRl)
    LinearLayout unusedRl;

    @BindView(R.id.signUp)
    TextView signUp;

    @BindView(R.id.cancelRl)
    LinearLayout cancelRl;

    @BindView(R.id.baseRl)
    RelativeLayout baseRl;

    /**
     * Set from the "type" extra in initData; only 1, 2 and 3 change visibility, so any other
     * value, including the default 0 when the extra is absent, keeps the layout's own defaults.
     */
    private int type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the statistics SDK sees both when this page
        // becomes visible and when it leaves.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("订单详情");
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.color_df)));
        // Converts 1 dp to pixels, so the divider is one density-independent pixel thick on any
        // screen density.
        lv.setDividerHeight(DensityUtil.dip2px(this,1));
        baseRl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        type = getIntent().getIntExtra("type",0);
        // If "order_no" is absent, getStringExtra returns null and the concatenation displays the
        // text "null" after the label.
        orderNums.setText("订单号：" + getIntent().getStringExtra("order_no"));
        Log.e("type", ""+type);
        // Type 1 hides cancelRl and shows unusedRl and rl.
        if (type == 1){
            cancelRl.setVisibility(View.GONE);
            unusedRl.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            payWay.setText("支付方式：在线支付");
            payWay.setText("支付方式：银行付款");
        }if (type == 2){
            cancelRl.setVisibility(View.GONE);
            unusedRl.setVisibility(View.GONE);
            payWay.setText("订单状态：未付款");
            courseMoney.setVisibility(View.GONE);
            youhui.setVisibility(View.GONE);
            shouldPay.setVisibility(View.GONE);
            payTime.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }
        // Type 3 matches type 2 except that cancelRl is shown, so only its action panel differs.
        if (type == 3){
            cancelRl.setVisibility(View.VISIBLE);
            unusedRl.setVisibility(View.GONE);
            payWay.setText("订单状态：已取消");
            courseMoney.setVisibility(View.GONE);
            youhui.setVisibility(View.GONE);
            shouldPay.setVisibility(View.GONE);
            payTime.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }
    }

}
