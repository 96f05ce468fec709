/*
 * Headline screen with a header whose back button finishes the activity. The headSheet click does
 * nothing, and page view statistics are reported in onResume and onPause.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

public class HeadlineActivity extends BaseActivity{

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.lv_headline)
    ListView lvHeadline;

    @Override
    public int getContentViewId() {
        return R.layout.activity_headline;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("头条");

    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * headSheet is bound to the click handler, but its case has no action.
     */
    @OnClick({R.id.headBack, R.id.headSheet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.headSheet:

                break;
        }
    }

    //百度统计开始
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
}
