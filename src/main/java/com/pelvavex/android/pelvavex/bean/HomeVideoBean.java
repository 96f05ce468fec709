/*
 * Read-only shape: flag, then data with a list of title/uri entries. Only ListBean implements
 * Serializable, so a single entry can go through Java serialization but HomeVideoBean and DataBean
 * cannot.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.List;

public class HomeVideoBean {
    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String title;
            /**
             * uri is a plain string; nothing here checks that it is a valid URI.
             */
            private String uri;

            public String getTitle() {
                return title;
            }

            public String getUri() {
                return uri;
            }
        }
    }
}
