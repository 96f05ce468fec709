/*
 * Read-only holder wrapping one data object of course fields: id, title and image, pricing and
 * counts, contact fields and four long text sections. No setters or constructors exist, so each
 * value is null or 0 unless set reflectively, and getData itself may return null.
 */
package com.pelvavex.android.pelvavex.bean;

public class CourseDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String image;
        private String preferential;
        /**
         * price and preferential are strings; parse both before comparing them, since text order
         * ranks "100" below "20".
         */
        private String price;
        private String course_validity;
        private String lessonnum;
        private String sale_num;
        /**
         * is_buy is a string, but is_package is an int that reads 0 when absent, so the two flags
         * need different checks: text comparison for one, numeric for the other.
         */
        private String is_buy;
        private int is_package;
        private String information_tel;
        private String information_link;
        private String descri;
        private String goals;
        private String audiences;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPreferential() {
            return preferential;
        }

        public String getPrice() {
            return price;
        }

        public String getCourse_validity() {
            return course_validity;
        }

        public String getLessonnum() {
            return lessonnum;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getInformation_tel() {
            return information_tel;
        }

        public String getInformation_link() {
            return information_link;
        }

        public String getDescri() {
            return descri;
        }

        public String getGoals() {
            return goals;
        }

        public String getAudiences() {
            return audiences;
        }

        public String getContent() {
            return content;
        }
    }
}
