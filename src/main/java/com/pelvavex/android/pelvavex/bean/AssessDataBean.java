/*
 * Mutable holder of a name, two string ids (pid, pid_id), three text values (total, usernum,
 * rate), an int level and a boolean flag; each field has a plain getter and setter, and nothing is
 * checked or converted.
 */
package com.pelvavex.android.pelvavex.bean;

public class AssessDataBean {
    private String name;
    private String pid;
    private String pid_id;
    /**
     * total, usernum and rate are strings, so callers must parse them before arithmetic; a blank
     * or non-numeric value fails at that parse, not here.
     */
    private String total;
    private String usernum;
    private String rate;
    private int level;
    private boolean flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid_id() {
        return pid_id;
    }

    public void setPid_id(String pid_id) {
        this.pid_id = pid_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
