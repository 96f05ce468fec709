/*
 * Describes one answer option of a question: its label, its text and an image reference, all as
 * Strings with plain accessors and no checks.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

/**
 * Serializable so it can travel inside Exampaper's option list when that list is serialized. Its
 * toString is what Exampaper.toString prints for each option.
 */
public class ExampaperContentBean implements Serializable{
    private String exampaper_selectname; // 选项 A/B/C/D……
    private String exampaper_selecttitle; // 选项题干
    private String exampaper_selecttitleimg; // 选项题干中图片

    /**
     * Leaves all three values null until the setters run.
     */
    public ExampaperContentBean() {
    }

    /**
     * Arguments go in the order label, text, image. All three are Strings, so a swap is not caught
     * at compile time.
     */
    public ExampaperContentBean(String exampaper_selectname, String exampaper_selecttitle, String exampaper_selecttitleimg) {
        this.exampaper_selectname = exampaper_selectname;
        this.exampaper_selecttitle = exampaper_selecttitle;
        this.exampaper_selecttitleimg = exampaper_selecttitleimg;
    }

    public String getExampaper_selectname() {
        return exampaper_selectname;
    }

    public void setExampaper_selectname(String exampaper_selectname) {
        this.exampaper_selectname = exampaper_selectname;
    }

    public String getExampaper_selecttitle() {
        return exampaper_selecttitle;
    }

    public void setExampaper_selecttitle(String exampaper_selecttitle) {
        this.exampaper_selecttitle = exampaper_selecttitle;
    }

    public String getExampaper_selecttitleimg() {
        return exampaper_selecttitleimg;
    }

    public void setExampaper_selecttitleimg(String exampaper_selecttitleimg) {
        this.exampaper_selecttitleimg = exampaper_selecttitleimg;
    }

    @Override
    public String toString() {
        return "ExampaperContentBean{" +
                "exampaper_selectname='" + exampaper_selectname + '\'' +
                ", exampaper_selecttitle='" + exampaper_selecttitle + '\'' +
                ", exampaper_selecttitleimg='" + exampaper_selecttitleimg + '\'' +
                '}';
    }
}
