/*
 * Requests the home-page video list for one job-type pid and passes the parsed HomeVideoBean to a
 * HomeVideoIF listener. The post is issued from the constructor without any loading dialog. A
 * query-string copy of the form is built only for logging, while the actual request sends
 * type_job_pid in the form body.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.HomeVideoBean;
import com.pelvavex.android.pelvavex.interfaces.HomeVideoIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetHomeVideoControl {
    private Activity activity;
    private HomeVideoIF homeVideoIF;
    private HomeVideoBean homeVideoBean;
    private String typeJobPid;



    public GetHomeVideoControl(Activity activity,HomeVideoIF homeVideoIF, String typeJobPid){
        this.activity=activity;
        this.homeVideoIF=homeVideoIF;
        this.typeJobPid=typeJobPid;
        getHomeVideoData();

    }

    private void getHomeVideoData() {

        FormBody.Builder builder=new FormBody.Builder();
        builder.add("type_job_pid",typeJobPid);
        StringBuilder sb=new StringBuilder();
        // Each builder.build() makes a fresh FormBody. With only type_job_pid added the loop runs
        // once and yields something like type_job_pid=5, with no trailing &.
        for (int i=0;i<builder.build().size();i++) {
            sb.append(builder.build().name(i) + "=" + builder.build().value(i));
            if(i!=builder.build().size()-1){
                sb.append("&");
            }
        }
        LogUtil.e("HomeVideoUrl=","http://study.coursehub.example/app_index_v1/study_video_list/?"+sb.toString());
        OkHttputil.postDataHttp1(builder, "http://study.coursehub.example/app_index_v1/study_video_list/", activity, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                try{
                    Gson gson=new Gson();
                    homeVideoBean=gson.fromJson(s,HomeVideoBean.class);
                    homeVideoIF.setHomeVideoData(homeVideoBean);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }finally {
                    homeVideoIF.requestError();
                }
            }

            @Override
            public void requestError() {
                homeVideoIF.requestError();
            }

            @Override
            public void requestErrorNet() {
                // Network failures go to requestErrorNet, and other request failures go to
                // requestError.
                homeVideoIF.requestErrorNet();
            }

            // A login-required response is ignored: the listener gets neither data nor an error
            // callback.
            @Override
            public void nologin(String s) {

            }
        });
    }
}
