/*
 * Describes one course as eight String fields plus a nested LatestLive, with accessors and a
 * toString. It implements Serializable with a fixed serialVersionUID, so instances can go through
 * Java object serialization. The constructor creates an empty LatestLive up front, so a freshly
 * built bean never returns null from getLatest_live until a setter replaces it.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

public class MyCourseBean implements Serializable{

    /**
     * id : 7739
     * course_start_date : 2019-03-15
     * course_validity : 365天
     * course_monthly : 3个自然月
     * images : /upload/uploadfile/201805/20180508161902559.png
     * preferential : 1
     * lessonnum : 3
     * title : 2019注会《财务成本管理》教材精讲班[赠章节练习 模考]111(注册会计师)
     * latest_live : {"lesson_type":2,"uid":35298,"id":72451086,"type":1,"start_time":1552636800,"end_time":0,"baokao":1,"status":7,"push_status":0,"notice":"","btziming":"","btpicurl":"","btlink":""}
     */
    private static final long serialVersionUID = 5032389194146044832L;

    /**
     * All values are strings. course_validity and course_monthly carry units inside the text, as
     * in 365天, so Integer.parseInt on them throws NumberFormatException.
     */
    private String id;
    private String course_start_date;
    private String course_validity;
    private String course_monthly;
    private String images;
    private String preferential;
    private String lessonnum;
    private String title;
    /**
     * latest_live is not transient, so serializing this bean also serializes the LatestLive it
     * points to. That succeeds only if LatestLive is itself Serializable; otherwise writing throws
     * NotSerializableException.
     */
    private LatestLive latest_live;

    /**
     * Starts latest_live as an empty LatestLive so callers can read its fields without a null
     * check on a new bean; setLatest_live(null) can still undo that.
     */
    public MyCourseBean() {
        latest_live=new LatestLive();
    }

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

    public LatestLive getLatest_live() {
        return latest_live;
    }

    public void setLatest_live(LatestLive latest_live) {
        this.latest_live = latest_live;
    }

    @Override
    public String toString() {
        // Prints the eight string fields quoted, followed by latest_live through its own toString.
        return "MyCourseBean{" +
                "id='" + id + '\'' +
                ", course_start_date='" + course_start_date + '\'' +
                ", course_validity='" + course_validity + '\'' +
                ", course_monthly='" + course_monthly + '\'' +
                ", images='" + images + '\'' +
                ", preferential='" + preferential + '\'' +
                ", lessonnum='" + lessonnum + '\'' +
                ", title='" + title + '\'' +
                ", latest_live=" + latest_live +
                '}';
    }
}
