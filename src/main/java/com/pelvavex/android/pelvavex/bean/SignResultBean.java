/*
 * Read-only result holding an int flag, compared numerically, and infos text.
 */
package com.pelvavex.android.pelvavex.bean;

public class SignResultBean {
    private int flag;
    private String infos;

    public int getFlag() {
        return flag;
    }

    public String getInfos() {
        return infos;
    }
}
