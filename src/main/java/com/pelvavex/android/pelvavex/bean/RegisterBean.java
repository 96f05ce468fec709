/*
 * Read-only pair of flag and infos strings, null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class RegisterBean {
    private String flag;
    private String infos;

    public String getFlag() {
        return flag;
    }

    public String getInfos() {
        return infos;
    }
}
