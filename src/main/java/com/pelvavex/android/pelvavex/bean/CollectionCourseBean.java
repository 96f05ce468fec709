/*
 * Read-only holder of one msg string, null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class CollectionCourseBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
