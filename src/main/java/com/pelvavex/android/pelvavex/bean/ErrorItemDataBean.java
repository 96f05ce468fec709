/*
 * Holds one entry of an ErrorDataBean data list: 21 String fields covering type, title, answers,
 * parsing text and media, paper, position and material values, plus a list of ErrorChoiceBean
 * entries. It is a passive record in which the constructors and setters store values as given and
 * the getters return them; no method compares, parses or validates anything. Because it implements
 * Serializable and its list elements do too, a whole item, choices included, can pass through Java
 * serialization, and any field added later must also be serializable or transient to keep that
 * working.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 错题集JavaBean  data里面的
 */
public class ErrorItemDataBean implements Serializable {
    /**
     * wrongtopic_typename and wrongtopic_type are two separate strings, and no code here derives
     * one from the other.
     */
    private String wrongtopic_typename;
    private String wrongtopic_type;
    private String wrongtopic_model;
    private String wrongtopic_title;
    private String wrongtopic_titleimg;
    /**
     * wrongtopic_correctanswer and user_correctanswer are held separately and never compared here,
     * so any right-or-wrong decision is made by the caller using both strings.
     */
    private String wrongtopic_correctanswer;
    private String wrongtopic_parsing;
    private String wrongtopic_parsing_img;
    /**
     * The parsing text and its image, video and music values are four independent Strings, and
     * nothing links them, so any subset may be null.
     */
    private String wrongtopic_parsing_video;
    private String wrongtopic_parsing_music;
    private String wrongtopic_paperid;
    /**
     * wrongtopic_paperid and wrongtopic_papername are set separately, so nothing keeps a name in
     * step with its id.
     */
    private String wrongtopic_papername;
    //这个参数是id
    private String wrongtopic_questionid;
    private String user_correctanswer; //用户选择的答案
    /**
     * flag here is a per-item String, separate from the flag on ErrorDataBean, and this code never
     * copies one into the other.
     */
    private String flag;
    private String wrongtopic_site;
    /**
     * wrongtopic_site and wrongtopic_currentnum are Strings too, so any numeric use needs parsing
     * by the caller, which must handle null and non-numeric values.
     */
    private String wrongtopic_currentnum;

    /**
     * The list is stored and returned by reference, so adding or removing choices through the
     * ArrayList that the getter returns changes this item.
     */
    private ArrayList<ErrorChoiceBean> wrongtopic_content;
    /**
     * The three wrongtopic_material fields are independent Strings, and nothing requires them to
     * be set together, so any subset may be null.
     */
    private String wrongtopic_material;//材料分析题
    private String wrongtopic_material_img;
    private String wrongtopic_material_audiodata;
    private String wrongtopic_analysid;

    /**
     * The no-argument constructor leaves every field null, wrongtopic_content included, so callers
     * reading the choice list must handle null.
     */
    public ErrorItemDataBean() {
    }

    /**
     * Takes all 22 values by position in field order, 21 Strings and one list; because most
     * parameters share the String type, swapping two at a call site still compiles and puts the
     * values into the wrong fields.
     */
    public ErrorItemDataBean(String wrongtopic_typename, String wrongtopic_type, String wrongtopic_model,
                             String wrongtopic_title, String wrongtopic_titleimg, String wrongtopic_correctanswer,
                             String wrongtopic_parsing, String wrongtopic_parsing_img, String wrongtopic_parsing_video, String wrongtopic_parsing_music,
                             String wrongtopic_paperid, String wrongtopic_papername, String wrongtopic_questionid, String user_correctanswer,
                             String flag, String wrongtopic_site, String wrongtopic_currentnum,
                             ArrayList<ErrorChoiceBean> wrongtopic_content, String wrongtopic_material,
                             String wrongtopic_material_img, String wrongtopic_material_audiodata, String wrongtopic_analysid) {
        this.wrongtopic_typename = wrongtopic_typename;
        this.wrongtopic_type = wrongtopic_type;
        this.wrongtopic_model = wrongtopic_model;
        this.wrongtopic_title = wrongtopic_title;
        this.wrongtopic_titleimg = wrongtopic_titleimg;
        this.wrongtopic_correctanswer = wrongtopic_correctanswer;
        this.wrongtopic_parsing = wrongtopic_parsing;
        this.wrongtopic_parsing_img = wrongtopic_parsing_img;
        this.wrongtopic_parsing_video = wrongtopic_parsing_video;
        this.wrongtopic_parsing_music = wrongtopic_parsing_music;
        this.wrongtopic_paperid = wrongtopic_paperid;
        this.wrongtopic_papername = wrongtopic_papername;
        this.wrongtopic_questionid = wrongtopic_questionid;
        this.user_correctanswer = user_correctanswer;
        this.flag = flag;
        this.wrongtopic_site = wrongtopic_site;
        this.wrongtopic_currentnum = wrongtopic_currentnum;
        // The list argument is kept as the same object, so the caller and this item share it.
        this.wrongtopic_content = wrongtopic_content;
        this.wrongtopic_material = wrongtopic_material;
        this.wrongtopic_material_img = wrongtopic_material_img;
        this.wrongtopic_material_audiodata = wrongtopic_material_audiodata;
        this.wrongtopic_analysid = wrongtopic_analysid;
    }

