/*
 * Read-only wrapper of a flag string and a list of image/url pairs; with no setters or
 * constructors, fields stay null unless set reflectively, so getData can return null.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class BannerBean {
    private String flag;
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
