/*
 * Loads the course list for one promotion as soon as the control is constructed. It shows the
 * view's loading dialog, posts the active id as a form field, and parses the JSON reply into a
 * PromotionBean that goes back through PromotionIF. Each of the four callback outcomes hides the
 * dialog first.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.PromotionBean;
import com.pelvavex.android.pelvavex.interfaces.PromotionIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetPromotionControl {
    private Activity activity;
    private PromotionIF promotionIF;
    private String activeId;
    private PromotionBean promotionBean;

    public GetPromotionControl(Activity activity, PromotionIF promotionIF, String activeId) {
        this.activity = activity;
        this.promotionIF = promotionIF;
        this.activeId = activeId;
        // The request starts inside the constructor, so all fields must be assigned above this
        // call, and creating the object is what triggers the load.
        getPromotionData();
    }

    /**
     * 活动课程列表数据的获取
     */

    private void getPromotionData() {
        promotionIF.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("active_id", activeId);

        OkHttputil.postShopHttp(builder, "https://www.courseshop.example:9090/CourseApi/GetActionCourses", activity, new BaseIF() {
            @Override
            public void getHttpData(String data) {
                promotionIF.hideDialog();
                try{
                    Gson gson = new Gson();
                    // The parsed bean is kept in a field and is also passed to the view below.
                    promotionBean = gson.fromJson(data, PromotionBean.class);
                    LogUtil.e("promotionBean", "=====" + promotionBean.toString());
                    promotionIF.setPromotionData(promotionBean);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }

            // The error, network-error and not-logged-in outcomes only close the dialog and report
            // nothing else to the view.
            @Override
            public void requestError() {
                promotionIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                promotionIF.hideDialog();
            }

            @Override
            public void nologin(String data) {
                promotionIF.hideDialog();
            }
        });
    }

}
