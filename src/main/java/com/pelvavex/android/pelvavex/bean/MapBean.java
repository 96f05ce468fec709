/*
 * Read-only shape: flag plus a list of entries, each with school, address, map_xy and phone
 * strings, all null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class MapBean {
    private String flag;
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String school;
        private String address;
        /**
         * map_xy is one string, so the caller must split and parse it and handle null.
         */
        private String map_xy;
        private String phone;

        public String getSchool() {
            return school;
        }

        public String getAddress() {
            return address;
        }

        public String getMap_xy() {
            return map_xy;
        }

        public String getPhone() {
            return phone;
        }
    }
}
