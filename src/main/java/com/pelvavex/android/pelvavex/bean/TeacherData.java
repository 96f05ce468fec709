/*
 * Read-only holder of four strings, n, bf, bg and h, each exposed by a matching getter and filled
 * reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class TeacherData {
    private String n;
    private String bf;
    private String bg;
    private String h;

    public String getN() {
        return n;
    }

    public String getBf() {
        return bf;
    }

    public String getBg() {
        return bg;
    }

    public String getH() {
        return h;
    }
}
