/*
 * Logs in with a third-party account. The constructor stores the openid and at once posts it, with
 * a fixed app_id of "1", to the login server via OkHttputil.postUserHttp1. The reply is parsed by
 * Gson into a ThirdLoginBean and passed to ThirdLoginIF.setThirdLoginData, with a dialog shown
 * while the request runs.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.ThirdLoginBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ThirdLoginIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetThirdLoginControl {
    private ThirdLoginIF thirdLoginIF;
    private Activity activity;
    private String openId;
    private ThirdLoginBean thirdLoginBean;

    public GetThirdLoginControl(Activity activity, ThirdLoginIF thirdLoginIF, String openId) {
        this.activity = activity;
        this.thirdLoginIF = thirdLoginIF;
        this.openId = openId;
        getThirdLoginData();
    }

    /**
     * 请求三方登录网络数据
     */

    private void getThirdLoginData() {
        // Shown before the request; each callback path below hides it again.
        thirdLoginIF.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("app_id", "1");
        builder.add("openid", openId);

        OkHttputil.postUserHttp1(builder, "http://login.learnsite.example/app_thirdparty/login/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                // On a JsonSyntaxException the error message is logged as well as printed, and
                // setThirdLoginData is not called; finally closes the dialog in both outcomes.
                try {
                    Gson gson = new Gson();
                    thirdLoginBean = gson.fromJson(data, ThirdLoginBean.class);

                    LogUtil.e("ThirdBean", "===" + thirdLoginBean.toString());

                    thirdLoginIF.setThirdLoginData(thirdLoginBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtil.e("eee", "===" + e.getMessage());
                } finally {
                    thirdLoginIF.hideDialog();
                }
            }

            // Server, network and not-logged-in failures only close the dialog and send no result
            // to the interface.
            @Override
            public void requestError() {
                thirdLoginIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                thirdLoginIF.hideDialog();
            }

            @Override
            public void nologin(String data) {
                thirdLoginIF.hideDialog();
            }
        });
    }
}
