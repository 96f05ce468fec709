/*
 * Detail screen for an exam-news item that can show a title and date, share the item and open a
 * menu popup under its header. initData records the screen size, which the settings button uses to
 * size a SelectPicPopupWindow covering everything below the header. setZixunDetailData, the
 * ZixunDetailDataIF callback, stores the news title, date and link and displays the first two.
 * showShare passes those stored values to OnekeyShare, and the other interface callbacks do
 * nothing.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ZixunDetailBean;
import com.pelvavex.android.pelvavex.interfaces.ZixunDetailDataIF;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.SelectPicPopupWindow;

public class ExamDetailActivity extends BaseActivity implements ZixunDetailDataIF {

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.zixunDetailTitle)
    TextView zixunDetailTitle;
    @BindView(R.id.zixunDetailTime)
    TextView zixunDetailTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.activity_exam_detail)
    LinearLayout activityExamDetail;

    private String id;
    /**
     * Recreated on each settings tap; itemsOnClick dismisses whichever instance is current.
     */
    SelectPicPopupWindow menuWindow;    //自定义的布局文件
    private String zixunInfo;
    /**
     * Screen width and height in pixels, captured in initData and used only to size the popup.
     */
    private int width;
    private int height;
    /**
     * newsUrl, newsTitle and newsDate stay null until setZixunDetailData runs, so a share before
     * then passes a null link and text.
     */
    private String newsUrl;
    private String newsTitle;
    private String newsDate;

    @Override
    public int getContentViewId() {
        return R.layout.activity_exam_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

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
    protected void initData() {
        Intent intent = getIntent();
        intent.getStringExtra("op");
        intent.getStringExtra("newsModelid");
        intent.getStringExtra("newsId");

        WindowManager manager = getWindowManager();
        width = manager.getDefaultDisplay().getWidth();
        height = manager.getDefaultDisplay().getHeight();
    }

    @OnClick({R.id.headBack, R.id.iv_setting, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.iv_share:
                showShare();
                break;
            case R.id.iv_setting:
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The top of the visible display frame is taken as the status bar height.
                int statusBarHeight = frame.top;

                // The popup spans the full width, and its height is the screen height minus the
                // status bar and the header. For example, a 1920 px screen with a 72 px status bar
                // and a 144 px header gives a popup 1704 px tall.
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick, width, height - statusBarHeight - rlHead.getHeight());
                // Anchored at the top with a y offset of status bar plus header (216 px in the
                // example above), so the popup starts right under the header and reaches the
                // bottom of the screen.
                menuWindow.showAtLocation(activityExamDetail, Gravity.TOP, 0, statusBarHeight + rlHead.getHeight());//设置layout在PopupWindow中显示的位置
                break;
        }
    }

    @Override
    public void setZixunDetailData(ZixunDetailBean data) {
        newsTitle = data.getNews_title();
        newsDate = data.getNews_date();
        newsUrl = data.getNews_url();
        // Concatenating with "" turns a null value into the text "null" instead of passing null to
        // setText.
        zixunDetailTitle.setText("" + newsTitle);
        zixunDetailTime.setText("" + newsDate);
        // Stored in a field but not displayed by this method.
        zixunInfo = data.getInfo();
    }

    @Override
    public void requestError() {

    }

    @Override
    public void requestErrorNet() {

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed before the id switch, so every item closes it; the switch has
            // no item cases, so nothing else happens.
            menuWindow.dismiss();
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    @Override
    public void message(String msg) {

    }

    private void showShare() {
        // The share dialog is configured field by field and shown last; the title link, url, site
        // and site url all use the same newsUrl.
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle("示范学堂");
// titleUrl是标题的网络链接
        oks.setTitleUrl(newsUrl);
// text是分享文本
        oks.setText(newsTitle);
//分享网络图片
        oks.setImageUrl("http://gdown.baidu.com/img/0/512_512/557239fc926258ca95a200f5c23bb2be.png");
        oks.setUrl(newsUrl);
// comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
// site是分享此内容的网站名称
        oks.setSite(newsUrl);
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(newsUrl);
// 启动分享GUI
        oks.show(this);
    }

}
