package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class ShopListBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
