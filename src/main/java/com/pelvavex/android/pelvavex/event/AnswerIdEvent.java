/*
 * Wraps one answer record id string that is fixed at construction and can only be read afterwards.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：交卷后返回的答题记录id
 */

public class AnswerIdEvent {
    private String answerId;

    public AnswerIdEvent(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerId() {
        return answerId;
    }
}
