/*
 * Holds six String fields with plain accessors and no other behavior; RoomTeacherBean carries one
 * under reinfo. Several names here, such as is_ds, jinmai, t, typejobid and areaid, also appear on
 * RoomData, but nothing in either class links or syncs them.
 */
package com.pelvavex.android.pelvavex.bean;

public class Reinfo {

    /**
     * t : 1
     * typejobid : 1
     */

    private String is_ds;
    private String jinmai;
    private String name;
    private String t;
    private String typejobid;
    private String areaid;

    public String getIs_ds() {
        return is_ds;
    }

    public void setIs_ds(String is_ds) {
        this.is_ds = is_ds;
    }

    public String getJinmai() {
        return jinmai;
    }

    public void setJinmai(String jinmai) {
        this.jinmai = jinmai;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTypejobid() {
        return typejobid;
    }

    public void setTypejobid(String typejobid) {
        this.typejobid = typejobid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
}
