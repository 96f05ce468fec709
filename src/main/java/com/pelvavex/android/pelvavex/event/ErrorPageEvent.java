/*
 * Wraps one string that is fixed at construction and read back through getData.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：错题答题卡点击题号，跳转到对应页
 */

public class ErrorPageEvent {
    private String data;

    public ErrorPageEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
