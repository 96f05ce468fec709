/*
 * Read-only list item with id, title, image, type_job_name and three counts or prices held as
 * text; fields are null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class CoursePackageBeanData {
    private String id;
    private String title;
    private String image;
    private String type_job_name;
    /**
     * lessonnum, sale_num and price are strings and must be parsed before any arithmetic.
     */
    private String lessonnum;
    private String sale_num;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType_job_name() {
        return type_job_name;
    }

    public String getLessonnum() {
        return lessonnum;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getPrice() {
        return price;
    }
}
