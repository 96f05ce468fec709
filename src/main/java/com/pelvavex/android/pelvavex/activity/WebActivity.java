/*
 * Shows one web page in a WebView under a header bar, using the launching Intent's "url" and
 * "titleName" extras. initView reads both extras and sets the header before initData runs, so the
 * title callback can later see whether a title was supplied. Link clicks load inside the same
 * WebView. The header back button and the hardware back key both step back through the WebView
 * history before the screen closes. onResume and onPause report the screen's visibility to
 * StatService.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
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
 * 网页界面：显示传入的 url，标题为传入的 titleName（没有时用网页的标题）
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Null or empty when the launcher passes no "titleName" extra; in that case onReceivedTitle
     * fills the header from the page.
     */
    private String titleName;
    /**
     * Null when no "url" extra is given. It is passed unchanged to loadUrl in initData.
     */
    private String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        url = intent.getStringExtra("url");
        // May set null text here. The page title replaces it later only when this value is empty.
        headTitle.setText(titleName);
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        //在当前的webview中打开链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after the explicit loadUrl stops the WebView's default handling,
                // so the request is handled only here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A supplied title always wins. For example, with titleName "Help" the header
                // keeps "Help" after the page reports its own title; with titleName null it shows
                // the page's title.
                if (TextUtils.isEmpty(titleName)) {
                    headTitle.setText(title);
                }
            }
        });
        webView.loadUrl(url);
    }

    @OnClick(R.id.headBack)
    public void onClick(View view) {
        // Each tap goes back one page while history exists. When there is no history, the activity
        // finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    //返回键先回退网页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView has history. Otherwise the event falls through
        // to the superclass unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below, so the statistics service sees both when this
        // screen becomes visible and when it is hidden.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