    public String getWrongtopic_analysid() {
        return wrongtopic_analysid;
    }

    public void setWrongtopic_analysid(String wrongtopic_analysid) {
        this.wrongtopic_analysid = wrongtopic_analysid;
    }

    public String getWrongtopic_typename() {
        return wrongtopic_typename;
    }

    public void setWrongtopic_typename(String wrongtopic_typename) {
        this.wrongtopic_typename = wrongtopic_typename;
    }

    public String getWrongtopic_type() {
        return wrongtopic_type;
    }

    public void setWrongtopic_type(String wrongtopic_type) {
        this.wrongtopic_type = wrongtopic_type;
    }

    public String getWrongtopic_model() {
        return wrongtopic_model;
    }

    public void setWrongtopic_model(String wrongtopic_model) {
        this.wrongtopic_model = wrongtopic_model;
    }

    public String getWrongtopic_title() {
        return wrongtopic_title;
    }

    public void setWrongtopic_title(String wrongtopic_title) {
        this.wrongtopic_title = wrongtopic_title;
    }

    public String getWrongtopic_titleimg() {
        return wrongtopic_titleimg;
    }

    public void setWrongtopic_titleimg(String wrongtopic_titleimg) {
        this.wrongtopic_titleimg = wrongtopic_titleimg;
    }

    public String getWrongtopic_correctanswer() {
        return wrongtopic_correctanswer;
    }

    public void setWrongtopic_correctanswer(String wrongtopic_correctanswer) {
        this.wrongtopic_correctanswer = wrongtopic_correctanswer;
    }

    public String getWrongtopic_parsing() {
        return wrongtopic_parsing;
    }

    public void setWrongtopic_parsing(String wrongtopic_parsing) {
        this.wrongtopic_parsing = wrongtopic_parsing;
    }

    public String getWrongtopic_parsing_img() {
        return wrongtopic_parsing_img;
    }

    public void setWrongtopic_parsing_img(String wrongtopic_parsing_img) {
        this.wrongtopic_parsing_img = wrongtopic_parsing_img;
    }

    public String getWrongtopic_parsing_video() {
        return wrongtopic_parsing_video;
    }

    public void setWrongtopic_parsing_video(String wrongtopic_parsing_video) {
        this.wrongtopic_parsing_video = wrongtopic_parsing_video;
    }

    public String getWrongtopic_parsing_music() {
        return wrongtopic_parsing_music;
    }

    public void setWrongtopic_parsing_music(String wrongtopic_parsing_music) {
        this.wrongtopic_parsing_music = wrongtopic_parsing_music;
    }

    public String getWrongtopic_paperid() {
        return wrongtopic_paperid;
    }

    public void setWrongtopic_paperid(String wrongtopic_paperid) {
        this.wrongtopic_paperid = wrongtopic_paperid;
    }

    public String getWrongtopic_papername() {
        return wrongtopic_papername;
    }

    public void setWrongtopic_papername(String wrongtopic_papername) {
        this.wrongtopic_papername = wrongtopic_papername;
    }

