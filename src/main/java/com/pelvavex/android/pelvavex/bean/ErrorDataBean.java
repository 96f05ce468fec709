/*
 * Top-level container holding a flag and four lists of items, parts, collected strings and exam
 * paper images, with getters and setters; toString prints each list through its elements' own
 * toString.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.ArrayList;

/**
 * 错题集JavaBean
 */
public class ErrorDataBean {
    private String flag;
    private ArrayList<ErrorItemDataBean> data;
    /**
     * This class is not Serializable, unlike ErrorItemDataBean, so it cannot go whole through Java
     * serialization, even though its data list of ErrorItemDataBean entries can.
     */
    private ArrayList<PartBean> part;
    private ArrayList<String> collected;  //被收藏的
    private ArrayList<ExampaperImgBean> exampaper_img;

    /**
     * Each list is stored by reference, not copied, so later changes to a caller's list appear
     * here, and any of the lists may be null.
     */
    public ErrorDataBean(String flag, ArrayList<ErrorItemDataBean> data, ArrayList<PartBean> part, ArrayList<String> collected, ArrayList<ExampaperImgBean> exampaper_img) {
        this.flag = flag;
        this.data = data;
        this.part = part;
        this.collected = collected;
        this.exampaper_img = exampaper_img;
    }

    public ErrorDataBean() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ArrayList<ErrorItemDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<ErrorItemDataBean> data) {
        this.data = data;
    }

    public ArrayList<PartBean> getPart() {
        return part;
    }

    public void setPart(ArrayList<PartBean> part) {
        this.part = part;
    }

    public ArrayList<String> getCollected() {
        return collected;
    }

    public void setCollected(ArrayList<String> collected) {
        this.collected = collected;
    }

    public ArrayList<ExampaperImgBean> getExampaper_img() {
        return exampaper_img;
    }

    public void setExampaper_img(ArrayList<ExampaperImgBean> exampaper_img) {
        this.exampaper_img = exampaper_img;
    }

    @Override
    public String toString() {
        return "ErrorDataBean{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", part=" + part +
                ", collected=" + collected +
                ", exampaper_img=" + exampaper_img +
                '}';
    }
}
