/*
 * Shows one news detail item. It reads path, op, modelid and id from the launching intent and
 * passes them, along with this activity, to GetZixunDetailControl, then renders the returned bean
 * in a list through ZhiXunDetailAdapter. The callback methods switch between a loading gift
 * animation, the content area, an empty view and a network-error view. Tapping the error view
 * shows the animation again and repeats the request with the same parameters. Sharing and the
 * font-size popup both read the stored bean and do nothing until one has arrived; the font buttons
 * also require flag "1".
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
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

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ZhiXunDetailAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ZixunDetailBean;
import com.pelvavex.android.pelvavex.controls.GetZixunDetailControl;
import com.pelvavex.android.pelvavex.interfaces.ZixunDetailDataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.SelectPicPopupWindow;

public class ZhiXunDetailActivity extends BaseActivity implements ZixunDetailDataIF {

    @BindView(R.id.iv_left)
    ImageView ivLeft;//返回
    @BindView(R.id.iv_setting)
    ImageView ivSetting;//设置
    @BindView(R.id.iv_share)
    ImageView ivShare;//分享
    @BindView(R.id.zixunDetailTime)
    TextView zixunDetailTime;//资讯发布时间
    @BindView(R.id.zixunDetailTitle)
    TextView zixunDetailTitle;//资讯标题
    @BindView(R.id.lv_content)
    MyListView lvContent;//内容
    @BindView(R.id.ll_error)
    LinearLayout llError;//网络异常
    @BindView(R.id.headBack)
    ImageView headBack;

    /**
     * Null until setZixunDetailData runs; showShare and the font buttons check it before use.
     */
    private ZixunDetailBean zixunDetailBean;//详情所有数据集合

    /**
     * Created only when a bean with flag "1" arrives, which is why the font listener tests the
     * same condition before touching it.
     */
    private ZhiXunDetailAdapter adapter;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    private String path;
    private String op;
    private String zz_modelid;
    private String id;
    @BindView(R.id.activity_exam_detail)
    LinearLayout activityExamDetail;


    private String newsTitle;
    private String newsDate;
    private String newsUrl;
    private String zixunInfo;

    /**
     * Screen size taken in initData; the font popup uses the full width and the height left below
     * the status bar and title bar.
     */
    private int width;
    private int height;

    @Override
    public int getContentViewId() {
        return R.layout.activity_zhixun_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    //统计
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the statistics service sees when this page is
        // visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void initData() {
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();

        //接收数据，获取到资讯详情的接口
        Intent intent = getIntent();
        // Without an intent, the four request fields stay null and are passed on as null.
        if (intent != null) {
            path = intent.getStringExtra("path");
            op = intent.getStringExtra("op");
            zz_modelid = intent.getStringExtra("modelid");
            id = intent.getStringExtra("id");
        }
        LogUtil.e("zz_modelid", zz_modelid);

        // The control receives this activity twice: as the context and as the ZixunDetailDataIF
        // whose methods below show the result.
        GetZixunDetailControl getZixunDetailControl = new GetZixunDetailControl(ZhiXunDetailActivity.this, this, path, op, zz_modelid, id);
    }

    @OnClick({R.id.headBack, R.id.iv_share, R.id.ll_error,R.id.iv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.iv_setting:
                // The top of the visible frame is the status bar height. Together with the title
                // bar height, it places the popup. For example, a 1920-pixel screen, 72-pixel
                // status bar and 144-pixel head give a popup 1704 tall shown at y=216.
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                //更改字体大小
                menuWindow = new SelectPicPopupWindow(ZhiXunDetailActivity.this, itemsOnClick,width,height-statusBarHeight-rlHead.getHeight());
                // 显示窗口
                menuWindow.showAtLocation(activityExamDetail, Gravity.TOP, 0, statusBarHeight+rlHead.getHeight());

                break;
            case R.id.iv_share:
                //分享
                showShare();
                break;
            case R.id.ll_error:
                // Retry reverses requestError: the loading animation runs again and both message
                // views are hidden before the new request is made.
                dailyLlGift.setVisibility(View.VISIBLE);
                dailyGiftView.setPaused(false);
                llError.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                GetZixunDetailControl getZixunDetailControl = new GetZixunDetailControl(ZhiXunDetailActivity.this, this, path, op, zz_modelid, id);
                break;
        }
    }

    @Override
    public void setZixunDetailData(ZixunDetailBean zixunDetailBean) {
        this.zixunDetailBean = zixunDetailBean;
        // The loading animation stops and content is shown first. The branches below then hide
        // content when the flag is not "1". For a null bean, only the empty view is added and
        // rlContent stays visible.
        dailyLlGift.setVisibility(View.GONE);
        dailyGiftView.setPaused(true);
        llError.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);

        if (zixunDetailBean != null) {
            // TextUtils.equals accepts a null flag, which counts as not "1" and leads to the empty
            // view.
            if (TextUtils.equals("1", zixunDetailBean.getFlag())) {
                newsTitle = zixunDetailBean.getNews_title();
                newsDate = zixunDetailBean.getNews_date();
                newsUrl = zixunDetailBean.getNews_url();
                // String concatenation turns a null title or date into the text null.
                zixunDetailTitle.setText("" + newsTitle);
                zixunDetailTime.setText("" + newsDate);
                zixunInfo = zixunDetailBean.getInfo();
                adapter = new ZhiXunDetailAdapter(ZhiXunDetailActivity.this, zixunDetailBean);
                lvContent.setAdapter(adapter);
            } else {
                rlContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                dailyGiftView.setPaused(true);
                dailyLlGift.setVisibility(View.GONE);
            }

        } else {
            llEmpty.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            dailyGiftView.setPaused(true);
            dailyLlGift.setVisibility(View.GONE);
        }


    }

    @Override
    public void requestError() {
        // requestError and requestErrorNet handle failures the same way and leave the content
        // area's visibility unchanged.
        dailyGiftView.setPaused(true);
        dailyLlGift.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestErrorNet() {
        dailyGiftView.setPaused(true);
        dailyLlGift.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void message(String message) {

    }


    private void showShare() {
        // 详情未加载时无内容可分享
        if (zixunDetailBean == null) {
            return;
        }
        // The link and text come from the loaded bean; the title, image and site fields are fixed
        // values.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("示例学堂");
        // 标题链接
        oks.setTitleUrl(zixunDetailBean.getNews_url());
        // 分享文本
        oks.setText(zixunDetailBean.getNews_title());
        // 图片的网络路径
        oks.setImageUrl("http://gdown.baidu.com/img/0/512_512/557239fc926258ca95a200f5c23bb2be.png");
        // 链接
        oks.setUrl(zixunDetailBean.getNews_url());
        // 网站名称
        oks.setSite("示例学堂");
        // 网站地址
        oks.setSiteUrl("http://dl.app.example/app_demo/app_4.3.apk");
        // 启动分享GUI
        oks.show(this);
    }


    private SelectPicPopupWindow menuWindow;

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Cumulative font offset given to the adapter. It starts at 0 for each listener instance
        // and moves in steps of 8, so two increases and one decrease leave it at 8.
        private float font_up_size;

        @Override
        public void onClick(View v) {
            int i = v.getId();
            switch (i) {
                case R.id.iv_font_up://增
                    // Font changes need a bean with flag "1", the only case in which adapter
                    // exists.
                    if (zixunDetailBean!=null&&zixunDetailBean.getFlag().equals("1")) {
                        //字体加大

                        font_up_size += 8f;
                        adapter.setFontSizeUP(font_up_size);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                case R.id.iv_font_down://减
                    if (zixunDetailBean!=null&&zixunDetailBean.getFlag().equals("1")) {
                        //减小字体
                        if (font_up_size != 0) {
                            font_up_size += -8f;
                            // notifyDataSetChanged makes the list rebuild its rows so the new
                            // offset takes effect.
                            adapter.setFontSizeUP(font_up_size);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    };
}
