/*
 * Signs up for a course when constructed, choosing the endpoint by whether a coupon code was
 * given. Without a coupon, it posts the course id and a client type to the free-course URL. With a
 * coupon, it posts only the coupon code to the charge-course URL. GsonUtil turns the reply into a
 * SignResultBean, which is passed to the SignResultIF callback, while the error and login-required
 * callbacks do nothing.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.SignResultBean;
import com.pelvavex.android.pelvavex.interfaces.SignResultIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class SignResultControl {
    private Activity activity;
    private SignResultIF signResultIF;
    private SignResultBean signResultBean;
    private String courseId;
    /**
     * The three-argument constructor leaves this null, and a null value is what selects the
     * free-course request.
     */
    private String couponCode;

    public SignResultControl(Activity activity, SignResultIF signResultIF, String courseId) {
        this.activity = activity;
        this.signResultIF = signResultIF;
        this.courseId = courseId;
        getSignResultData();
    }

    public SignResultControl(Activity activity, SignResultIF signResultIF, String courseId, String couponCode) {
        this.activity = activity;
        this.signResultIF = signResultIF;
        this.courseId = courseId;
        this.couponCode = couponCode;
        getSignResultData();
    }

    private void getSignResultData() {
        String url;
        FormBody.Builder params = new FormBody.Builder();
        // For example, new SignResultControl(a, cb, "12") leaves couponCode null and posts
        // course_id=12 and client_type=3. Adding "ABC" as a fourth argument posts coupon_code=ABC
        // instead, with no course id.
        if (couponCode == null) {
            url = NetConfig.getFreeCourseUrl();
            params.add("course_id", courseId);
            params.add("client_type", "3");
        } else {
            url = NetConfig.getChargeCourseUrl();
            params.add("coupon_code", couponCode);
        }
        OkHttputil.postDataHttp(params, url, activity, "10", new BaseIF() {
            @Override
            public void getHttpData(String s) {
                SignResultBean signResultBean = GsonUtil.json2Bean(activity, s, SignResultBean.class);
                LogUtil.e("SignResult", "===" + signResultBean);
                signResultIF.setSignData(signResultBean);
            }

            @Override
            public void requestError() {

            }

            @Override
            public void requestErrorNet() {

            }

            @Override
            public void nologin(String s) {

            }
        });

    }
}
