package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class UserCollectionDataBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean sellected;

        public boolean isSellected() {
            return sellected;
        }

        public void setSellected(boolean sellected) {
            this.sellected = sellected;
        }
    }
}
