/*
 * Holds one exam question as plain data. Each value is a String except the options, which are an
 * ArrayList of ExampaperContentBean: paper and subject identifiers, the stem and its image, the
 * correct answer, the explanation as text, image, video and audio, the question's position, number
 * and id, and the material text, image and audio. Values come in either through the full
 * constructor or through the setters one at a time. Nothing is validated or derived from anything
 * else. toString prints the question together with each option's own toString.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, and the field types it holds are serializable too: String, ArrayList,
 * and ExampaperContentBean, which also implements Serializable. So a question and its options go
 * through Java serialization together. Any element put in the option list must stay serializable
 * for that to keep working.
 */
public class Exampaper implements Serializable{
    private String exampaper_paperid; // 试卷ID
    private String exampaper_papername; // 试卷名称
    private String exampaper_typeid; // 试卷专业ID
    private String exampaper_typename; // 试卷专业名称
    private String exampaper_title; // 题干
    private String exampaper_model;//  考察重点
    private String exampaper_titleimg; // 题干内图片
    private String exampaper_correctanswer; // 正确答案
    private String exampaper_parsing; // 解析文字
    private String exampaper_parsingimg; // 解析图片
    private String exampaper_parsingvideo; // 解析视频
    private String exampaper_parsingmusic; // 解析音频
    private String exampaper_site;// 题目位置
    private String exampaper_currentnum;// 题目当前序号
    private String exampaper_questionid;// 题目ID
    /**
     * The three material fields are independent of the stem fields above. The class never falls
     * back from one to the other, so a question can carry both, either or neither.
     */
    private String exampaper_material;// 材料题 题干
    private String exampaper_material_img; // 材料题 题干内图片
    private String exampaper_material_audiodata; // 材料题 题干音频
    /**
     * Stays null until the constructor or the setter supplies a list. The class never creates one
     * itself, so code that iterates it must handle null.
     */
    private ArrayList<ExampaperContentBean> exampaper_content; // 选项

    /**
     * Leaves every field null, so values are then filled one by one through the setters.
     */
    public Exampaper() {
    }

    /**
     * Takes all nineteen values positionally, in the same order as the fields. Eighteen of them
     * are Strings, so swapping two arguments still compiles and silently stores each value in the
     * wrong field.
     */
    public Exampaper(String exampaper_paperid, String exampaper_papername, String exampaper_typeid, String exampaper_typename, String exampaper_title, String exampaper_model, String exampaper_titleimg, String exampaper_correctanswer, String exampaper_parsing, String exampaper_parsingimg, String exampaper_parsingvideo, String exampaper_parsingmusic, String exampaper_site, String exampaper_currentnum, String exampaper_questionid, String exampaper_material, String exampaper_material_img, String exampaper_material_audiodata, ArrayList<ExampaperContentBean> exampaper_content) {
        this.exampaper_paperid = exampaper_paperid;
        this.exampaper_papername = exampaper_papername;
        this.exampaper_typeid = exampaper_typeid;
        this.exampaper_typename = exampaper_typename;
        this.exampaper_title = exampaper_title;
        this.exampaper_model = exampaper_model;
        this.exampaper_titleimg = exampaper_titleimg;
        this.exampaper_correctanswer = exampaper_correctanswer;
        this.exampaper_parsing = exampaper_parsing;
        this.exampaper_parsingimg = exampaper_parsingimg;
        this.exampaper_parsingvideo = exampaper_parsingvideo;
        this.exampaper_parsingmusic = exampaper_parsingmusic;
        this.exampaper_site = exampaper_site;
        this.exampaper_currentnum = exampaper_currentnum;
        this.exampaper_questionid = exampaper_questionid;
        this.exampaper_material = exampaper_material;
        this.exampaper_material_img = exampaper_material_img;
        this.exampaper_material_audiodata = exampaper_material_audiodata;
        // Keeps the caller's list itself, not a copy. Later additions or removals on that list
        // show up in this question, and changes made through this object reach the caller's list.
        this.exampaper_content = exampaper_content;
    }

    public String getExampaper_paperid() {
        return exampaper_paperid;
    }

    public void setExampaper_paperid(String exampaper_paperid) {
        this.exampaper_paperid = exampaper_paperid;
    }

    public String getExampaper_papername() {
        return exampaper_papername;
    }

    public void setExampaper_papername(String exampaper_papername) {
        this.exampaper_papername = exampaper_papername;
    }

    public String getExampaper_typeid() {
        return exampaper_typeid;
    }

    public void setExampaper_typeid(String exampaper_typeid) {
        this.exampaper_typeid = exampaper_typeid;
    }

    public String getExampaper_typename() {
        return exampaper_typename;
    }

    public void setExampaper_typename(String exampaper_typename) {
        this.exampaper_typename = exampaper_typename;
    }

    public String getExampaper_title() {
        return exampaper_title;
    }

    public void setExampaper_title(String exampaper_title) {
        this.exampaper_title = exampaper_title;
    }

    public String getExampaper_model() {
        return exampaper_model;
    }

    public void setExampaper_model(String exampaper_model) {
        this.exampaper_model = exampaper_model;
    }

