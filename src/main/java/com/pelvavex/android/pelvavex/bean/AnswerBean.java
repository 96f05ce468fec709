/*
 * Wraps a response whose data object carries a single answer id. getData returns null while data
 * is unset.
 */
package com.pelvavex.android.pelvavex.bean;

public class AnswerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String answer_id;

        public String getAnswer_id() {
            return answer_id;
        }
    }
}