    public String getWrongtopic_questionid() {
        return wrongtopic_questionid;
    }

    public void setWrongtopic_questionid(String wrongtopic_questionid) {
        this.wrongtopic_questionid = wrongtopic_questionid;
    }

    /**
     * Returns whatever was last set or passed to the constructor, or null when the no-argument
     * constructor was used and no setter has run since.
     */
    public String getUser_correctanswer() {
        return user_correctanswer;
    }

    public void setUser_correctanswer(String user_correctanswer) {
        this.user_correctanswer = user_correctanswer;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getWrongtopic_site() {
        return wrongtopic_site;
    }

    public void setWrongtopic_site(String wrongtopic_site) {
        this.wrongtopic_site = wrongtopic_site;
    }

    public String getWrongtopic_currentnum() {
        return wrongtopic_currentnum;
    }

    public void setWrongtopic_currentnum(String wrongtopic_currentnum) {
        this.wrongtopic_currentnum = wrongtopic_currentnum;
    }

    public ArrayList<ErrorChoiceBean> getWrongtopic_content() {
        return wrongtopic_content;
    }

    /**
     * Replaces the whole list reference, and passing null clears it, after which
     * getWrongtopic_content returns null.
     */
    public void setWrongtopic_content(ArrayList<ErrorChoiceBean> wrongtopic_content) {
        this.wrongtopic_content = wrongtopic_content;
    }

    public String getWrongtopic_material() {
        return wrongtopic_material;
    }

    public void setWrongtopic_material(String wrongtopic_material) {
        this.wrongtopic_material = wrongtopic_material;
    }

    public String getWrongtopic_material_img() {
        return wrongtopic_material_img;
    }

    public void setWrongtopic_material_img(String wrongtopic_material_img) {
        this.wrongtopic_material_img = wrongtopic_material_img;
    }

    public String getWrongtopic_material_audiodata() {
        return wrongtopic_material_audiodata;
    }

    public void setWrongtopic_material_audiodata(String wrongtopic_material_audiodata) {
        this.wrongtopic_material_audiodata = wrongtopic_material_audiodata;
    }

    @Override
    public String toString() {
        // Prints each String field and the choice list, where ArrayList's toString calls each
        // ErrorChoiceBean's toString, so the nested choices appear inline; wrongtopic_analysid is
        // not included, and a null field prints as 'null' in quotes.
        return "ErrorItemDataBean{" +
                "wrongtopic_typename='" + wrongtopic_typename + '\'' +
                ", wrongtopic_type='" + wrongtopic_type + '\'' +
                ", wrongtopic_model='" + wrongtopic_model + '\'' +
                ", wrongtopic_title='" + wrongtopic_title + '\'' +
                ", wrongtopic_titleimg='" + wrongtopic_titleimg + '\'' +
                ", wrongtopic_correctanswer='" + wrongtopic_correctanswer + '\'' +
                ", wrongtopic_parsing='" + wrongtopic_parsing + '\'' +
                ", wrongtopic_parsing_img='" + wrongtopic_parsing_img + '\'' +
                ", wrongtopic_parsing_video='" + wrongtopic_parsing_video + '\'' +
                ", wrongtopic_parsing_music='" + wrongtopic_parsing_music + '\'' +
                ", wrongtopic_paperid='" + wrongtopic_paperid + '\'' +
                ", wrongtopic_papername='" + wrongtopic_papername + '\'' +
                ", wrongtopic_questionid='" + wrongtopic_questionid + '\'' +
                ", user_correctanswer='" + user_correctanswer + '\'' +
                ", flag='" + flag + '\'' +
                ", wrongtopic_site='" + wrongtopic_site + '\'' +
                ", wrongtopic_currentnum='" + wrongtopic_currentnum + '\'' +
                ", wrongtopic_content=" + wrongtopic_content +
                ", wrongtopic_material='" + wrongtopic_material + '\'' +
                ", wrongtopic_material_img='" + wrongtopic_material_img + '\'' +
                ", wrongtopic_material_audiodata='" + wrongtopic_material_audiodata + '\'' +
                '}';
    }
}
