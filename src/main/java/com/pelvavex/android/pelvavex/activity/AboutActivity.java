/*
 * Shows the "about" page with the installed app's version name, read from the package manager for
 * this package, and closes on the back button. Views are bound by the base class from the layout
 * given by getContentViewId before initView runs.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    TextView headTitle;
    //当前版本
    @BindView(R.id.courrentVersion)
    TextView courrentVersion;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("关于我们");
        // A version name of "1.2" is shown as "当前版本：V1.2".
        courrentVersion.setText("当前版本：V" + getVersionName());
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

    @OnClick(R.id.headBack)
    public void onClick() {
        finish();
    }

    // 获取版本号
    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks for basic package info, which includes versionName.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
}
