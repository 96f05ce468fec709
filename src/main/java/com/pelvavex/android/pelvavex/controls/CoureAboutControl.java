/*
 * Loads the courses related to one course and passes their data list to a ZhiBoBaseIF listener.
 * Unlike most controls here, construction only stores the arguments, and nothing is fetched until
 * getCourseAbout is called.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CoursePackageBean;
import com.pelvavex.android.pelvavex.interfaces.ZhiBoBaseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class CoureAboutControl {
    private ZhiBoBaseIF anIf;
    private Activity activity;
    private String courseId;
    public CoureAboutControl(ZhiBoBaseIF anIf, Activity activity,String courseId){
        this.anIf=anIf;
        this.activity=activity;
        this.courseId=courseId;
    }
    /**
     * Posts the course_id form field. Every failure callback is empty, so the caller gets no
     * signal on error and no dialog is involved.
     */
    public void getCourseAbout(){
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("course_id",courseId);
        OkHttputil.postDataHttp(builder, "http://19.coursehub.example/app_course_v1/course_get_related/",activity,"10", new BaseIF() {
            @Override
            public void requestError() {

            }

            @Override
            public void requestErrorNet() {

            }

            @Override
            public void nologin(String s) {

            }

            @Override
            public void getHttpData(String s) {
                // Catching Exception rather than only JSON errors also covers a null bean or null
                // data, so any such problem simply leaves the listener uncalled.
                try {
                    CoursePackageBean bean= GsonUtil.json2Bean(activity,s,CoursePackageBean.class);
                    anIf.getNetData(bean.getData());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
