/*
 * Holds one exam-paper response: the flag, ctype, times and tourists strings; lists of paper
 * entries, parts and images; a list of collected ids; and an answer map. It offers an empty
 * constructor and one that sets all nine fields, plus a getter and setter for each.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.ArrayList;
import java.util.Map;

/**
 * @描述 真题表格数据
 */
public class PastExamDetails {
    /**
     * flag : 1
     * ctype : 5
     * data : [{"number":"0","time":"月09","status":"1","id":"27646759"},{"number":"0","time":"月27","status":"1","id":"27058638"}]
     * part : [{"name":"a","btm":"319","inv":"3"},{"name":"b","btm":"234215","inv":"29"}]
     * exampaper_img : [{"exampaper_id":"217022365","exampaper_img":"/upload/uploadfile/temp/20200609173630854.jpg"},{"exampaper_id":"217022364","exampaper_img":"/upload/uploadfile/temp/20200609173630343.jpg"}]
     * collected : ["206748535","206748541"]
     * times : 1981641606362
     * answer : {}
     * tourists : 0
     */

    private String flag;
    private String ctype;
    /**
     * The lists are typed as ArrayList, so the setters and the full constructor accept only that
     * concrete class, not any List.
     */
    private ArrayList<Exampaper> data;
    private ArrayList<PartBean> part;
    private ArrayList<ExampaperImgBean> exampaper_img;
    /**
     * collected holds ids as strings, so collected.contains(id) must be given a String; an Integer
     * id never matches.
     */
    private ArrayList<String> collected;
    private String times;
    /**
     * The sample shows answer as an empty object, so a reader must allow a map with no entries,
     * and the field is null when never set.
     */
    private Map<String,String> answer;
    private String tourists;



    /**
     * Leaves every field null; values arrive later through the setters.
     */
    public PastExamDetails() {
    }

    /**
     * Stores each argument as given, so the caller's lists and map are shared rather than copied,
     * and later edits on either side are seen by both.
     */
    public PastExamDetails(String flag, String ctype, ArrayList<Exampaper> data, ArrayList<PartBean> part, ArrayList<ExampaperImgBean> exampaper_img, ArrayList<String> collected, String times, Map<String, String> answer, String tourists) {
        this.flag = flag;
        this.ctype = ctype;
        this.data = data;
        this.part = part;
        this.exampaper_img = exampaper_img;
        this.collected = collected;
        this.times = times;
        this.answer = answer;
        this.tourists = tourists;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public ArrayList<Exampaper> getData() {
        return data;
    }

    public void setData(ArrayList<Exampaper> data) {
        this.data = data;
    }

    public ArrayList<PartBean> getPart() {
        return part;
    }

    public void setPart(ArrayList<PartBean> part) {
        this.part = part;
    }

    public ArrayList<ExampaperImgBean> getExampaper_img() {
        return exampaper_img;
    }

    public void setExampaper_img(ArrayList<ExampaperImgBean> exampaper_img) {
        this.exampaper_img = exampaper_img;
    }

    public ArrayList<String> getCollected() {
        return collected;
    }

    public void setCollected(ArrayList<String> collected) {
        this.collected = collected;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public Map<String, String> getAnswer() {
        return answer;
    }

    public void setAnswer(Map<String, String> answer) {
        this.answer = answer;
    }

    public String getTourists() {
        return tourists;
    }

    public void setTourists(String tourists) {
        this.tourists = tourists;
    }


}
