/*
 * Sends one of three SMS-code requests to the login server, and the constructor that is called
 * decides which one: requesting a code, checking a code, or resetting a password with a code. Each
 * constructor stores its arguments and starts its request at once, so building an instance is how
 * a call begins, and each instance makes exactly one request. Every request first shows the
 * caller's dialog, then posts a form through OkHttputil.postUserHttp1. It parses the JSON reply
 * with Gson and hands the bean to the matching MessageCodeIF method. All four callback paths close
 * the dialog, so showDialog and hideDialog stay paired.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.MessageCodeBean;
import com.pelvavex.android.pelvavex.bean.VertifyMessageCodeBean;
import com.pelvavex.android.pelvavex.interfaces.MessageCodeIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetMessageCodeControl {
    private Activity activity;
    private MessageCodeIF messageCodeIF;
    private String username;
    private String use;
    /**
     * Last parsed replies; vertifyMessageCodeBean is written by both the check request and the
     * reset request.
     */
    private MessageCodeBean messageCodeBean;
    private VertifyMessageCodeBean vertifyMessageCodeBean;

    /**
     * Set by the reset-password constructor; the check constructor also sets code, and the
     * send-code constructor leaves all three null.
     */
    private String phone, code, newPassword;


    /**
     * Two-string form: username and use go to the send-code request, which is queued before this
     * constructor returns.
     */
    public GetMessageCodeControl(Activity activity, MessageCodeIF messageCodeIF, String username, String use) {
        this.activity = activity;
        this.messageCodeIF = messageCodeIF;
        this.username = username;
        this.use = use;
        getMessageCodeData();
    }


    private String type;

    /**
     * Four-string form: checks code for username and use. Its argument count keeps it apart from
     * the reset constructor, which takes three strings after the interface.
     */
    public GetMessageCodeControl(Activity activity, MessageCodeIF messageCodeIF, String username, String use, String code, String type) {
        this.activity = activity;
        this.messageCodeIF = messageCodeIF;
        this.username = username;
        this.code = code;
        this.use = use;
        this.type = type;
        checkCode();
    }

    /**
     * Posts username, use, code and a fixed type of "15" to the verification endpoint, then passes
     * the parsed VertifyMessageCodeBean to setCheckCode.
     */
    private void checkCode() {
        messageCodeIF.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", username);
        builder.add("use", use);
        builder.add("code", code);
        builder.add("type", "15");

        // Turns the form into a query-style string for the log only, joining pairs in insertion
        // order. With four fields, "&" is appended after indices 0, 1 and 2 but not after 3,
        // giving username=..&use=..&code=..&type=15.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            stringBuilder.append(builder.build().name(i) + "=" + builder.build().value(i));
            if (i != builder.build().size() - 1) {
                stringBuilder.append("&");
            }
        }
        LogUtil.e("VERTIFYMESSAGECODE", "http://login.learnsite.example/app_user/verification_sms_code/" + "?" + stringBuilder.toString());
        OkHttputil.postUserHttp1(builder, "http://login.learnsite.example/app_user/verification_sms_code/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                // The finally block closes the dialog whether parsing succeeds or throws
                // JsonSyntaxException; on a parse error setCheckCode is not called and the caller
                // gets no result.
                try {
                    Gson gson = new Gson();
                    vertifyMessageCodeBean = gson.fromJson(data, VertifyMessageCodeBean.class);
                    messageCodeIF.setCheckCode(vertifyMessageCodeBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    messageCodeIF.hideDialog();
                }
            }

            // Server, network and not-logged-in failures only close the dialog; the interface
            // receives no error callback.
            @Override
            public void requestError() {
                messageCodeIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                messageCodeIF.hideDialog();
            }

            @Override
            public void nologin(String data) {
                messageCodeIF.hideDialog();
            }
        });

    }

    /**
     * Three-string form: phone, code and newPassword go to the password-reset request.
     */
    public GetMessageCodeControl(Activity activity, MessageCodeIF messageCodeIF, String phone, String code, String newPassword) {
        this.activity = activity;
        this.messageCodeIF = messageCodeIF;
        this.phone = phone;
        this.code = code;
        this.newPassword = newPassword;
        getVertifyMessageCodeData();
    }

    /**
     * 获取短信验证码
     */
    private void getMessageCodeData() {
        // The dialog is shown before the request is queued, so every callback path below must hide
        // it.
        messageCodeIF.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", username);
        builder.add("use", use);
        builder.add("type", "15");

        // Same logging join as in checkCode, over three fields: username, use and type.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            stringBuilder.append(builder.build().name(i) + "=" + builder.build().value(i));
            if (i != builder.build().size() - 1) {
                stringBuilder.append("&");
            }
        }
        LogUtil.e("MESSAGECODE", "http://login.learnsite.example/app_user/send_sms_code/" + "?" + stringBuilder.toString());
        OkHttputil.postUserHttp1(builder, "http://login.learnsite.example/app_user/send_sms_code/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                // The parsed MessageCodeBean goes to setMessageCodeData; a malformed reply is only
                // printed, and the dialog still closes.
                try {
                    Gson gson = new Gson();
                    messageCodeBean = gson.fromJson(data, MessageCodeBean.class);
                    messageCodeIF.setMessageCodeData(messageCodeBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    messageCodeIF.hideDialog();
                }
            }

            @Override
            public void requestError() {
                messageCodeIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                messageCodeIF.hideDialog();
            }

            @Override
            public void nologin(String data) {
                messageCodeIF.hideDialog();
            }
        });

    }

    /**
     * 通过短信验证码重置密码
     */
    private void getVertifyMessageCodeData() {
        messageCodeIF.showDialog();
        // This form identifies the user by phone rather than username and carries no use or type
        // field.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phone);
        builder.add("new_password", newPassword);
        builder.add("code", code);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            // the new password is not written to the log
            String value = "new_password".equals(builder.build().name(i)) ? "***" : builder.build().value(i);
            stringBuilder.append(builder.build().name(i) + "=" + value);
            if (i != builder.build().size() - 1) {
                stringBuilder.append("&");
            }
        }
        LogUtil.e("VERTIFYMESSAGECODE", "http://login.learnsite.example/app_user/reset_password/" + "?" + stringBuilder.toString());
        OkHttputil.postUserHttp1(builder, "http://login.learnsite.example/app_user/reset_password/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                LogUtil.e("getVertifyMessageCodeData", data);
                try {
                    Gson gson = new Gson();
                    // The reset reply reuses VertifyMessageCodeBean but is reported through
                    // setVertifyMessageCodeData rather than setCheckCode, so the caller can tell
                    // the two results apart.
                    vertifyMessageCodeBean = gson.fromJson(data, VertifyMessageCodeBean.class);
                    messageCodeIF.setVertifyMessageCodeData(vertifyMessageCodeBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    messageCodeIF.hideDialog();
                }
            }

            @Override
            public void requestError() {
                messageCodeIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                messageCodeIF.hideDialog();
            }

            @Override
            public void nologin(String data) {
                messageCodeIF.hideDialog();

            }
        });
    }

}
