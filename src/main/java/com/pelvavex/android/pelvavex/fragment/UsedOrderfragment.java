/*
 * Shows an order list: lv is a ButterKnife field, and initData gives it an OrderAdapter built with
 * 2.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.OrderAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;

public class UsedOrderfragment extends BaseFragment {

    @BindView(R.id.lv)
    ListView lv;

    private OrderAdapter adapter;

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.orderlayout, null);
        return view;
    }

    @Override
    public void initData() {
        // Differs from UnusedOrderfragment only in this second argument, which is 2 here and 1
        // there.
        adapter = new OrderAdapter(mContext,2);
        lv.setAdapter(adapter);

    }

}
