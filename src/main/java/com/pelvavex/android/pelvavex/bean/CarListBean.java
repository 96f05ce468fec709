/*
 * Read-only three-level shape: status and msg, then data with a total amount, a cart count and a
 * list of class entries. No level has setters or constructors, so every field stays null unless
 * set reflectively; check data and class_list for null before iterating.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class CarListBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total_amount and shopCart_num are strings; parse them before arithmetic, and expect the
         * parse to throw on blank text.
         */
        private String total_amount;
        private String shopCart_num;
        private List<ClassListBean> class_list;

        public String getTotal_amount() {
            return total_amount;
        }

        public String getShopCart_num() {
            return shopCart_num;
        }

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public static class ClassListBean {
            private String course_id;
            private String class_id;
            private String class_name;
            private String price;
            private String img_url;
            private String course_length;
            private String num;
            /**
             * num and checked are strings too, so checked must be compared as text, not tested as
             * a boolean.
             */
            private String checked;

            public String getCourse_id() {
                return course_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getCourse_length() {
                return course_length;
            }

            public String getNum() {
                return num;
            }

            public String getChecked() {
                return checked;
            }
        }
    }
}
