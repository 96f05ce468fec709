/*
 * Read-only record of id, course_id, title, teacher_name, image, two zhibo time strings and a
 * status string, each null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * 今日直播列表（index_zhibo）中的一节直播课
 * zhibo_status：1 未开始 2 直播中 3 已结束 4 即将开始
 */
public class DataBean {
    private String id;
    private String course_id;
    private String title;
    private String teacher_name;
    private String image;
    private String zhibo_start_time;
    private String zhibo_end_time;
    /**
     * zhibo_status is a string, so matching the codes listed above means comparing text such as
     * "2", not ints.
     */
    private String zhibo_status;

    public String getId() {
        return id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getImage() {
        return image;
    }

    public String getZhibo_start_time() {
        return zhibo_start_time;
    }

    public String getZhibo_end_time() {
        return zhibo_end_time;
    }

    public String getZhibo_status() {
        return zhibo_status;
    }
}
