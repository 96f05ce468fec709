/*
 * Read-only ad entry holding a flag, content url and image url. It has no setters or constructor,
 * so fields stay null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class AdBean {
    private String flag;
    private String content_url;
    private String img_url;

    public String getFlag() {
        return flag;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getImg_url() {
        return img_url;
    }
}
