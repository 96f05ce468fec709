/*
 * Wraps one string that is fixed at construction and read back through getData, with no setter.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：答题卡点击题号，跳转到对应页
 */

public class PageEvent {
    private String data;

    public PageEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
