/*
 * Wraps a course search result as data holding a list of Course items; the outer class and
 * DataBean expose getters only, while Course is mutable and can be serialized on its own.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchCourseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Getter-only, so list can be set only reflectively; getList returns the stored list itself,
     * so changes made through it affect this bean.
     */
    public static class DataBean {
        private List<Course> list;

        public List<Course> getList() {
            return list;
        }

        /**
         * Being a static nested class, Course serializes without DataBean or SearchCourseBean,
         * neither of which is Serializable; its state is strings plus one boolean, so default Java
         * serialization covers every field.
         */
        public static class Course implements Serializable {
            private String id;
            private String title;
            private String image;
            private String preferential;
            private String price;
            private String course_validity;
            private String lessonnum;
            private String sale_num;
            private String size;
            private String sum;
            /**
             * Defaults to false until setCheck is called; as a non-transient field it travels with
             * a serialized copy, so a Course handed on keeps its checked state.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPreferential(String preferential) {
                this.preferential = preferential;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCourse_validity(String course_validity) {
                this.course_validity = course_validity;
            }

            public void setLessonnum(String lessonnum) {
                this.lessonnum = lessonnum;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
