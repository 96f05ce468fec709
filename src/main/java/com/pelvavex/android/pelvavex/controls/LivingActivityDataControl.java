/*
 * Backs a live-room screen: each public method builds one HTTP request from a course or room id
 * plus the stored session id, sends it asynchronously, and hands the parsed result back through
 * LivingActivitytIF callbacks. The callback object is also cast to Activity, so it supplies the
 * context for the session id, the version header and posting work to the UI thread. Form posts go
 * through the OkHttputil helpers, while getCidDataSecond and dealPassWord build their own
 * OkHttpClient requests and switch to the UI thread before calling back. Network failures in
 * several paths end in showNetworkError, which shows one fixed message.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CidData2Bean;
import com.pelvavex.android.pelvavex.bean.LivingRoomBean;
import com.pelvavex.android.pelvavex.bean.RoleBean;
import com.pelvavex.android.pelvavex.bean.RoomDataBean;
import com.pelvavex.android.pelvavex.bean.RoomTeacherBean;
import com.pelvavex.android.pelvavex.interfaces.LivingActivitytIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingActivityDataControl {
    /**
     * The single callback target; every method casts it to Activity, so the constructor argument
     * must be an Activity that implements LivingActivitytIF or the first call throws
     * ClassCastException.
     */
    private LivingActivitytIF livingActivityIF;
    private String url;
    private LivingRoomBean bean;
    /**
     * Danmaku entries are gathered here by getDanMuData; the list is created once in the
     * constructor and appended to on each response, and this same instance is what firstDanMuData
     * receives.
     */
    private List<RoleBean> list;

    public LivingActivityDataControl(LivingActivitytIF livingActivityIF) {
        this.livingActivityIF = livingActivityIF;
        list = new ArrayList<RoleBean>();
    }

    /**
     * 第一次进入时获取弹幕列表
     */
    public void getDanMuData(String mCid) {
        // The form body stays empty; the cid reaches the server only through the URL built by
        // NetConfig.getDanMuListData.
        FormBody.Builder builder = new FormBody.Builder();
        OkHttputil.postDataHttp(builder, NetConfig.getDanMuListData(mCid), (Activity) livingActivityIF, "10", new BaseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Expects a top-level "list" array whose objects each carry string "username"
                    // and "text"; a missing key throws JSONException and skips firstDanMuData. For
                    // example, with three entries where the second lacks "text", one RoleBean is
                    // appended and no callback happens.
                    JSONArray jsonArray = object.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        RoleBean bean = new RoleBean();
                        String username = jsonObject.getString("username");
                        String text = jsonObject.getString("text");
                        bean.setText(text);
                        bean.setUsername(username);
                        list.add(bean);
                    }
                    // Runs even for an empty array, in which case the screen gets whatever the
                    // list already held.
                    livingActivityIF.firstDanMuData(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Login and request failures here are only logged; the screen is never told.
            @Override
            public void nologin(String Message) {
                LogUtil.e("getDanMuListData", "===111=");


            }

            @Override
            public void requestErrorNet() {
                LogUtil.e("getDanMuListData", "====3333");

            }

            @Override
            public void requestError() {
                LogUtil.e("getDanMuListData", "====ss");
            }
        });
    }

    public void getRoomData(String cid) {
        FormBody.Builder builder = new FormBody.Builder();
        // The uid field carries the stored session id from UserDataUtil, not a separate user id.
        builder.add("cid", cid);
        builder.add("uid", UserDataUtil.getSid((Activity) livingActivityIF));
        OkHttputil.postNoParamHttp(builder, "https://live.eduapp.example/login/getmastlist/", (Activity) livingActivityIF, new ResponseIF() {
            @Override
            public void requestErrorNet() {
                showNetworkError();
            }

            @Override
            public void requestError() {
                showNetworkError();
            }

            @Override
            public void getHttpData(String result) {
                LogUtil.e("打印房间信息", "====" + result);
                try {
                    Gson gson = new Gson();
                    // Gson maps response fields onto RoomTeacherBean by name; malformed JSON goes
                    // to the catch, which reports null, so getroomdata must accept a null bean.
                    RoomTeacherBean roomTeacherBean = gson.fromJson(result, RoomTeacherBean.class);
                    livingActivityIF.getroomdata(roomTeacherBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    livingActivityIF.getroomdata(null);
                }
            }

            // A not-logged-in response is ignored, so getroomdata is not called at all in that
            // case.
            @Override
            public void nologin(String Message) {
            }
        });

    }

    public void sendGift(String cid, String type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("cid", cid);
        // Same request shape as a chat message in getRequestDanMuData: ismaster is fixed at "0",
        // the gift type goes in the text field, and the target URL is derived from the session id.
        builder.add("ismaster", "0");
        builder.add("text", type);
        // The uc value is "app-" plus the session id, so a sid of "abc" is sent as "app-abc".
        builder.add("uc", "app-" + UserDataUtil.getSid((Activity) livingActivityIF));
        OkHttputil.postNoParamHttp(builder, NetConfig.sendDanMuData(UserDataUtil.getSid((Activity) livingActivityIF)), (Activity) livingActivityIF, new ResponseIF() {
            @Override
            public void requestErrorNet() {

            }

            @Override
            public void requestError() {

            }

            @Override
            public void getHttpData(String result) {
                // The response is only logged; the screen gets no callback on success or failure.
                LogUtil.e("和服务器交互弹幕数据", "竖屏===" + result);


            }

            @Override
            public void nologin(String Message) {


            }
        });

    }

    /**
     * Posts the user's typed text as a danmaku for mCid with the same fields sendGift uses.
     */
    public void getRequestDanMuData(String editData, String mCid) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("cid", mCid);
        builder.add("ismaster", "0");
        builder.add("text", editData);
        builder.add("uc", "app-" + UserDataUtil.getSid((Activity) livingActivityIF));
        OkHttputil.postNoParamHttp(builder, NetConfig.sendDanMuData(UserDataUtil.getSid((Activity) livingActivityIF)), (Activity) livingActivityIF, new ResponseIF() {
            @Override
            public void requestErrorNet() {

            }

            @Override
            public void requestError() {

            }

            @Override
            public void getHttpData(String result) {
                LogUtil.e("和服务器交互弹幕数据", "竖屏===" + result);


            }

            @Override
            public void nologin(String Message) {


            }
        });
    }

    public void getCidData(String lessonId, String courseId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("lesson_id", lessonId);
        builder.add("course_id", courseId);
        builder.add("client_type", "android");
        // The "10" argument is passed through to OkHttputil.postDataHttp unchanged, as in
        // getDanMuData.
        OkHttputil.postDataHttp(builder, NetConfig.getM3uUrl(), (Activity) livingActivityIF, "10", new BaseIF() {
            @Override
            public void getHttpData(String s) {
                try {
                    Gson gson = new Gson();
                    // A parse failure is only printed, so returnCidData is not called and the
                    // screen receives no result for that request.
                    CidData2Bean cidData2Bean = gson.fromJson(s, CidData2Bean.class);
                    livingActivityIF.returnCidData(cidData2Bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void nologin(String Message) {
            }

            @Override
            public void requestErrorNet() {
                showNetworkError();
            }

            @Override
            public void requestError() {
                showNetworkError();
            }
        });
    }


    public void getCidDataSecond(String mCid, String map) {
        // Uses a fresh OkHttpClient per call instead of the OkHttputil helpers, so headers and
        // threading are handled here.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The custom header joins the app's version name from getVersionName, the Android release
        // string and a fixed APPID value.
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName((Activity) livingActivityIF) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE + "APPID:1")
                .url(NetConfig.getCidData2() + "?cid=" + mCid + "&map=" + map + "&php_new_123sid=" + UserDataUtil.getSid((Activity) livingActivityIF)).build();

        // This log line repeats the request URL without the session id parameter.
        LogUtil.e("打印一下接收到的数据", "1===" + NetConfig.getCidData2() + "?cid=" + mCid + "&map=" + map);
        Call call = mOkHttpClient.newCall(request);
        // enqueue delivers onFailure and onResponse on an OkHttp background thread, which is why
        // both paths post their work back to the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once here on the background thread and
                // captured for the Runnable.
                String result = response.body().string();
                LogUtil.e("打印一下接收到的数据", "===" + result);
                ((Activity) livingActivityIF).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing status key throws JSONException and no callback fires.
                            // Status "p" triggers dealAnimation without parsing the rest; any
                            // other value parses the whole response into RoomDataBean for
                            // returnCidData2.
                            String status = jsonObject.getString("status");
                            LogUtil.e("打印一下接收到的数据", "==2=" + status);
                            if (status.equals("p")) {
                                livingActivityIF.dealAnimation();
                            } else {
                                Gson gson = new Gson();
                                RoomDataBean roomDataBean = gson.fromJson(result, RoomDataBean.class);
                                livingActivityIF.returnCidData2(roomDataBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void dealPassWord(String mCid, String trim) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The session id and the password are inserted as path segments and escaped with
        // Uri.encode, so a password of "a b/c" is sent as "a%20b%2Fc" and cannot split the path.
        Request request = new Request.Builder()
                .addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName((Activity) livingActivityIF) + " AndroidVersion:" + android.os.Build.VERSION.RELEASE + "APPID:1")
                .url(NetConfig.getRoomPassword + "cid/" + mCid + "/php_new_123sid/"
                        + Uri.encode(UserDataUtil.getSid((Activity) livingActivityIF)) + "/password/" + Uri.encode(trim)).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.e("打印一下接收到的数据", "=1=1=" + result);
                ((Activity) livingActivityIF).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            LogUtil.e("打印一下接收到的数据", "=2=2=" + status);
                            // Only an exact "y" counts as success; any other status, including an
                            // empty string, reports false, while a missing status key reports
                            // nothing at all.
                            if (status.equals("y")) {
                                livingActivityIF.dealAnimationData(true);
                            } else {
                                livingActivityIF.dealAnimationData(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    public void exitRoom(String mCid) {
        FormBody.Builder builder = new FormBody.Builder();
        // The cid field is left out when mCid is null or empty. The session id is sent twice: once
        // as uc with the "app-" prefix and once raw under php_new_123sid.
        if (!TextUtils.isEmpty(mCid)) {
            builder.add("cid", mCid);
        }
        builder.add("uc", "app-" + UserDataUtil.getSid((Activity) livingActivityIF));
        builder.add("php_new_123sid", UserDataUtil.getSid((Activity) livingActivityIF));
        LogUtil.e("退出接口数据", "cid====" + mCid);
        // Every outcome is only logged, so the caller gets no confirmation that the exit was
        // recorded.
        OkHttputil.postNoParamHttp(builder, NetConfig.getExitRoom, (Activity) livingActivityIF, new ResponseIF() {
            @Override
            public void requestErrorNet() {
                LogUtil.e("打印一下退出信息", "====2");
            }

            @Override
            public void requestError() {
                LogUtil.e("打印一下退出信息", "====1");
            }

            @Override
            public void getHttpData(String result) {
                LogUtil.e("打印一下退出信息", "====" + result);

            }

            @Override
            public void nologin(String Message) {
                LogUtil.e("打印一下退出信息", "====3");
            }
        });

    }

    /** 网络请求失败时提示用户，请求线程中也可调用 */
    private void showNetworkError() {
        ((Activity) livingActivityIF).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                livingActivityIF.message("网络连接失败，请检查一下网络设置！");
            }
        });
    }

    /**
     * Looks up this app's own package with flags 0 and returns its versionName for the request
     * header.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }


}
