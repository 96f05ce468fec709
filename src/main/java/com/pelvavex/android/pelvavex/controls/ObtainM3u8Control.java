/*
 * Requests the playback data for one lesson by posting a form with the lesson id, in-pack flag,
 * client type and course id. The reply is parsed into an M3u8Bean, which is passed along with the
 * lesson id to the M3u8DataIF callback. The callback's dialog is shown before the request. It is
 * hidden on every outcome: success, parse failure, request error, network error or login-required
 * reply.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.M3u8Bean;
import com.pelvavex.android.pelvavex.interfaces.M3u8DataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class ObtainM3u8Control {

    private Activity activity;
    private M3u8DataIF m3u8DataIF;
    private M3u8Bean m3u8Bean;
    private String lessonId;
    private String inPack;
    private String courseId;

    public ObtainM3u8Control(Activity activity, M3u8DataIF m3u8DataIF, String lessonId, String inPack, String courseId) {
        this.activity = activity;
        this.m3u8DataIF = m3u8DataIF;
        this.lessonId = lessonId;
        this.inPack = inPack;
        this.courseId = courseId;
        // All fields are assigned before this call because the request reads lessonId, inPack and
        // courseId while building the form.
        getVideoData();
    }

    private void getVideoData() {
        m3u8DataIF.showDialog();
        FormBody.Builder params = new FormBody.Builder();
        params.add("lesson_id", lessonId);
        params.add("in_pack", inPack);
        params.add("client_type", "android");
        params.add("course_id", courseId);
        OkHttputil.postDataHttp(params, NetConfig.getM3uUrl(), activity, "10", new BaseIF() {
            @Override
            public void getHttpData(String s) {
                LogUtil.e("m3u8Bean", "====" + s);
                try {
                    Gson gson = new Gson();
                    m3u8Bean = gson.fromJson(s, M3u8Bean.class);
                    LogUtil.e("m3u8Bean", "====" + m3u8Bean.toString());
                    m3u8DataIF.getM3u8Data(m3u8Bean, lessonId);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    m3u8DataIF.hideDialog();
                }
            }

            @Override
            public void requestError() {
                m3u8DataIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                m3u8DataIF.hideDialog();
            }

            @Override
            public void nologin(String s) {
                m3u8DataIF.hideDialog();
            }
        });

    }

}
