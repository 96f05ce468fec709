/*
 * Shows a list of videos for one job category passed in the launching Intent. initView reads
 * typeJobPid and picks the header title, and initData starts a network request with this activity
 * as the ServantVideoIF callback. The callbacks then switch among the loading animation, the error
 * panel, the empty-data panel and the list. Tapping the error panel brings the loading animation
 * back and sends the request again through the second control class.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ServantVideoAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ServantVideoBean;
import com.pelvavex.android.pelvavex.controls.GetServantVideoControl;
import com.pelvavex.android.pelvavex.controls.GetServantVideoControl1;
import com.pelvavex.android.pelvavex.interfaces.ServantVideoIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;

import java.util.List;

public class BankVideoActivity extends BaseActivity implements ServantVideoIF {

    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.bankVideoList)
    ListView bankVideoList;
    @BindView(R.id.dailyNetError)
    LinearLayout dailyNetError;
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.noData)
    LinearLayout noData;
    /**
     * Category code from the Intent extra. It both chooses the title and is passed to each
     * request.
     */
    private String typeJobPid;
    private List<ServantVideoBean.DataBean.VideoListBean.ListBean> list;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化注解框架
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        typeJobPid = getIntent().getStringExtra("typeJobPid");
        // Only the three codes below set a title. Any other value, including a missing extra
        // (null), leaves the layout's default text.
        if (TextUtils.equals("1008", typeJobPid)) {
            // 银行
            headTitle.setText("银行招聘");
        } else if (TextUtils.equals("1012", typeJobPid)) {
            // 教资
            headTitle.setText("教师资格证");
        } else if (TextUtils.equals("1013", typeJobPid)) {
            // 教师
            headTitle.setText("教师招聘");
        }

    }

    @Override
    protected void initData() {

        //请求网络数据
        new GetServantVideoControl(this, this, typeJobPid, "1");
    }

    //设置点击监听
    @OnClick({R.id.dailyNetError, R.id.headBack})
    public void onClick(View view) {
        switch (view.getId()) {
            //再次加载网络上的数据
            case R.id.dailyNetError:
                dailyNetError.setVisibility(View.GONE);
                dailyLlGift.setVisibility(View.VISIBLE);
                dailyGiftView.setPaused(false);
                // The retry hides the error panel and restarts the loading animation before
                // sending the request, so progress shows until a callback arrives.
                new GetServantVideoControl1(this, this, typeJobPid, "1");
                break;
            case R.id.headBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume here and StatService.onPause below are paired for each visit to
        // this page in Baidu Mobile Statistics.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void setServantVideoData(ServantVideoBean servantVideoBean) {
        // Every response first hides the error panel and stops and hides the loading animation.
        // Then flag "1" with an empty list or flag "2" shows the empty-data panel, flag "1" with
        // entries fills the list, and any other flag leaves all panels hidden.
        LogUtil.e("BankVideoData", "===" + servantVideoBean.toString());
        dailyNetError.setVisibility(View.GONE);
        dailyGiftView.setPaused(true);
        dailyLlGift.setVisibility(View.GONE);
        if (TextUtils.equals("1", servantVideoBean.getFlag())) {
            list = servantVideoBean.getData().getVideo_list().getList();
            if (list.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                bankVideoList.setAdapter(new ServantVideoAdapter(this, list));
            }
        } else if (TextUtils.equals("2", servantVideoBean.getFlag())) {
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 暂无数据
     */
    @Override
    public void noNetData() {
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestError() {
        // Both failure callbacks do the same thing: they hide the loading animation and show the
        // tappable error panel, which leads to the retry branch in onClick.
        dailyLlGift.setVisibility(View.GONE);
        dailyNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestErrorNet() {
        dailyLlGift.setVisibility(View.GONE);
        dailyNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void message(String msg) {

    }
}
