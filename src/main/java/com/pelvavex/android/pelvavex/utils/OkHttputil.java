/*
 * Sends the app's HTTP requests with OkHttp and hands each reply back to a screen through a
 * callback. Each request method builds its own client, may add shared form fields and a signature
 * to the caller's form, adds a version header, and queues the call. OkHttp completes the call on a
 * worker thread; the reply body is read there, and then all callback work moves to the UI thread
 * of the passed Activity. On the UI thread the reply is usually parsed as JSON, and a "flag" of
 * "-1" opens LoginActivity and finishes the current Activity instead of delivering data. Failures
 * go to requestError() when no connected network is found and to requestErrorNet() when one is.
 */
package com.pelvavex.android.pelvavex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields, so calls share no state. Each request creates a new
 * OkHttpClient, so no connection pool or settings carry over from one call to the next.
 */
public class OkHttputil {


    /**
     * POST表单请求  带版本信息的头  含有post参数
     *
     * @param formBody   post的参数
     * @param url        接口连接
     */
    public static void postAsynHttp1(FormBody.Builder formBody, String url, final Activity activity, final ResponseIF responseIF) {
        // Sends the caller's form unchanged, with no shared fields and no signature. Unlike most
        // of the other methods here, the header has no APPID part.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = formBody
                .build();
        //带版本信息的头
        Request request1 = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE)
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request1);
        // enqueue returns at once. OkHttp runs both callbacks on one of its own worker threads,
        // which is why every callback below moves its work onto the Activity's UI thread before
        // touching views or starting activities.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                LogUtil.e("看一下数据", "===错误");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback does not stop the request. It is still sent, and its
                        // outcome is then dropped.
                        if (responseIF != null) {
                            LogUtil.e("isNet","==="+GetNetworkState(activity));
                            // The path is chosen by the network state when the failure happens.
                            // With no connected network GetNetworkState returns false and
                            // requestError() runs; with a connected network requestErrorNet()
                            // runs.
                            if (!GetNetworkState(activity)){
                                responseIF.requestError();
                            }else {
                                responseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp also calls onResponse for non-2xx status codes, so an error page arrives
                // here as well. The body can be read only once, and it is read on the worker
                // thread so the UI thread never blocks on network I/O.
                final String result = response.body().string();
                LogUtil.e("看一下数据111", "===" + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String flag = jsonObject.optString("flag");
                              // optString gives "" for a missing key, so a reply without "flag"
                              // passes the isEmpty test as not empty-checked and goes to
                              // getHttpData. Only the exact string "-1" takes the login path.
                              if (!TextUtils.isEmpty(flag)&&flag.equals("-1")){
                                    // For "-1", LoginActivity starts and the calling Activity is
                                    // finished, and getHttpData is not called for this reply.
                                    Intent intent = new Intent();
                                    intent.setClass(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }else {
                                    responseIF.getHttpData(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not a JSON object, such as an HTML error page, is
                                // reported through requestErrorNet(), the same callback used for a
                                // failure while connected.
                                responseIF.requestErrorNet();
                            }

                        }
                    }
                });

            }
        }

        );
    }


    /**
     * 带sid和签名的 post表单请求
     *
     * @param formBody   post的参数
     * @param url        接口连接
     */
    public static void postUserHttp(FormBody.Builder formBody, String url, final Activity activity, final ResponseIF responseIF) {
        // Adds four shared fields, signs every non-empty field with getSign(..., false), appends
        // "sign", and sends the result with an "APPID:1" header. The caller's builder is changed
        // in place, so a builder reused for a second call would carry these fields twice.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        //添加公共参数
        formBody.add("php_new_vs", "2");
        // The session id comes from UserDataUtil for this Activity and is sent as the
        // "php_new_123sid" field.
        formBody.add("php_new_123sid", UserDataUtil.getSid(activity));
        formBody.add("type", "15");
        formBody.add("v", getVersionName(activity));

        // This snapshot is taken before "sign" is added, so the signature never covers itself.
        FormBody formBodyGet = formBody.build();
        Map<String, String> startParams = new TreeMap<>();
        // Fields with empty values are left out of the signed set, and a repeated name keeps only
        // its last value. The TreeMap sorts by name. For example, b=2, a=1, c="" gives {a=1, b=2},
        // and mapByList turns that into ["a1", "b2"].
        for (int i = 0; i < formBodyGet.size(); i++) {
            if (!TextUtils.isEmpty(formBodyGet.value(i))) {
                startParams.put(formBodyGet.name(i), formBodyGet.value(i));
            }
        }

        //计算签名
        SignToolNew signToolNew = new SignToolNew();
        // The second argument is false here and true in postDataHttp1 and postDataHttp. That flag
        // is the only difference between the two kinds of signed call.
        String sign_str = signToolNew.getSign(mapByList(startParams), false);
        //添加sign
        formBody.add("sign", sign_str);
        // Built after "sign" was added, so "sign" is the last field in the body that is sent.
        RequestBody requestBody = formBody
                .build();
        //遍历post参数
        StringBuilder parameters = new StringBuilder();
        // Used only for the log line below; the request body does not come from this string.
        // build() runs again on each pass. Fields a=1 and sign=x log as "a=1&sign=x", with no URL
        // encoding.
        for (int i = 0; i < formBody.build().size(); i++) {
            parameters.append(formBody.build().name(i) + "=" + formBody.build().value(i));
            if (i != formBody.build().size() - 1) {
                parameters.append("&");
            }
        }
        // Logged as a GET-style URL for reading, but the request below is a POST with the form as
        // its body.
        LogUtil.e("urlGet", url + "?" + parameters.toString());


        //带版本信息的头
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE + "APPID:1")
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            if (!GetNetworkState(activity)){
                                responseIF.requestError();
                            }else {
                                responseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Read on the worker thread for the same reason as in postAsynHttp1.
                final String result = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getString throws JSONException when "flag" is missing. That case
                                // and non-JSON bodies both land in the catch below.
                                if (jsonObject.getString("flag").equals("-1")) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    responseIF.getHttpData(result);
                                }
                            } catch (JSONException e) {
                                // In this method a JSON failure only prints the stack trace, so
                                // the caller gets no callback at all for that reply.
                                e.printStackTrace();
                            }

                        }
                    }
                });

            }
        }

        );
    }


    /**
     * 带sid的 post表单请求  不签名
     *
     * @param formBody   post的参数
     * @param url        接口连接
     */
    public static void postUserHttp1(FormBody.Builder formBody, String url, final Activity activity, final ResponseIF responseIF) {
        // Adds the same four shared fields as postUserHttp but computes no signature, and sends an
        // "APPID:15" header.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        //添加公共参数
        formBody.add("php_new_vs", "2");
        formBody.add("php_new_123sid", UserDataUtil.getSid(activity));
        formBody.add("type", "15");
        formBody.add("v", getVersionName(activity));

        // The logged fields equal the body exactly, because nothing is added between this loop and
        // the build below.
        StringBuilder parameters = new StringBuilder();
        for (int i = 0; i < formBody.build().size(); i++) {
            parameters.append(formBody.build().name(i) + "=" + formBody.build().value(i));
            if (i != formBody.build().size() - 1) {
                parameters.append("&");
            }
        }
        LogUtil.e("urlGet", url + "?" + parameters.toString());
        // Built after the shared fields were added, so the body carries them as its last four
        // fields.
        RequestBody requestBody = formBody
                .build();
        //带版本信息的头
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE + "APPID:15")
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            if (!GetNetworkState(activity)){
                                responseIF.requestError();
                            }else {
                                responseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String result = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // As in postAsynHttp1, a missing flag reads as "" and the reply
                                // goes to getHttpData.
                                String flag = jsonObject.optString("flag");
                                if (!TextUtils.isEmpty(flag)&&flag.equals("-1")) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    responseIF.getHttpData(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Non-JSON replies are reported through requestErrorNet().
                                responseIF.requestErrorNet();
                            }

                        }
                    }
                });

            }
        }

        );
    }

    /**
     * Posts the caller's form unchanged, with no shared fields and no signature, under an
     * "APPID:15" header. Both the request fields and the raw reply are logged.
     */
    public static void postNoParamHttp(FormBody.Builder formBody, String url, final Activity activity, final ResponseIF responseIF) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = formBody
                .build();

        //遍历post参数
        StringBuilder parameters = new StringBuilder();
        // Builds the log string only; build() runs again on each pass and values are not
        // URL-encoded.
        for (int i = 0; i < formBody.build().size(); i++) {
            parameters.append(formBody.build().name(i) + "=" + formBody.build().value(i));
            if (i != formBody.build().size() - 1) {
                parameters.append("&");
            }
        }

        LogUtil.e("urlGet", url + "?" + parameters.toString());
        //带版本信息的头
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE+"APPID:15")
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            // Same routing as the other methods: no connected network calls
                            // requestError(), a connected one calls requestErrorNet().
                            if (!GetNetworkState(activity)){
                                responseIF.requestError();
                            }else {
                                responseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                LogUtil.e("看一下数据", "===" + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String flag = jsonObject.optString("flag");
                                // Only a non-empty flag equal to "-1" sends the user to
                                // LoginActivity; a missing flag delivers the data.
                                if (!TextUtils.isEmpty(flag)&&flag.equals("-1")) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    responseIF.getHttpData(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                responseIF.requestErrorNet();
                            }

                        }
                    }
                });

            }
        }

        );
    }


    /**
     * 通过GET方式获取数据
     *
     * @param url
     * @param activity
     * @param responseIF
     */
    public static void getNoParamHttp1(String url, final Activity activity, final ResponseIF responseIF) {
        // A plain GET with no version header. The URL is used exactly as given.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // Logs only the exception message; the routing below still depends on the network
                // state alone.
                LogUtil.e("看一下失败", "===" + e.getMessage());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            if (!GetNetworkState(activity)){
                                responseIF.requestError();
                            }else {
                                responseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                LogUtil.e("result", "===" + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            // The body is passed on exactly as received, whatever the status code
                            // and whether or not it is JSON. No flag check is made, so "-1" does
                            // not lead to login here.
                            responseIF.getHttpData(result);
                        }
                    }
                });

            }


        });
    }


    /**
     * 带sid和签名的 post请求
     *
     * @param formBody   post的参数
     * @param url        接口连接
     * @param activity
     * @param baseIF
     */
    public static void postDataHttp1(FormBody.Builder formBody, String url, final Activity activity, final ResponseIF baseIF) {
        // Adds "php_new_vs", "type"=15 and the session id, but not "v", then signs with
        // getSign(..., true) and sends an "APPID:15" header.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //添加公共参数
        formBody.add("php_new_vs", "2");
        formBody.add("type", "15");
        formBody.add("php_new_123sid", UserDataUtil.getSid(activity));
        FormBody formBodyGet = formBody.build();
        Map<String, String> startParams = new TreeMap<>();

        // Empty values are left out of the signed map and the map is sorted by name, as in
        // postUserHttp.
        for (int i = 0; i < formBodyGet.size(); i++) {
            if (!TextUtils.isEmpty(formBodyGet.value(i))) {
                startParams.put(formBodyGet.name(i), formBodyGet.value(i));
            }

        }
        //计算签名
        SignToolNew signToolNew=new SignToolNew();
        // The flag is true here, unlike postUserHttp, which passes false.
        String sign_str = signToolNew.getSign(mapByList(startParams), true);
        //添加sign
        formBody.add("sign", sign_str);
        RequestBody requestBody = formBody
                .build();
        //遍历post参数
        StringBuilder parameters = new StringBuilder();
        for (int i = 0; i < formBody.build().size(); i++) {
            parameters.append(formBody.build().name(i) + "=" + formBody.build().value(i));
            if (i != formBody.build().size() - 1) {
                parameters.append("&");
            }
        }
        LogUtil.e("urlGet", url + "?" + parameters.toString());
        //带版本信息的头
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE+"APPID:15")
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // With a null Activity there is no UI thread to post to. The call is cancelled and
                // the method returns, and no callback runs.
                if (activity == null) {
                    call.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseIF != null) {
                            if (!GetNetworkState(activity)){
                                baseIF.requestError();
                            }else {
                                baseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read before the Activity check, so it is used up even when the
                // result is then dropped.
                final String result = response.body().string();
                if (activity == null) {
                    call.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing flag or a non-JSON body throws here and ends in the
                                // catch, which gives no callback.
                                if (jsonObject.getString("flag").equals("-1")) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    baseIF.getHttpData(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });

            }
        }

        );
    }


    /**
     * 带sid和签名的 post请求
     *
     * @param formBody   post的参数
     * @param url        接口连接
     * @param activity
     * @param type
     * @param baseIF
     */
    public static void postDataHttp(FormBody.Builder formBody, String url, final Activity activity, String type, final BaseIF baseIF) {
        // The caller supplies the "type" value, and "v" is also added, so both are part of the
        // signed set. Results go to a BaseIF callback rather than a ResponseIF.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //添加公共参数
        formBody.add("php_new_vs", "2");
        formBody.add("type", type);
        formBody.add("php_new_123sid", UserDataUtil.getSid(activity));
        formBody.add("v", getVersionName(activity));
        FormBody formBodyGet = formBody.build();
        Map<String, String> startParams = new TreeMap<>();
        // Same filtering as the other signed calls: empty values are left out, the last value wins
        // for a repeated name, and keys are sorted by name.
        for (int i = 0; i < formBodyGet.size(); i++) {
            if (!TextUtils.isEmpty(formBodyGet.value(i))) {
                startParams.put(formBodyGet.name(i), formBodyGet.value(i));
            }
        }
        //计算签名
        SignToolNew signToolNew=new SignToolNew();
        // Signed with the flag set to true, the same as postDataHttp1.
        String sign_str = signToolNew.getSign(mapByList(startParams), true);

        //添加sign
        formBody.add("sign", sign_str);
        RequestBody requestBody = formBody
                .build();
        //遍历post参数
        StringBuilder parameters = new StringBuilder();
        for (int i = 0; i < formBody.build().size(); i++) {
            parameters.append(formBody.build().name(i) + "=" + formBody.build().value(i));
            if (i != formBody.build().size() - 1) {
                parameters.append("&");
            }
        }
        LogUtil.e("urlGet", url + "?" + parameters.toString());
        //带版本信息的头
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE+"APPID:15")
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A null Activity ends the callback with the call cancelled and no callback made.
                if (activity == null) {
                    call.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseIF != null) {
                            if (!GetNetworkState(activity)){
                                baseIF.requestError();
                            }else {
                                baseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String result = response.body().string();
                // Checked after the body was read, so the body is used up either way.
                if (activity == null) {
                    call.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only "-1" leads to login. A missing flag throws, ends in the
                                // catch below, and produces no callback.
                                if (jsonObject.getString("flag").equals("-1")) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    baseIF.getHttpData(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });

            }
        }

        );
    }


    /**
     * 商城的 post请求
     *
     * @param formBody   post的参数
     * @param url        接口连接
     * @param activity
     * @param baseIF
     */
    public static void postShopHttp(FormBody.Builder formBody, String url, final Activity activity, final BaseIF baseIF) {
        // Seconds since the epoch, with the milliseconds cut off by integer division. For example,
        // 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000;
        // The same fixed value is sent as "token_id" and passed to the signature below, so both
        // sides see the same string.
        String token_id = "1000";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //添加商城必要参数
        formBody.add("token_id", token_id);
        formBody.add("timestamp", timestamp + "");
        SignToolShop signToolShop = new SignToolShop();
        // The shop signature depends only on the timestamp and token_id. None of the caller's form
        // fields feed into it.
        String sign = signToolShop.getSign(timestamp, token_id);
        //添加商城的sign
        formBody.add("sign", sign);

        //判断是否登录，已登录时加入sid
        boolean isLogin = UserDataUtil.getIsLogin(activity);
        LogUtil.e("isLogin", "===" + isLogin);
        // The session id is added only for a logged-in user. It is added after the signature, so
        // the signature does not cover it.
        if (isLogin) {
            String sessionId = UserDataUtil.getSid(activity);
            formBody.add("sid", sessionId);
        }

        // The body holds the caller's fields, then token_id, timestamp, sign, and sid when it was
        // added.
        RequestBody requestBody = formBody
                .build();
        //遍历post参数
        StringBuilder parameters = new StringBuilder();
        for (int i = 0; i < formBody.build().size(); i++) {
            parameters.append(formBody.build().name(i) + "=" + formBody.build().value(i));
            if (i != formBody.build().size() - 1) {
                parameters.append("&");
            }
        }
        LogUtil.e("urlGet", url + "?" + parameters.toString());
        //带版本信息的头
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE+"APPID:15")
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (activity == null) {
                    call.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseIF != null) {
                            if (!GetNetworkState(activity)){
                                baseIF.requestError();
                            }else {
                                baseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String result = response.body().string();
                // Logs the raw reply before the Activity check, so it is logged even when the
                // result is then dropped.
                LogUtil.e("reponseshop",result);
                if (activity == null) {
                    call.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseIF != null) {
                            try {
                                // The parsed object is not used. Parsing only sorts valid JSON,
                                // which goes to getHttpData, from invalid bodies, which go to
                                // requestErrorNet(). No flag is checked, so no reply here leads to
                                // login.
                                JSONObject jsonObject = new JSONObject(result);
                                baseIF.getHttpData(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                baseIF.requestErrorNet();
                            }
                        }

                    }
                });

            }
        }

        );
    }


    /**
     * get请求  已封装了url
     *
     * @param url
     * @param activity
     * @param responseIF
     */
    public static void getDataHttp(String url, final Activity activity, final ResponseIF responseIF) {
        // A GET to a URL that the caller has already built. The header uses "APPID:1".
        LogUtil.e("urlGet", url);
        //获取OkHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(activity) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE+"APPID:1")
                .url(url)
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseIF != null) {
                            if (!GetNetworkState(activity)){
                                responseIF.requestError();
                            }else {
                                responseIF.requestErrorNet();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String result = response.body().string();
                // The body is logged twice, once on the worker thread and once after the hop to
                // the UI thread.
                android.util.Log.e("onResponse", "2222===" + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.e("onResponse", "2222===" + result);
                        if (responseIF != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Unlike the POST methods, only a flag of exactly "1" delivers
                                // data. Any other flag, including "-1", goes to requestErrorNet(),
                                // and a missing flag throws into the catch.
                                if (jsonObject.getString("flag").equals("1")) {
                                    responseIF.getHttpData(result);
                                } else {
                                    responseIF.requestErrorNet();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                android.util.Log.e("数据", "====" + result);
                                // Non-JSON bodies are logged and reported through
                                // requestErrorNet(), the same as a flag other than "1".
                                responseIF.requestErrorNet();
                            }

                        }
                    }
                });

            }
        });
    }

    /**
     * Returns the versionName of the running app's own package, as read from PackageManager with
     * no extra flags. Every header built in this class calls it once per request.
     */
    private static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // 读取当前应用包的信息
        PackageInfo packInfo = null;
        try {
            // Uses the context's own package name, so it looks up this app and never another one.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * Returns true only when an active network exists and reports itself as connected. The request
     * callbacks use the result to choose between requestError() and requestErrorNet().
     */
    public static boolean GetNetworkState(Context context) {
        boolean isOpenNetwork = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network leaves the result false.
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if (activeNetInfo.isConnected()) {
                        isOpenNetwork = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the check is printed and the method returns false, so a failed
            // check counts as "no connected network".
            e.printStackTrace();
        }
        return isOpenNetwork;
    }

    /***
     * map转list
     * @param map
     * @return
     */
    public static List<String> mapByList(Map<String,String> map){
        // Turns each map entry into one string made of its key followed directly by its value. The
        // list keeps the map's iteration order, which for the TreeMaps built here is sorted by
        // key. For example, {"a":"1","type":"15"} gives ["a1", "type15"], and an empty map gives
        // an empty list.
        List<String> list=new ArrayList<>();
        Set<Map.Entry<String,String>> set=map.entrySet();
        Iterator<Map.Entry<String,String>> it=set.iterator();
        while(it.hasNext()){
            Map.Entry<String,String> entry=it.next();
            // There is no separator between key and value, so the list records each pair only as
            // one joined string.
            list.add(entry.getKey()+entry.getValue());
        }
        return list;
    }

}
