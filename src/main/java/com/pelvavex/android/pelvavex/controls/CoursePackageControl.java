/*
 * Requests the package list for one course and hands the parsed CoursePackageBean to a
 * CoursePackageIF listener. The post starts in the constructor after showDialog, and every
 * outcome, including a login-required reply, ends with hideDialog.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CoursePackageBean;
import com.pelvavex.android.pelvavex.interfaces.CoursePackageIF;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class CoursePackageControl {
    private CoursePackageIF coursePackageIF;
    private Activity activity;
    /**
     * Holds the last parsed response. Only the success callback writes it, and nothing else in
     * this class reads it.
     */
    private CoursePackageBean bean;
    public CoursePackageControl(CoursePackageIF coursePackageIF, Activity activity,String courseId){
        this.coursePackageIF=coursePackageIF;
        this.activity=activity;
        // getData uses coursePackageIF at once, so it must be assigned before this call.
        getData(courseId);
    }

    private void getData(String courseId) {
        coursePackageIF.showDialog();
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("course_id",courseId);
        OkHttputil.postDataHttp(builder, "http://19.coursehub.example/app_course_v1/course_get_package_list/", activity, "10", new BaseIF() {
            @Override
            public void requestError() {
                coursePackageIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                coursePackageIF.hideDialog();
            }

            @Override
            public void nologin(String s) {
                coursePackageIF.hideDialog();
            }

            @Override
            public void getHttpData(String s) {
                try {
                    Gson gson=new Gson();
                    // On malformed JSON, setCoursePackageData is skipped but the finally block
                    // below still hides the dialog.
                    bean=gson.fromJson(s,CoursePackageBean.class);
                    coursePackageIF.setCoursePackageData(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }finally {
                    coursePackageIF.hideDialog();
                }

            }
        });
    }

}
