/*
 * Holds six string values that are set together by the constructor and can each be read or
 * replaced later. The object only carries data and does no database work itself.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：数据库插入eventBus 或更新笔记,试券
 */

public class DbEvent {
    /**
     * No field is final, so a setter call made after posting changes what every holder of this
     * same instance sees.
     */
    private String typid;
    private String answer;
    private String currentNum;                  //笔记
    private String exampaper_questionid;
    private String exampaper_paperid;
    private String exampaper_model;             //试券

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * order. Keep the order typid, answer, currentNum, question id, paper id, model.
     */
    public DbEvent(String typid, String answer, String currentNum, String exampaper_questionid, String exampaper_paperid, String exampaper_model) {
        this.typid = typid;
        this.answer = answer;
        this.currentNum = currentNum;
        this.exampaper_questionid = exampaper_questionid;
        this.exampaper_paperid = exampaper_paperid;
        this.exampaper_model = exampaper_model;
    }

    public String getTypid() {
        return typid;
    }

    public void setTypid(String typid) {
        this.typid = typid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getExampaper_questionid() {
        return exampaper_questionid;
    }

    public void setExampaper_questionid(String exampaper_questionid) {
        this.exampaper_questionid = exampaper_questionid;
    }

    public String getExampaper_paperid() {
        return exampaper_paperid;
    }

    public void setExampaper_paperid(String exampaper_paperid) {
        this.exampaper_paperid = exampaper_paperid;
    }

    public String getExampaper_model() {
        return exampaper_model;
    }

    public void setExampaper_model(String exampaper_model) {
        this.exampaper_model = exampaper_model;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field prints as 'null', which looks the
        // same as the four-letter string, so the log cannot tell the two apart.
        return "DbEvent{" +
                "typid='" + typid + '\'' +
                ", answer='" + answer + '\'' +
                ", currentNum='" + currentNum + '\'' +
                ", exampaper_questionid='" + exampaper_questionid + '\'' +
                ", exampaper_paperid='" + exampaper_paperid + '\'' +
                ", exampaper_model='" + exampaper_model + '\'' +
                '}';
    }
}
