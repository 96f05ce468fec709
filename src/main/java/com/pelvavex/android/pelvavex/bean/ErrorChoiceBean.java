/*
 * Holds one ErrorChoiceBean entry of three strings: a name, a title and a title image value.
 * ErrorItemDataBean keeps a list of these in wrongtopic_content, and because this class is
 * Serializable, that list can travel inside a serialized ErrorItemDataBean.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

public class ErrorChoiceBean implements Serializable {
    private String wrongtopic_selectname;
    private String wrongtopic_selecttitle;
    private String wrongtopic_selecttitleimg;

    /**
     * This constructor is the only one and takes all three values, so there is no no-argument way
     * to create an instance; null is accepted for any argument and stored as is.
     */
    public ErrorChoiceBean(String wrongtopic_selectname, String wrongtopic_selecttitle, String wrongtopic_selecttitleimg) {
        this.wrongtopic_selectname = wrongtopic_selectname;
        this.wrongtopic_selecttitle = wrongtopic_selecttitle;
        this.wrongtopic_selecttitleimg = wrongtopic_selecttitleimg;
    }

    public String getWrongtopic_selectname() {
        return wrongtopic_selectname;
    }

    public void setWrongtopic_selectname(String wrongtopic_selectname) {
        this.wrongtopic_selectname = wrongtopic_selectname;
    }

    public String getWrongtopic_selecttitle() {
        return wrongtopic_selecttitle;
    }

    public void setWrongtopic_selecttitle(String wrongtopic_selecttitle) {
        this.wrongtopic_selecttitle = wrongtopic_selecttitle;
    }

    public String getWrongtopic_selecttitleimg() {
        return wrongtopic_selecttitleimg;
    }

    public void setWrongtopic_selecttitleimg(String wrongtopic_selecttitleimg) {
        this.wrongtopic_selecttitleimg = wrongtopic_selecttitleimg;
    }

    @Override
    public String toString() {
        // A null field prints as the quoted text null.
        return "ErrorChoiceBean{" +
                "wrongtopic_selectname='" + wrongtopic_selectname + '\'' +
                ", wrongtopic_selecttitle='" + wrongtopic_selecttitle + '\'' +
                ", wrongtopic_selecttitleimg='" + wrongtopic_selecttitleimg + '\'' +
                '}';
    }
}
