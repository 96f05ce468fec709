/*
 * Screen that reuses the activity_zhixun_detail layout and offers only a share action: a tap on
 * iv_share reaches onClick, which runs showShare. Sharing uses fixed title, text and link values
 * rather than page data. It configures a OnekeyShare with SSO disabled and opens its dialog.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;

import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

public class ExpoundingDetailActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_zhixun_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {/**百度 */
        super.onResume();/**百度 */StatService.onResume(this);/**百度 */
    }

    @Override
    protected void onPause() {/**百度 */
        super.onPause();/**百度 */StatService.onPause(this);/**百度 */
    }


    private void showShare() {
        // Each tap builds a new OnekeyShare; the same fixed link serves as the title link, the
        // shared url and the site.
        OnekeyShare oks = new OnekeyShare();
        //设置关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("示范学堂");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.site.example/daohang/zgapp/");
        // text是分享文本
        oks.setText("在线学习好伙伴，资讯备考强助手，示范学堂，让学习变得简单");
        oks.setUrl("http://www.site.example/daohang/zgapp/");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite("http://www.site.example/daohang/zgapp/");
        // 启动分享GUI
        oks.show(this);
    }
    @OnClick(R.id.iv_share)
    public void onClick() {
        showShare();
    }
}
