/*
 * Read-only cart update reply carrying status and msg, both as strings.
 */
package com.pelvavex.android.pelvavex.bean;

public class UpdateCartBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
