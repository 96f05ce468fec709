/*
 * Holds one content record of thirteen String fields, with a setter and getter for each and a
 * toString; LivingRoomBean carries one under its adwx field. Every field is a String, including
 * numeric-looking ones such as id, areaid, jobid, level, sort and status. Callers therefore parse
 * or compare the text themselves and must handle null for any field that was never set.
 */
package com.pelvavex.android.pelvavex.bean;

public class LivingWeChartBean {

    /**
     * id : 10996
     * name : ZiDuNewFoucus
     * nametype : 轮播图
     * areaid : 0
     * jobid : 0
     * level : 1
     * fileslink :
     * sort : 10
     * status : 1
     * times : 2017/10/19 11:24
     * titlename : 全面知识
     */

    private String id;
    private String name;
    private String nametype;
    private String areaid;
    private String jobid;
    private String level;
    /**
     * filesurl and fileslink are stored independently; no setter fills or checks one from the
     * other.
     */
    private String filesurl;
    private String fileslink;
    /**
     * sort is text, so ordering records by it compares strings: "10" sorts before "9". Parse it to
     * a number first when a numeric order is wanted.
     */
    private String sort;
    private String status;
    /**
     * times is kept as formatted date-time text, not a numeric timestamp; this class does no
     * parsing of it.
     */
    private String times;
    private String add_username;
    private String titlename;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    public String getNametype() {
        return nametype;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getJobid() {
        return jobid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setFilesurl(String filesurl) {
        this.filesurl = filesurl;
    }

    public String getFilesurl() {
        return filesurl;
    }

    public void setFileslink(String fileslink) {
        this.fileslink = fileslink;
    }

    public String getFileslink() {
        return fileslink;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTimes() {
        return times;
    }

    public void setAdd_username(String add_username) {
        this.add_username = add_username;
    }

    public String getAdd_username() {
        return add_username;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getTitlename() {
        return titlename;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order, each wrapped in quotes, so a null field
        // shows as 'null' and an empty one as ''.
        return "LivingWeChartBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nametype='" + nametype + '\'' +
                ", areaid='" + areaid + '\'' +
                ", jobid='" + jobid + '\'' +
                ", level='" + level + '\'' +
                ", filesurl='" + filesurl + '\'' +
                ", fileslink='" + fileslink + '\'' +
                ", sort='" + sort + '\'' +
                ", status='" + status + '\'' +
                ", times='" + times + '\'' +
                ", add_username='" + add_username + '\'' +
                ", titlename='" + titlename + '\'' +
                '}';
    }
}
