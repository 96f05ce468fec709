/*
 * Event object built with one message string, which is stored in a private field at construction.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：交卷退出后刷新真题列表
 */

public class RefreshEvent {
    private String message;

    public RefreshEvent(String message) {
        this.message = message;
    }
}
