/*
 * Pairs an exam paper id with an answer id. The only constructor takes both, so every instance
 * starts with them set, though the setters can change them afterward.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * @描述 上传答题结果实体类
 */

public class ReturnAnswerBean {
    private String exampaper_id;
    private String answer_id;

    public ReturnAnswerBean(String exampaper_id, String answer_id) {
        this.exampaper_id = exampaper_id;
        this.answer_id = answer_id;
    }

    public String getExampaper_id() {
        return exampaper_id;
    }

    public void setExampaper_id(String exampaper_id) {
        this.exampaper_id = exampaper_id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    @Override
    public String toString() {
        // Prints both ids quoted; a null id shows as 'null'.
        return "ReturnAnswerBean{" +
                "exampaper_id='" + exampaper_id + '\'' +
                ", answer_id='" + answer_id + '\'' +
                '}';
    }
}