    public String getExampaper_titleimg() {
        return exampaper_titleimg;
    }

    public void setExampaper_titleimg(String exampaper_titleimg) {
        this.exampaper_titleimg = exampaper_titleimg;
    }

    /**
     * Returned exactly as stored. The class does not compare it with the option labels held in
     * exampaper_content.
     */
    public String getExampaper_correctanswer() {
        return exampaper_correctanswer;
    }

    public void setExampaper_correctanswer(String exampaper_correctanswer) {
        this.exampaper_correctanswer = exampaper_correctanswer;
    }

    public String getExampaper_parsing() {
        return exampaper_parsing;
    }

    public void setExampaper_parsing(String exampaper_parsing) {
        this.exampaper_parsing = exampaper_parsing;
    }

    public String getExampaper_parsingimg() {
        return exampaper_parsingimg;
    }

    public void setExampaper_parsingimg(String exampaper_parsingimg) {
        this.exampaper_parsingimg = exampaper_parsingimg;
    }

    public String getExampaper_parsingvideo() {
        return exampaper_parsingvideo;
    }

    public void setExampaper_parsingvideo(String exampaper_parsingvideo) {
        this.exampaper_parsingvideo = exampaper_parsingvideo;
    }

    public String getExampaper_parsingmusic() {
        return exampaper_parsingmusic;
    }

    public void setExampaper_parsingmusic(String exampaper_parsingmusic) {
        this.exampaper_parsingmusic = exampaper_parsingmusic;
    }

    public String getExampaper_site() {
        return exampaper_site;
    }

    public void setExampaper_site(String exampaper_site) {
        this.exampaper_site = exampaper_site;
    }

    /**
     * Returned as text. Any numeric use, such as moving to the next question, needs parsing by the
     * caller.
     */
    public String getExampaper_currentnum() {
        return exampaper_currentnum;
    }

    public void setExampaper_currentnum(String exampaper_currentnum) {
        this.exampaper_currentnum = exampaper_currentnum;
    }

    public String getExampaper_questionid() {
        return exampaper_questionid;
    }

    public void setExampaper_questionid(String exampaper_questionid) {
        this.exampaper_questionid = exampaper_questionid;
    }

    public String getExampaper_material() {
        return exampaper_material;
    }

    public void setExampaper_material(String exampaper_material) {
        this.exampaper_material = exampaper_material;
    }

    public String getExampaper_material_img() {
        return exampaper_material_img;
    }

    public void setExampaper_material_img(String exampaper_material_img) {
        this.exampaper_material_img = exampaper_material_img;
    }

    public String getExampaper_material_audiodata() {
        return exampaper_material_audiodata;
    }

    public void setExampaper_material_audiodata(String exampaper_material_audiodata) {
        this.exampaper_material_audiodata = exampaper_material_audiodata;
    }

    /**
     * Returns the stored list itself, possibly null, so modifying it changes this question's
     * options directly.
     */
    public ArrayList<ExampaperContentBean> getExampaper_content() {
        return exampaper_content;
    }

    /**
     * Replaces the reference without copying. Passing null makes the getter return null from then
     * on.
     */
    public void setExampaper_content(ArrayList<ExampaperContentBean> exampaper_content) {
        this.exampaper_content = exampaper_content;
    }

    @Override
    public String toString() {
        // Concatenates every field as name='value', so a null field prints as 'null', e.g.
        // exampaper_paperid='null' on a new instance. The option list has no quotes and prints
        // through ArrayList.toString, which calls ExampaperContentBean.toString for each element,
        // giving [ExampaperContentBean{...}, ...], or null when no list is set.
        return "Exampaper{" +
                "exampaper_paperid='" + exampaper_paperid + '\'' +
                ", exampaper_papername='" + exampaper_papername + '\'' +
                ", exampaper_typeid='" + exampaper_typeid + '\'' +
                ", exampaper_typename='" + exampaper_typename + '\'' +
                ", exampaper_title='" + exampaper_title + '\'' +
                ", exampaper_model='" + exampaper_model + '\'' +
                ", exampaper_titleimg='" + exampaper_titleimg + '\'' +
                ", exampaper_correctanswer='" + exampaper_correctanswer + '\'' +
                ", exampaper_parsing='" + exampaper_parsing + '\'' +
                ", exampaper_parsingimg='" + exampaper_parsingimg + '\'' +
                ", exampaper_parsingvideo='" + exampaper_parsingvideo + '\'' +
                ", exampaper_parsingmusic='" + exampaper_parsingmusic + '\'' +
                ", exampaper_site='" + exampaper_site + '\'' +
                ", exampaper_currentnum='" + exampaper_currentnum + '\'' +
                ", exampaper_questionid='" + exampaper_questionid + '\'' +
                ", exampaper_material='" + exampaper_material + '\'' +
                ", exampaper_material_img='" + exampaper_material_img + '\'' +
                ", exampaper_material_audiodata='" + exampaper_material_audiodata + '\'' +
                ", exampaper_content=" + exampaper_content +
                '}';
    }
}
