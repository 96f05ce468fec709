/*
 * Carries the same eight String course fields as MyCourseBean, but without the nested LatestLive
 * and without implementing Serializable. Passing an instance to ObjectOutputStream therefore
 * throws NotSerializableException. Each field has a plain getter and setter, and toString prints
 * all eight.
 */
package com.pelvavex.android.pelvavex.bean;

public class MyCourseBean1 {

    /**
     * id : 8172
     * course_start_date : 2019-03-07
     * course_validity : 365天
     * course_monthly : 3个自然月
     * images : /upload/uploadfile/file/20190103/20190103132402_86966.jpg
     * preferential : 0
     * lessonnum : 5
     * title : 2019年公共卫生执业医师【临床助理医师】暑期重点串讲班(临床执业)
     */

    private String id;
    /**
     * All values are text, including lessonnum and preferential; numeric use needs
     * Integer.parseInt, which throws NumberFormatException on null or on text that is not digits.
     */
    private String course_start_date;
    private String course_validity;
    private String course_monthly;
    /**
     * images is stored exactly as received; the sample shows a path beginning with a slash, not a
     * full address.
     */
    private String images;
    private String preferential;
    private String lessonnum;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_start_date() {
        return course_start_date;
    }

    public void setCourse_start_date(String course_start_date) {
        this.course_start_date = course_start_date;
    }

    public String getCourse_validity() {
        return course_validity;
    }

    public void setCourse_validity(String course_validity) {
        this.course_validity = course_validity;
    }

    public String getCourse_monthly() {
        return course_monthly;
    }

    public void setCourse_monthly(String course_monthly) {
        this.course_monthly = course_monthly;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public String getLessonnum() {
        return lessonnum;
    }

    public void setLessonnum(String lessonnum) {
        this.lessonnum = lessonnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the eight fields quoted in declaration order; a null field shows as 'null'.
        return "MyCourseBean1{" +
                "id='" + id + '\'' +
                ", course_start_date='" + course_start_date + '\'' +
                ", course_validity='" + course_validity + '\'' +
                ", course_monthly='" + course_monthly + '\'' +
                ", images='" + images + '\'' +
                ", preferential='" + preferential + '\'' +
                ", lessonnum='" + lessonnum + '\'' +
                ", title='" + title + '\'' +
                '}';
    }



}
