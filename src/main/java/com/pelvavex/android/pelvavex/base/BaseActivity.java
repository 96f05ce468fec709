/*
 * Subclasses supply a layout id and initView, and the base keeps one LoadingDialog per screen and
 * keeps the AppManager registry in step, adding the activity on create and removing it on destroy.
 */
package com.pelvavex.android.pelvavex.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.utils.AppManager;

import butterknife.ButterKnife;

/**
 * 新版界面的基类：设置布局、绑定控件、入栈，然后依次调用 initView、initData
 */
public abstract class BaseActivity extends FragmentActivity {
    protected MyApplication app;
    // 加载中的对话框
    protected LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Throws ClassCastException unless the manifest's application class is MyApplication.
        app = (MyApplication) getApplication();
        dialog = new LoadingDialog(this);
        setContentView(getContentViewId());
        // Must follow setContentView, because binding looks views up in the layout just set.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            // Dismissed before super.onDestroy so that a dialog still showing is not left attached
            // to a destroyed window.
            dialog.cancelDialog();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    // 布局id
    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    public static class LoadingDialog {
        private final ProgressDialog progressDialog;

        public LoadingDialog(Context context) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            // Touches outside don't close it, but the back key still can, since a ProgressDialog
            // stays cancelable by default.
            progressDialog.setCanceledOnTouchOutside(false);
        }

        public void showDialog() {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        public void cancelDialog() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
