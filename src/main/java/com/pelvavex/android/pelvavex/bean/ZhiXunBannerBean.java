/*
 * Read-only entry holding an image link and a content link as strings.
 */
package com.pelvavex.android.pelvavex.bean;

public class ZhiXunBannerBean {
    private String img_url;
    private String content_url;

    public String getImg_url() {
        return img_url;
    }

    public String getContent_url() {
        return content_url;
    }
}
