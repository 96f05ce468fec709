/*
 * Builds a list of fixed headline rows in which every row opens ZhiXunDetailActivity. newInstance
 * stores a string argument in the fragment's Bundle, and initData reads it back into url before
 * filling the list.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.ZhiXunDetailActivity;
import com.pelvavex.android.pelvavex.adapter.ExpoundingAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;

import java.util.ArrayList;

public class ExpoundingFragment extends BaseFragment {

    public static final String ARGUMENT = "argument";
    @BindView(R.id.lv_expounding)
    ListView lvExpounding;
    private ArrayList<String> datas;
    private String url;


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_expounding, null);
        return view;
    }

    @Override
    public void initData() {

        // The bundle is null only when the fragment was created without newInstance, and in that
        // case url stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARGUMENT);
        }
        // The rows come from ten copies of one built-in headline and not from any request.
        datas = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            datas.add("2016下半年重庆公务员你考试申论指南:合理试申论指南:合理试申论指南:合理");
        }

        ExpoundingAdapter expoundingAdapter = new ExpoundingAdapter(mContext, datas);
        lvExpounding.setAdapter(expoundingAdapter);
        lvExpounding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The Intent carries no extras, so the detail screen does not learn which row was
                // tapped.
                Intent intent = new Intent(mContext, ZhiXunDetailActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * The argument is kept in the Bundle under ARGUMENT so the system can restore it when the
     * fragment is recreated.
     */
    public static ExpoundingFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ExpoundingFragment fragemnt = new ExpoundingFragment();
        fragemnt.setArguments(bundle);
        return fragemnt;
    }


}
