/*
 * Fetches the ad images for one ad slot as soon as it is constructed and hands the parsed AdBean
 * to the AdDataIF listener. The slot is chosen by typeId, which is sent as a query parameter on a
 * GET request. Network and request failures go to the same listener, while a login-required
 * response is ignored.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.AdBean;
import com.pelvavex.android.pelvavex.interfaces.AdDataIF;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

public class AdImageControl{
    private AdDataIF adDataIF;
    private Activity activity;
    private AdBean adBean;
    private String typeId;
    //广告位
    public AdImageControl(Activity activity, AdDataIF adDataIF,String typeId){
        this.activity=activity;
        this.adDataIF=adDataIF;
        this.typeId=typeId;
        // The request starts inside the constructor, so adDataIF and typeId must already be
        // assigned before this call.
        getAdData();
    }

    private void getAdData() {
        String adImageUrl="https://app.coursehub.example/api.php?op=apppic&typeid="+typeId;
        LogUtil.e("adImageUrl","=="+adImageUrl);
        OkHttputil.getNoParamHttp1(adImageUrl, activity, new ResponseIF() {
            @Override
            public void getHttpData(String s) {
                    // On malformed JSON the stack trace is printed and the listener gets no
                    // callback at all, neither data nor an error.
                    try {
                        adBean = GsonUtil.json2Bean(activity, s, AdBean.class);
                        adDataIF.setAdData(adBean);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void requestError() {
                    adDataIF.requestError();
            }

            @Override
            public void requestErrorNet() {
                adDataIF.requestErrorNet();
            }

            @Override
            public void nologin(String s) {
            }
        });
    }
}
