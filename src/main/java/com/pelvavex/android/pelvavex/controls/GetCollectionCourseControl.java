/*
 * Posts a course id to the collection endpoint as soon as the control is built, and shows the
 * caller's loading dialog until one of the four BaseIF callbacks fires. Every callback hides the
 * dialog. Only a successful response is parsed with Gson into a CollectionCourseBean, logged, and
 * handed back through setCollectionCourseData. A body that is not valid JSON prints a stack trace,
 * and the caller receives nothing.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CollectionCourseBean;
import com.pelvavex.android.pelvavex.interfaces.CollectionCourseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetCollectionCourseControl {
    private Activity activity;
    private CollectionCourseIF collectionCourseIF;
    private String courseId;
    private CollectionCourseBean collectionCourseBean;


    public GetCollectionCourseControl(Activity activity, CollectionCourseIF collectionCourseIF,String courseId){
        this.activity=activity;
        this.collectionCourseIF=collectionCourseIF;
        this.courseId=courseId;
        // The request starts inside the constructor, so the interface must already be able to show
        // a dialog when this object is created.
        getCollectionCourseData();
    }

    private void getCollectionCourseData() {
        collectionCourseIF.showDialog();
        FormBody.Builder builder=new FormBody.Builder();
        // The course id is the only form field sent, and it is added exactly as passed in.
        builder.add("course_id",courseId);

        OkHttputil.postShopHttp(builder, "https://www.shopdemo.example:9090/CourseApi/Collection", activity, new BaseIF() {
            @Override
            public void requestError() {
                collectionCourseIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                collectionCourseIF.hideDialog();
            }

            @Override
            public void nologin(String s) {
                collectionCourseIF.hideDialog();
            }

            @Override
            public void getHttpData(String s) {
                collectionCourseIF.hideDialog();
                try{
                    Gson gson=new Gson();
                    collectionCourseBean=gson.fromJson(s,CollectionCourseBean.class);
                    LogUtil.e("collectionCourseBean","====="+collectionCourseBean.toString());
                    collectionCourseIF.setCollectionCourseData(collectionCourseBean);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
