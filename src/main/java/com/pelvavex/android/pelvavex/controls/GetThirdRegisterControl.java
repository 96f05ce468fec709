/*
 * Registers a new account linked to a third-party login. The constructor stores the user's details
 * and at once posts them through OkHttputil.postUserHttp1. The Gson-parsed ThirdRegisterBean goes
 * to ThirdRegisterIF.setThirdRegisterData. The caller's dialog is shown before the request and
 * hidden on every callback path.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.ThirdRegisterBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ThirdRegisterIF;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetThirdRegisterControl {
    private Activity activity;
    private ThirdRegisterIF thirdRegisterIF;
    private String openId, sessionId, nickname, code, username, password, plat;
    private ThirdRegisterBean thirdRegisterBean;


    /**
     * The parameter order differs from the field declaration: callers pass code, nickname,
     * username, password, openId, sessionId and plat in that order. All are Strings, so a swapped
     * argument is not caught at compile time.
     */
    public GetThirdRegisterControl(Activity activity, ThirdRegisterIF thirdRegisterIF, String code, String nickname, String username, String password, String openId, String sessionId, String plat) {
        this.activity = activity;
        this.thirdRegisterIF = thirdRegisterIF;
        this.openId = openId;
        this.sessionId = sessionId;
        this.nickname = nickname;
        this.code = code;
        this.username = username;
        this.password = password;
        this.plat = plat;
        getThirdRegisterData();
    }


    /**
     * 第三方注册
     */

    private void getThirdRegisterData() {
        thirdRegisterIF.showDialog();
        // Besides the caller's values, the form carries fixed register_site, register_client,
        // app_id and php_new_vs values; sessionId is sent as php_new_123sid and plat as platform.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", code);
        builder.add("register_site", "19");
        builder.add("register_client", "3");
        builder.add("nickname", nickname);
        builder.add("username", username);
        builder.add("password", password);
        builder.add("app_id", "1");
        builder.add("openid", openId);
        builder.add("php_new_vs", "2");
        builder.add("php_new_123sid", sessionId);
        builder.add("platform", plat);

        OkHttputil.postUserHttp1(builder, "http://login.learnsite.example/app_thirdparty/register/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                // Parse errors are only printed; the finally block still closes the dialog.
                try {
                    Gson gson = new Gson();
                    thirdRegisterBean = gson.fromJson(data, ThirdRegisterBean.class);
                    thirdRegisterIF.setThirdRegisterData(thirdRegisterBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    thirdRegisterIF.hideDialog();
                }
            }

            // Failure callbacks close the dialog without telling the interface about the error.
            @Override
            public void requestError() {
                thirdRegisterIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                thirdRegisterIF.hideDialog();
            }

            @Override
            public void nologin(String data) {
                thirdRegisterIF.hideDialog();
            }
        });
    }
}
