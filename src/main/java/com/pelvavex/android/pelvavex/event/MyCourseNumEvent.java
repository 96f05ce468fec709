/*
 * Wraps the course count as a string, fixed at construction with no setter.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：我的课程数量
 */

public class MyCourseNumEvent {
    private String number;

    public MyCourseNumEvent(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
