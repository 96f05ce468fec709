/*
 * Base fragment that takes its root view from the subclass's initView and binds ButterKnife fields
 * to it. initData runs once the host activity has been created. onAttach caches the context and
 * activity for subclasses.
 */
package com.pelvavex.android.pelvavex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 新版 Fragment 的基类：initView 返回根布局，绑定控件后在 onActivityCreated 中调用 initData
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container arguments are ignored; initView must build the root view
        // itself.
        View view = initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views are already available to initData.
        initData();
    }

    public abstract View initView();

    public abstract void initData();
}
