/*
 * Holds a username and a text string as a mutable pair; both start null and change only through
 * the setters.
 */
package com.pelvavex.android.pelvavex.bean;

public class RoleBean {
    private String username;
    private String text;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
