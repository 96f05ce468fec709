/*
 * Read-only pair of a flag string and an ArrayList of CoursePackageBeanData items; both stay null
 * unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.ArrayList;

public class CoursePackageBean {
    private String flag;
    private ArrayList<CoursePackageBeanData> data;

    public String getFlag() {
        return flag;
    }

    public ArrayList<CoursePackageBeanData> getData() {
        return data;
    }
}
