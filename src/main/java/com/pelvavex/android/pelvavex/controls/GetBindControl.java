/*
 * Binds a third-party login, given as an openid plus an access token, to an account identified by
 * username and password. All of these are posted as a form, and the parsed VertifyBindPhoneBean
 * goes to a ThirdBindIF listener. The request is sent from the constructor, with a loading dialog
 * shown first and hidden on every callback. Before sending, a query-string copy of the form is
 * built for the log only, with the password and token masked.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.VertifyBindPhoneBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ThirdBindIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetBindControl{
    private ThirdBindIF thirdBindIF;
    private Activity activity;
    /**
     * All credentials come from the caller and are held only to build this one request.
     */
    private String openId,nickname,token,username,password,plat;
    private VertifyBindPhoneBean bindBean;

    //第三方账号绑定数据
    public GetBindControl(Activity activity,ThirdBindIF thirdBindIF,String openId,String nickname,String token,String username,String password,String plat){
        this.activity=activity;
        this.thirdBindIF=thirdBindIF;
        this.openId=openId;
        this.nickname=nickname;
        this.token=token;
        this.username=username;
        this.password=password;
        this.plat=plat;
        getThirdBindData();
    }

    private void getThirdBindData() {
        thirdBindIF.showDialog();
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("nickname",nickname);

        builder.add("access_token",token);
        builder.add("username",username);
        builder.add("password",password);
        builder.add("app_id","1");
        builder.add("openid",openId);
        builder.add("platform",plat);

        StringBuilder sb = new StringBuilder();
        // Each builder.build() call creates a new FormBody from the same fields, so size, name and
        // value stay consistent across the loop. Fields come out in the order they were added.
        for (int i = 0; i < builder.build().size(); i++) {
            String name = builder.build().name(i);
            //日志中隐藏密码和令牌
            String value = ("password".equals(name) || "access_token".equals(name)) ? "***" : builder.build().value(i);
            sb.append(name + "=" + value);
            if (i != builder.build().size() - 1) {
                sb.append("&");
            }
        }
        // url_str is used only for the log line. The actual request posts to url with the fields
        // in the form body, not in the query string.
        String url_str = "https://login.coursehub.example/app_thirdparty/binding/?" + sb.toString();
        //第三方登录地址
        String url = "https://login.coursehub.example/app_thirdparty/binding/";
        LogUtil.e("THIRDURL",url_str);
        OkHttputil.postUserHttp1(builder, url, activity, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    Gson gson=new Gson();
                    bindBean=gson.fromJson(s,VertifyBindPhoneBean.class);
                    thirdBindIF.setThirdBindData(bindBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }finally {
                    thirdBindIF.hideDialog();
                }
            }

            @Override
            public void requestError() {
                    thirdBindIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                thirdBindIF.hideDialog();
            }

            @Override
            public void nologin(String s) {
                    thirdBindIF.hideDialog();
            }
        });
    }
}
