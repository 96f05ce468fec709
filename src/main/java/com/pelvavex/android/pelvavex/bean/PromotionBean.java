/*
 * Read-only shape: int status, then data with act_name, suit_price, end_time, description and a
 * list of image/name/days/price entries; with no setters, strings and lists stay null and status
 * stays 0 unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class PromotionBean {
    /**
     * status is an int here, unlike the String status in CarListBean and GoodDetailBean, so
     * compare it numerically; a missing value reads as 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String act_name;
        /**
         * suit_price and course_price are strings: adding "99" and "99" with + gives "9999" unless
         * both are parsed first.
         */
        private String suit_price;
        private String end_time;
        private String description;
        private List<ListBean> list;

        public String getAct_name() {
            return act_name;
        }

        public String getSuit_price() {
            return suit_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDescription() {
            return description;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String img_url;
            private String course_name;
            private String class_days;
            private String course_price;

            public String getImg_url() {
                return img_url;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getClass_days() {
                return class_days;
            }

            public String getCourse_price() {
                return course_price;
            }
        }
    }
}
