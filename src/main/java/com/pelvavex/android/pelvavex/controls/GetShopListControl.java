/*
 * Fetches one page of the course list with optional price and keyword filters as soon as the
 * control is constructed. It builds the form from the constructor arguments, shows the loading
 * dialog, and posts the form to the course list endpoint. The JSON reply is parsed into a
 * ShopListBean and handed to ShopListIF. Every callback outcome hides the dialog, and a parse
 * failure only prints a stack trace.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.ShopListBean;
import com.pelvavex.android.pelvavex.interfaces.ShopListIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetShopListControl {

    private Activity activity;
    private ShopListIF shopListIF;
    private String page, priceMin, priceMax, cityId, cityname;
    private ShopListBean shopListBean;

    public GetShopListControl(Activity activity, ShopListIF shopListIF, String page, String priceMin, String priceMax, String cityId, String cityname) {
        this.activity = activity;
        this.shopListIF = shopListIF;
        this.page = page;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.cityId = cityId;
        this.cityname = cityname;
        // The request is sent from the constructor, so the filter values must be set before this
        // call.
        getShopListData();
    }

    private void getShopListData() {
        shopListIF.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page);
        // Both price bounds are sent if either one differs from "0". For example, priceMin "0"
        // with priceMax "500" sends both, including price_min "0". If both are "0", neither is
        // sent and the list is not filtered by price.
        if (!TextUtils.equals("0", priceMin) || !TextUtils.equals("0", priceMax)) {
            builder.add("price_min", priceMin);
            builder.add("price_max", priceMax);
        }
        // The city name becomes the keywords field unless it is exactly the empty string.
        if (!TextUtils.equals("", cityname)) {
            builder.add("keywords", cityname);
        }
        // cityId is always sent as province, whatever filters were skipped above.
        builder.add("province", cityId);

        OkHttputil.postShopHttp(builder, "https://www.courseshop.example:9090/CourseApi/Courses", activity, new BaseIF() {
            @Override
            public void getHttpData(String data) {
                shopListIF.hideDialog();
                try {
                    Gson gson = new Gson();
                    // The reply is stored in the field and then passed to the view.
                    shopListBean = gson.fromJson(data, ShopListBean.class);
                    LogUtil.e("shopListBean", "====" + shopListBean.toString());
                    shopListIF.setShopListData(shopListBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // The failure outcomes only close the dialog, so the view's existing list stays as it
            // was.
            @Override
            public void requestError() {

                shopListIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {

                shopListIF.hideDialog();
            }

            @Override
            public void nologin(String data) {

                shopListIF.hideDialog();
            }
        });
    }

}
