/*
 * Shows a list of other apps fetched from a remote endpoint. initData signs three request values
 * with Sign_Tool and sends a GET through OkHttputil. The reply is URL-decoded, parsed into MoreApp
 * with GsonUtil, and its info list is handed to MoreAdapter. The ResponseIF callbacks switch
 * between a loading animation, a network-error panel, a no-data panel and the list. Tapping the
 * error panel retries by calling initData again.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.MoreAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.MoreApp;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.view.MyGiftView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: MoreAppActivity</p>
 * <p>Description:
 * 我的更多APP
 * </p>
 */

public class MoreAppActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.moreAppList)
    ListView moreAppList;
    @BindView(R.id.moreappLlGift)
    LinearLayout moreappLlGift;
    @BindView(R.id.moreappGiftView)
    MyGiftView moreappGiftView;
    @BindView(R.id.moreappNetError)
    LinearLayout moreappNetError;
    @BindView(R.id.noData)
    LinearLayout noData;
    private MoreAdapter moreAdapter;
    private MoreApp moreApp;
    /**
     * Starts as an empty list and is replaced by the parsed info list on each successful load.
     */
    private List<MoreApp.InfoBean> infoBeans = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_more_app;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("更多应用");

    }

    @Override
    protected void initData() {
        // The signed values are the same three sent as app, request_type and s in the query
        // string, in that order.
        Sign_Tool sign_tool = new Sign_Tool();
        ArrayList<String> vallist = new ArrayList<>();
        vallist.add("1");
        vallist.add("pelvavex_more_app");
        vallist.add("android");
        String openApp = sign_tool.getSign(vallist);
        String moreAppUrl = "https://app.service.example/phone_api/return_url3.php?" + "app=1" + "&request_type=pelvavex_more_app&s=android&sign=" + openApp;
        OkHttputil.getNoParamHttp1(moreAppUrl, this, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                LogUtil.e("ssssss","===="+data);
                // On any reply, the loading animation is paused and hidden and both message panels
                // are hidden before parsing.
                noData.setVisibility(View.GONE);
                moreappNetError.setVisibility(View.GONE);
                moreappGiftView.setPaused(true);
                moreappLlGift.setVisibility(View.GONE);

                // If decoding throws, decode stays null and is passed to json2Bean unchanged.
                String decode = null;
                try {
                    decode = URLDecoder.decode(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                moreApp = GsonUtil.json2Bean(MoreAppActivity.this, decode, MoreApp.class);
                // A null bean leaves the screen with nothing but the header. A result other than
                // "true" shows the no-data panel instead of the list.
                if (moreApp!=null){
                    if (moreApp.getResult().equals("true")) {
                        infoBeans = moreApp.getInfo();
                        // A new adapter is built on every successful load, so a retry replaces the
                        // list contents instead of appending to them.
                        moreAdapter = new MoreAdapter(MoreAppActivity.this, infoBeans);
                        moreAppList.setAdapter(moreAdapter);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        moreappNetError.setVisibility(View.GONE);
                        moreappGiftView.setPaused(true);
                        moreappLlGift.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void nologin(String loginData) {
            }

            @Override
            public void requestError() {
                // Both failure kinds hide the loading animation and show the error panel, which
                // onClick treats as a retry button.
                moreappLlGift.setVisibility(View.GONE);
                moreappNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void requestErrorNet() {
                moreappLlGift.setVisibility(View.GONE);
                moreappNetError.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.headBack, R.id.moreappNetError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.moreappNetError:
                // Starts a new request and switches the screen to the loading animation; that
                // request's callbacks then hide it again.
                initData();
                moreappNetError.setVisibility(View.GONE);
                moreappLlGift.setVisibility(View.VISIBLE);
                moreappGiftView.setPaused(false);
                break;
        }
    }

}
