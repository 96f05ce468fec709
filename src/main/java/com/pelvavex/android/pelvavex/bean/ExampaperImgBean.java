/*
 * Holds three String values, imgkey, pixel and src, with getters, setters and a toString that
 * prints them as name='value'. It is Serializable and has no other logic.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

public class ExampaperImgBean implements Serializable{

    private String imgkey;
    private String pixel;
    private String src;

    public ExampaperImgBean() {
    }

    /**
     * Arguments are positional in field order and all are Strings, so a swapped pair compiles
     * unnoticed.
     */
    public ExampaperImgBean(String imgkey, String pixel, String src) {
        this.imgkey = imgkey;
        this.pixel = pixel;
        this.src = src;
    }

    public String getImgkey() {
        return imgkey;
    }

    public void setImgkey(String imgkey) {
        this.imgkey = imgkey;
    }

    public String getPixel() {
        return pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public String toString() {
        return "ExampaperImgBean{" +
                "imgkey='" + imgkey + '\'' +
                ", pixel='" + pixel + '\'' +
                ", src='" + src + '\'' +
                '}';
    }
}
