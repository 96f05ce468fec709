/*
 * Reply holding an int status plus a list of DataBean entries, each a read-only course record
 * whose id, name, image link, days, prices and length are all strings.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class ShopListBean {
    /**
     * An int here, unlike the string flag fields of the other reply beans, so it is compared
     * numerically.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String course_id;
        private String course_name;
        private String img_url;
        private String class_days;
        /**
         * Both prices stay strings; a price difference needs parsing first, e.g. new
         * BigDecimal("99") minus new BigDecimal("79") gives 20.
         */
        private String course_price;
        private String old_price;
        private String course_length;

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getClass_days() {
            return class_days;
        }

        public String getCourse_price() {
            return course_price;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getCourse_length() {
            return course_length;
        }
    }
}
