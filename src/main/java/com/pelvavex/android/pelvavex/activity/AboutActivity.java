package com.pelvavex.android.pelvavex.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

/**
 * 关于我们：显示当前版本
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.courrentVersion)
    TextView courrentVersion;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("关于我们");
        try {
            courrentVersion.setText("当前版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onClick() {
        finish();
    }
}
