/*
 * Loads free live sessions and free courses for the region and course type stored through SpUtil.
 * Each request posts a form and passes the parsed bean to a ZhiBoBaseIF through getNetData. Both
 * requests use the two filter values read once in the constructor, so an instance does not see
 * later changes to the stored selection. Every reply path hides the dialog. The live list also
 * calls noNetData on each failure, while the course list reports no failures. Either method can be
 * called again, and each reply overwrites its own field.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.LiveTodayBean;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.interfaces.ZhiBoBaseIF;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;

import okhttp3.FormBody;

public class LiveListControl {
    private Activity activity;
    private ZhiBoBaseIF zhiBoBaseIF;
    private LiveTodayBean data;
    private SearchCourseBean searchCoursebean;
    private String regionCode, typeJobPid;

    public LiveListControl(Activity activity, ZhiBoBaseIF zhiBoBaseIF) {
        this.activity = activity;
        this.zhiBoBaseIF = zhiBoBaseIF;
        // Both values are read here only once. When nothing is stored, the "" default means an
        // empty string is sent in the form.
        regionCode = SpUtil.get(activity, "city_region_code", "").toString();
        typeJobPid = SpUtil.get(activity, "select_course", "").toString();

    }

    /**
     * 直播列表
     */
    public void getLiveData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("region_code", regionCode);
        builder.add("type_job_pid", typeJobPid);
        // is_free is fixed at "1" in both requests, so the filter cannot be changed through this
        // class.
        builder.add("is_free", "1");
        OkHttputil.postDataHttp(builder, "http://api.eduapp.example/app_index_v1/index_zhibo/", activity, "10", new BaseIF() {
            @Override
            public void getHttpData(String result) {
                try {
                    Gson gson = new Gson();
                    // The finally block hides the dialog whether parsing succeeds or fails.
                    // Malformed JSON is printed and also reported through noNetData.
                    data = gson.fromJson(result, LiveTodayBean.class);
                    zhiBoBaseIF.getNetData(data);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    zhiBoBaseIF.noNetData();
                } finally {
                    zhiBoBaseIF.hidedialog();
                }
            }

            @Override
            public void nologin(String Message) {
                zhiBoBaseIF.hidedialog();
                zhiBoBaseIF.noNetData();
            }

            @Override
            public void requestErrorNet() {
                zhiBoBaseIF.hidedialog();
                zhiBoBaseIF.noNetData();
            }

            @Override
            public void requestError() {
                zhiBoBaseIF.hidedialog();
                zhiBoBaseIF.noNetData();
            }
        });
    }

    /**
     * 课程列表
     */
    public void getCourseData() {
        FormBody.Builder builder = new FormBody.Builder();
        // Always asks for page "1" with "comprehensive" order, so this method offers no paging.
        builder.add("page", "1");
        builder.add("order", "comprehensive");
        builder.add("region_code", regionCode);
        builder.add("type_job_pid", typeJobPid);
        builder.add("is_free", "1");
        builder.add("serve_type", "0");
        OkHttputil.postDataHttp(builder, "http://api.eduapp.example/app_course_v1/course_get_list/", activity, "10", new BaseIF() {
            @Override
            public void getHttpData(String result) {
                try {
                    Gson gson = new Gson();
                    searchCoursebean = gson.fromJson(result, SearchCourseBean.class);
                    zhiBoBaseIF.getNetData(searchCoursebean);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    zhiBoBaseIF.hidedialog();
                }
            }

            @Override
            public void nologin(String Message) {
                zhiBoBaseIF.hidedialog();
            }

            @Override
            public void requestErrorNet() {
                zhiBoBaseIF.hidedialog();
            }

            @Override
            public void requestError() {
                zhiBoBaseIF.hidedialog();
            }
        });
    }

}
