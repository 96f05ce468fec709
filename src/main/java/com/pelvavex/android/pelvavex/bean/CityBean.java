/*
 * Read-only pair of citycn and cityen strings, each null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class CityBean {
    private String citycn;
    private String cityen;

    public String getCitycn() {
        return citycn;
    }

    public String getCityen() {
        return cityen;
    }
}
