/*
 * Groups a teacher response: an int retcode, the strings m, role and totalme, and nested Glyinfo,
 * Reinfo, Twool and TeacherData objects. Each field has a plain getter and setter, and nested
 * objects stay null until set.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 *    讲师结构体
 */

public class RoomTeacherBean {

    /**
     * retcode is a primitive int, so it reads 0 when never set.
     */
    private int retcode;
    private String m;
    /**
     * role here is a single string, unlike the role map on LivingRoomBean.
     */
    private String role;
    /**
     * 课程讲师
     */
    private Glyinfo glyinfo;
    /**
     * 知名讲师
     */
    private String totalme;
    private Reinfo reinfo;
    private Twool twool;
    private TeacherData data;//讲师拓展信息

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Glyinfo getGlyinfo() {
        return glyinfo;
    }

    public void setGlyinfo(Glyinfo glyinfo) {
        this.glyinfo = glyinfo;
    }

    public String getTotalme() {
        return totalme;
    }

    public void setTotalme(String totalme) {
        this.totalme = totalme;
    }

    public Reinfo getReinfo() {
        return reinfo;
    }

    public void setReinfo(Reinfo reinfo) {
        this.reinfo = reinfo;
    }

    public Twool getTwool() {
        return twool;
    }

    public void setTwool(Twool twool) {
        this.twool = twool;
    }

    public TeacherData getData() {
        return data;
    }

    public void setData(TeacherData data) {
        this.data = data;
    }
}
