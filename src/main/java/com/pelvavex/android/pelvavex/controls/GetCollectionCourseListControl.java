/*
 * Fetches the user's collected courses as soon as the control is built. It shows the caller's
 * loading dialog, posts an empty form to the GetCollection endpoint and waits for one of the four
 * BaseIF callbacks. Each callback hides the dialog. Only getHttpData parses the body with Gson
 * into a UserCollectionDataBean, logs it and passes it to setCollectionCourseListData. Invalid
 * JSON ends in a printed stack trace, with no callback to the caller.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.UserCollectionDataBean;
import com.pelvavex.android.pelvavex.interfaces.CollectionCourseListIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetCollectionCourseListControl {
    private Activity activity;
    private CollectionCourseListIF collectionCourseListIF;
    private UserCollectionDataBean userCollectionDataBean;



    public GetCollectionCourseListControl(Activity activity, CollectionCourseListIF collectionCourseListIF){
        this.activity=activity;
        this.collectionCourseListIF=collectionCourseListIF;
        getCollectionCourseListData();
    }

    private void getCollectionCourseListData() {
        collectionCourseListIF.showDialog();
        // No fields are added, so the posted form body is empty.
        FormBody.Builder builder=new FormBody.Builder();

        OkHttputil.postShopHttp(builder, "https://www.shopdemo.example:9090/CourseApi/GetCollection", activity, new BaseIF() {
            @Override
            public void requestError() {
                collectionCourseListIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                collectionCourseListIF.hideDialog();
            }

            @Override
            public void nologin(String s) {
                collectionCourseListIF.hideDialog();
            }

            @Override
            public void getHttpData(String s) {
                collectionCourseListIF.hideDialog();
                try{
                    Gson gson=new Gson();
                    // Only JsonSyntaxException is caught, so a malformed body skips both the log
                    // line and the callback below.
                    userCollectionDataBean=gson.fromJson(s,UserCollectionDataBean.class);
                    LogUtil.e("userCollectionDataBean","====="+userCollectionDataBean.toString());
                    collectionCourseListIF.setCollectionCourseListData(userCollectionDataBean);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
