/*
 * Shows one headline article, fetched by form POST using the "id" extra from the starting intent.
 * Views for loading, error, empty and content are switched by visibility according to the outcome
 * of the request. The settings icon opens a popup sized to fill the screen below the header. Its
 * buttons raise or lower a cumulative font offset that is passed to the content adapter.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.HeadLineDetailAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.HeadLineDetailBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.SelectPicPopupWindow;

import okhttp3.FormBody;

public class HeadlineDetailActivity extends BaseActivity{

    @BindView(R.id.lv_content)
    MyListView lvContent;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.zixunDetailTitle)
    TextView zixunDetailTitle;
    @BindView(R.id.zixunDetailTime)
    TextView zixunDetailTime;
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.activity_exam_detail)
    LinearLayout activityExamDetail;
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    private Intent intent;
    private String id;
    private HeadLineDetailAdapter adapter;
    private HeadLineDetailBean.DataBean data;
    private SelectPicPopupWindow menuWindow;
    /**
     * Full display size, read in initData and used to size the settings popup.
     */
    private int width;
    private int height;
    /**
     * Cumulative font increase sent to the adapter. It starts at 0 and changes in steps of 8.
     */
    private float font_up_size;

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

    @Override
    public int getContentViewId() {
        return R.layout.activity_headline_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        dailyLlGift.setVisibility(View.VISIBLE);
        dailyGiftView.setPaused(false);
        rlContent.setVisibility(View.GONE);
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void initData() {
        super.initData();
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        intent = getIntent();
        id = intent.getStringExtra("id");
        // With a null or empty id no request is made, so the loading image stays on screen.
        if (!TextUtils.isEmpty(id)) {
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        OkHttputil.postDataHttp(builder, "http://study.newsportal.example/app_information_v1/get_info/", HeadlineDetailActivity.this, "15", new BaseIF() {
            @Override
            public void getHttpData(String responseResult) {
                LogUtil.e("HEADLINE_DETAIL_URL_TEST_responseResult", responseResult);
                // An empty body hides the loading, error and content views without showing the
                // empty view.
                if (!TextUtils.isEmpty(responseResult)) {
                    parseData(responseResult);
                } else {
                    dailyLlGift.setVisibility(View.GONE);
                    dailyGiftView.setPaused(true);
                    llError.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestError() {
                // Request failure shows the error view, which retries when tapped.
                dailyLlGift.setVisibility(View.GONE);
                dailyGiftView.setPaused(true);
                llError.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
            }

            @Override
            public void requestErrorNet() {
                dailyLlGift.setVisibility(View.GONE);
                dailyGiftView.setPaused(true);
                llError.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
            }

            @Override
            public void nologin(String s) {

            }
        });
    }

    private void parseData(String responseResult) {
        LogUtil.e("responseResult", responseResult);
        Gson gson = new Gson();
        HeadLineDetailBean headLineDetailBean = gson.fromJson(responseResult, HeadLineDetailBean.class);
        String flag = headLineDetailBean.getFlag();
        // Only flag "1" counts as success. Any other value shows the empty view instead.
        if (TextUtils.equals("1", flag)) {
            dailyLlGift.setVisibility(View.GONE);
            dailyGiftView.setPaused(true);
            llError.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            data = headLineDetailBean.getData();
            LogUtil.e("dataurl", data.getNews_url());

            zixunDetailTitle.setText(data.getNews_title());
            zixunDetailTime.setText(data.getNews_date());
            // Each successful load creates a new adapter from the returned data.
            adapter = new HeadLineDetailAdapter(this, data);
            lvContent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            dailyLlGift.setVisibility(View.GONE);
            dailyGiftView.setPaused(true);
            llError.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.headBack, R.id.iv_setting, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.iv_setting:
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The top of the visible display frame gives the status bar height.
                int statusBarHeight = frame.top;
                // The popup fills the space below the header. For example, a height of 1920 with a
                // 72 px status bar and a 144 px header gives 1704, and the popup is placed at y =
                // 216.
                int height2 = height - statusBarHeight - rlHead.getHeight();
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick, width, height2);
                menuWindow.showAtLocation(activityExamDetail, Gravity.TOP, 0, statusBarHeight + rlHead.getHeight());
                break;
            case R.id.ll_error:
                dailyGiftView.setPaused(false);
                dailyLlGift.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                getDataFromNet();
                break;
        }
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Font buttons are ignored until the content has loaded.
            if (adapter == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_font_up:
                    font_up_size += 8;
                    adapter.setFontSizeUP(font_up_size);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.iv_font_down:
                    // Decrease works only above zero. Since the value moves in steps of 8 from 0,
                    // it never goes negative.
                    if (font_up_size != 0) {
                        font_up_size -= 8;
                        adapter.setFontSizeUP(font_up_size);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
