/*
 * Displays an order-confirmation screen: initView sets the title and hands this activity to an
 * OrderConfirmControl as both context and OrderConfirmIF callback. The control reports back
 * through the four interface methods below. Tapping toPay opens PayOderActivity.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.OrderConfirmBean;
import com.pelvavex.android.pelvavex.controls.OrderConfirmControl;
import com.pelvavex.android.pelvavex.interfaces.OrderConfirmIF;
import com.pelvavex.android.pelvavex.view.CircleImageView;

/**
 * Des:确认订单
 */
public class ConfirmOrderActivity extends BaseActivity implements OrderConfirmIF {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.userPhoto)
    CircleImageView userPhoto;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.discountPrice)
    TextView discountPrice;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.toPay)
    TextView toPay;

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvHeadTitle.setText("确认订单");
        // The control is not stored in a field; this activity is passed twice, once as the Android
        // context and once as the callback receiving order data and dialog show/hide requests.
        new OrderConfirmControl(this, this);
    }


    /**
     * Four views are bound to this handler by raw resource numbers, but the switch has a case only
     * for toPay, so taps on the other bound views do nothing.
     */
    @OnClick({2131690209, 2131690210, 2131689739, 2131689751})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toPay:
                // The intent is explicit and carries no extras, so the pay screen gets no order
                // details from here.
                Intent intent = new Intent();
                intent.setClass(this, PayOderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void message(String message) {

    }

    @Override
    public void setOrderConfirmData(OrderConfirmBean orderConfirmData) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

}
