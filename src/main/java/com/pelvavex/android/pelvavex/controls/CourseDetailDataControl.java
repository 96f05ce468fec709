/*
 * Fetches one course's details by posting its id and passes the Gson-parsed CourseDetailBean to a
 * ZhiBoBaseIF listener. The request starts from the constructor, and a loading dialog brackets it:
 * shown first, then hidden by each callback.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CourseDetailBean;
import com.pelvavex.android.pelvavex.interfaces.ZhiBoBaseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class CourseDetailDataControl {

    private Activity activity;
    private ZhiBoBaseIF anIf;
    private CourseDetailBean bean;
    public CourseDetailDataControl(ZhiBoBaseIF anIf, Activity activity,String courseId){
        this.anIf=anIf;
        this.activity=activity;
        getData(courseId);

    }

    private void getData(String courseId) {
        anIf.showdialog();
        FormBody.Builder builder=new FormBody.Builder();
        // This endpoint takes the course under the key id, not course_id as in the other course
        // requests here.
        builder.add("id",courseId);
        OkHttputil.postDataHttp(builder, "http://19.coursehub.example/app_course_v1/course_get_info/", activity, "10", new BaseIF() {
            @Override
            public void requestError() {
                anIf.hidedialog();
            }

            @Override
            public void requestErrorNet() {
                anIf.hidedialog();
            }

            @Override
            public void nologin(String s) {
                anIf.hidedialog();
            }

            @Override
            public void getHttpData(String s) {
                try {
                    Gson gson=new Gson();
                    // A malformed body raises JsonSyntaxException and skips getNetData, so the
                    // listener only sees the dialog close.
                    bean=gson.fromJson(s,CourseDetailBean.class);
                    LogUtil.e("CourseDetailBean","==="+bean.toString());
                    anIf.getNetData(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }finally {
                    anIf.hidedialog();
                }
            }
        });
    }
}
