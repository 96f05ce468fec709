/*
 * Read-only pair of id and turl strings, each null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class FilesBean {
    private String id;
    private String turl;

    public String getId() {
        return id;
    }

    public String getTurl() {
        return turl;
    }
}
