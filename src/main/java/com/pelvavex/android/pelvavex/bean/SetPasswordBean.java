/*
 * Read-only reply carrying a flag string and infos text, filled reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class SetPasswordBean {
    private String flag;
    private String infos;

    public String getFlag() {
        return flag;
    }

    public String getInfos() {
        return infos;
    }
}
