/*
 * Shows a list of addresses under the header 分校地址 for the name passed in the "fenxiaoName" extra.
 * initData creates a MapControl and passes this activity for both of its first two parameters.
 * setMapData, the MapDataIF callback, fills the ListView through FindFragmentAdapter when the
 * result flag is "1". initView also adds the activity to ActivityCollector's fenxiaoActivities
 * list, and the error and message callbacks do nothing.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.FindFragmentAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.MapBean;
import com.pelvavex.android.pelvavex.controls.MapControl;
import com.pelvavex.android.pelvavex.interfaces.MapDataIF;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;

import java.util.List;

public class FenxiaoActivity extends BaseActivity implements MapDataIF {

    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.listview)
    ListView listview;


    @Override
    public int getContentViewId() {
        return R.layout.activity_fenxiao;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("分校地址");
        // Registers this screen in a static list on ActivityCollector that any class can reach.
        ActivityCollector.fenxiaoActivities.add(this);
    }


    @Override
    protected void initData() {
        Intent i = getIntent();
        // A missing extra gives null, which is passed on to MapControl unchanged.
        String name = i.getStringExtra("fenxiaoName");
        // The control object is not kept in a field; this activity goes in both as itself and as
        // the MapDataIF that owns setMapData.
        new MapControl(this, this,name);
    }

    @OnClick(R.id.headBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {/**百度 */
        super.onResume();/**百度 */StatService.onResume(this);/**百度 */
    }

    @Override
    protected void onPause() {/**百度 */
        super.onPause();/**百度 */StatService.onPause(this);/**百度 */
    }

    @Override
    public void setMapData(MapBean data) {
        String flag = data.getFlag();
        // TextUtils.equals treats a null flag as a mismatch without throwing, so any flag but "1"
        // leaves the list unchanged.
        if (TextUtils.equals("1",flag)){
            List<MapBean.DataBean> data1 = data.getData();
            FindFragmentAdapter findFragmentAdapter = new FindFragmentAdapter(FenxiaoActivity.this, data1);
            listview.setAdapter(findFragmentAdapter);

        }
    }

    @Override
    public void requestError() {

    }

    @Override
    public void requestErrorNet() {

    }

    @Override
    public void message(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
