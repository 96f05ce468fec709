/*
 * Fetches order-confirmation data as soon as the control is built: the constructor posts an empty
 * form through OkHttputil with a BaseIF callback. On success, Gson parses the JSON reply into an
 * OrderConfirmBean, which is kept in a field and passed to the OrderConfirmIF view. Each failure
 * callback only hides the progress dialog shown before the request.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.OrderConfirmBean;
import com.pelvavex.android.pelvavex.interfaces.OrderConfirmIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class OrderConfirmControl {
    private Activity activity;
    private OrderConfirmIF orderConfirmIF;
    private OrderConfirmBean orderConfirmBean;

    public OrderConfirmControl(Activity activity, OrderConfirmIF orderConfirmIF) {
        this.activity = activity;
        this.orderConfirmIF = orderConfirmIF;
        // The request starts during construction, so orderConfirmIF must already be able to show a
        // dialog and take data.
        getOrderConfirmData();
    }

    private void getOrderConfirmData() {
        orderConfirmIF.showDialog();
        FormBody.Builder params = new FormBody.Builder();
        OkHttputil.postShopHttp(params, "https://shop.example:9090/OrderApi/CreateOrder", activity, new BaseIF() {
                    @Override
                    public void getHttpData(String s) {
                        try {
                            LogUtil.e("s", "===" + s);
                            orderConfirmBean = new Gson().fromJson(s, OrderConfirmBean.class);
                            orderConfirmIF.setOrderConfirmData(orderConfirmBean);
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON is only logged; the view is not told, and
                            // orderConfirmBean keeps its earlier value.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestError() {
                        orderConfirmIF.hideDialog();
                    }

                    @Override
                    public void requestErrorNet() {
                        orderConfirmIF.hideDialog();
                    }

                    @Override
                    public void nologin(String s) {
                        // A not-logged-in reply is handled like the error cases, and its message s
                        // is ignored.
                        orderConfirmIF.hideDialog();
                    }
                }
        );

    }


}
