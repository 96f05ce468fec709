/*
 * Holds a course detail reply as plain getter-only objects: a status and message around one
 * DataBean, which carries the course, its schools with their class options, its privileges and its
 * recommended courses. Nothing here assigns a field, so every getter returns null until the fields
 * are filled from outside.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class GoodDetailBean {
    /**
     * A String, not a number, so callers compare it as text.
     */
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

    /**
     * The payload of the reply; getData is null when none was set, so callers check it before
     * reading the course.
     */
    public static class DataBean {
        private String course_id;
        private String course_name;
        private String img_url;
        private String desc;
        /**
         * Kept as raw text like the other flags and counts here, so any numeric or boolean use
         * needs parsing by the caller.
         */
        private String is_earnest;
        private String shopcart_num;
        /**
         * The three list getters hand back the stored list itself, so a caller's changes show
         * through this bean, and a list never set is null rather than empty.
         */
        private List<SchoolBean> school;
        private List<PrivilegesBean> privileges;
        private List<RecommendBean> recommend;

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getIs_earnest() {
            return is_earnest;
        }

        public String getShopcart_num() {
            return shopcart_num;
        }

        public List<SchoolBean> getSchool() {
            return school;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * One school of the course, with the class options offered there.
         */
        public static class SchoolBean {
            private String school_id;
            private String city_name;
            private String sc_name;
            /**
             * Null unless set, so callers must check before iterating it.
             */
            private List<ClassListBean> class_list;

            public String getSchool_id() {
                return school_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getSc_name() {
                return sc_name;
            }

            public List<ClassListBean> getClass_list() {
                return class_list;
            }

            /**
             * One class option; price and old_price are strings, so comparing or adding them needs
             * a conversion, and either may be null.
             */
            public static class ClassListBean {
                private String class_id;
                private String price;
                private String old_price;
                private String price_desc;
                private String course_length;
                private String course_content;
                private String class_days;

                public String getClass_id() {
                    return class_id;
                }

                public String getPrice() {
                    return price;
                }

                public String getOld_price() {
                    return old_price;
                }

                public String getPrice_desc() {
                    return price_desc;
                }

                public String getCourse_length() {
                    return course_length;
                }

                public String getCourse_content() {
                    return course_content;
                }

                public String getClass_days() {
                    return class_days;
                }
            }
        }

        /**
         * A privilege entry: an activity name with its id.
         */
        public static class PrivilegesBean {
            private String act_name;
            private String active_id;

            public String getAct_name() {
                return act_name;
            }

            public String getActive_id() {
                return active_id;
            }
        }

        /**
         * A recommended course; unlike ClassListBean, its current price is held in course_price.
         */
        public static class RecommendBean {
            private String course_name;
            private String img_url;
            private String class_days;
            private String course_price;
            private String old_price;
            private String course_length;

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
}
