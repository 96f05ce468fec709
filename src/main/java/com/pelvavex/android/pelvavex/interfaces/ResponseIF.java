/*
 * Callbacks for a raw JSON response, a not-logged-in message and two error cases.
 */
package com.pelvavex.android.pelvavex.interfaces;

public interface ResponseIF {
    // 请求成功调用
    public void getHttpData(String json);

    public void nologin(String msg);

    //请求错误
    public void requestError();

    //没网络
    public void requestErrorNet();
}
