/*
 * Plain holder for one exam-paper entry: six string fields, an empty and an all-fields
 * constructor, matching accessors, and a toString that prints every field. Nothing is validated or
 * converted, so values such as status or completion stay as the raw strings they were set to, and
 * unset fields stay null.
 */
package com.pelvavex.android.pelvavex.view;

public class Datas {
    private String exampaper_id;
    private String exampaper_num;
    private String exampaper_name;
    private String answer_id;
    private String status;
    private String completion;

    /**
     * Leaves every field null until a setter is called.
     */
    public Datas() {

    }

    /**
     * Arguments are stored in declaration order with no checks; null is accepted for any of them.
     */
    public Datas(String exampaper_id, String exampaper_num, String exampaper_name, String answer_id, String status, String completion) {
        this.exampaper_id = exampaper_id;
        this.exampaper_num = exampaper_num;
        this.exampaper_name = exampaper_name;
        this.answer_id = answer_id;
        this.status = status;
        this.completion = completion;
    }

    public String getExampaper_id() {
        return exampaper_id;
    }

    public void setExampaper_id(String exampaper_id) {
        this.exampaper_id = exampaper_id;
    }

    public String getExampaper_num() {
        return exampaper_num;
    }

    public void setExampaper_num(String exampaper_num) {
        this.exampaper_num = exampaper_num;
    }

    public String getExampaper_name() {
        return exampaper_name;
    }

    public void setExampaper_name(String exampaper_name) {
        this.exampaper_name = exampaper_name;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes, for example status='null', so an unset
        // field looks the same as the literal text null.
        return "Datas{" +
                "exampaper_id='" + exampaper_id + '\'' +
                ", exampaper_num='" + exampaper_num + '\'' +
                ", exampaper_name='" + exampaper_name + '\'' +
                ", answer_id='" + answer_id + '\'' +
                ", status='" + status + '\'' +
                ", completion='" + completion + '\'' +
                '}';
    }
}
