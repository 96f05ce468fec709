/*
 * Loads the same study video list as GetServantVideoControl, using the same two category ids. It
 * sends the request through OkHttputil.postDataHttp with an extra "15" argument and a BaseIF
 * callback. The constructor starts the request at once via getServantVideoData. The parsed
 * ServantVideoBean goes to ServantVideoIF.setServantVideoData, and server or network failures go
 * to requestError or requestErrorNet. No dialog is shown. A second method builds the same form for
 * a different endpoint through postUserHttp1 and reports through the same interface.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.ServantVideoBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ServantVideoIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetServantVideoControl1 {
    private Activity activity;
    private ServantVideoIF servantVideoIF;
    private String typeJobPid, categoryId;
    private ServantVideoBean servantVideoBean;

    /**
     * Building an instance sends the request, which is queued before the constructor returns.
     */
    public GetServantVideoControl1(Activity activity, ServantVideoIF servantVideoIF, String typeJobPid, String categoryId) {
        this.activity = activity;
        this.servantVideoIF = servantVideoIF;
        this.typeJobPid = typeJobPid;
        this.categoryId = categoryId;
        getServantVideoData();
    }

    /**
     * The log loop joins fields in insertion order with "&" between them, so two fields give one
     * separator.
     */
    private void getServantVideoData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type_job_pid", typeJobPid);
        builder.add("category_id", categoryId);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            stringBuilder.append(builder.build().name(i) + "=" + builder.build().value(i));
            if (i != builder.build().size() - 1) {
                stringBuilder.append("&");
            }
        }
        LogUtil.e("ServantVideoUrl", "====" + "http://study.learnsite.example/app_lesson_v1/study_video_list/" + "?" + stringBuilder.toString());
        // Compared with GetServantVideoControl, the form and URL are the same; the differences are
        // the postDataHttp method, the extra "15" argument and the BaseIF callback type.
        OkHttputil.postDataHttp(builder, "http://study.learnsite.example/app_lesson_v1/study_video_list/", activity, "15", new BaseIF() {
            @Override
            public void getHttpData(String data) {
                try {
                    Gson gson = new Gson();
                    servantVideoBean = gson.fromJson(data, ServantVideoBean.class);
                    servantVideoIF.setServantVideoData(servantVideoBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // Failures are passed straight on, so the caller decides how to present a server error
            // apart from a network error.
            @Override
            public void requestError() {

                servantVideoIF.requestError();
            }

            @Override
            public void requestErrorNet() {

                servantVideoIF.requestErrorNet();
            }

            // Not-logged-in replies produce no callback.
            @Override
            public void nologin(String data) {

            }
        });
    }

    /**
     * Sends the same two fields as getServantVideoData to a different endpoint, through
     * postUserHttp1 with a ResponseIF callback, and delivers the parsed bean to
     * setServantVideoData.
     */
    private void getServantVideoData1() {

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type_job_pid", typeJobPid);
        builder.add("category_id", categoryId);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < builder.build().size(); i++) {
            stringBuilder.append(builder.build().name(i) + "=" + builder.build().value(i));
            if (i != builder.build().size() - 1) {
                stringBuilder.append("&");
            }
        }
        LogUtil.e("ServantVideoUrl", "====" + "http://study.learnsite.example/app_index_v1/study_video_list/" + "?" + stringBuilder.toString());
        OkHttputil.postUserHttp1(builder, "http://study.learnsite.example/app_index_v1/study_video_list/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String data) {
                try {
                    Gson gson = new Gson();
                    servantVideoBean = gson.fromJson(data, ServantVideoBean.class);
                    servantVideoIF.setServantVideoData(servantVideoBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    servantVideoIF.requestError();
                }
            }

            @Override
            public void requestError() {

                servantVideoIF.requestError();
            }

            @Override
            public void requestErrorNet() {

                servantVideoIF.requestErrorNet();
            }

            @Override
            public void nologin(String data) {

            }
        });

    }

}
