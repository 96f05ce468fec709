/*
 * Read-only assessment result grouping knowledge entries, user data, global data and history. With
 * no setters, each getter returns null unless its field is filled reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class AssessBean {
    private List<AssessDataBean> knows;
    private Userdata userdata;
    private Global global;
    private List<History> history;

    public List<AssessDataBean> getKnows() {
        return knows;
    }

    public Userdata getUserdata() {
        return userdata;
    }

    public Global getGlobal() {
        return global;
    }

    public List<History> getHistory() {
        return history;
    }
}
