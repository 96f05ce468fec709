package com.pelvavex.android.pelvavex.base;

/**
 * 网络请求回调的基础接口
 */
public interface BaseIF {
    // 请求成功
    void getHttpData(String result);

    // 未登录
    void nologin(String msg);

    // 请求错误
    void requestError();

    // 没网络
    void requestErrorNet();
}
