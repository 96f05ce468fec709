/*
 * Shows a route page in a WebView, loaded from the launching Intent's "mapUrl" extra, under a
 * fixed header title. It uses the same layout as the generic web screen and keeps clicked links
 * inside its own WebView. The header back button and the hardware back key both step back through
 * page history before closing the screen. Lifecycle callbacks report visibility to StatService.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

/**
 * 分校导航：在网页中显示高德地图从当前位置到分校的路线（mapUrl）
 */
public class WebLocationActivity extends BaseActivity {

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is fixed. No WebChromeClient is installed, so the page title never replaces
        // it.
        headTitle.setText("分校地址");
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        // The extra is read only at load time and is not stored, so nothing else in the activity
        // depends on it.
        webView.loadUrl(getIntent().getStringExtra("mapUrl"));
    }

    @OnClick(R.id.headBack)
    public void onClick(View view) {
        // One tap goes back one history step. The screen closes only when no earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there is history to go back to. Otherwise the superclass
        // receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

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
