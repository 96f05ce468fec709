/*
 * Holds the live-room payload as plain fields, each with a getter and setter, and has no logic of
 * its own. It nests other beans: one RoomData under list, a LivingUserBean under user and a
 * LivingWeChartBean under adwx. It also holds maps of LivingAreaBean and LivingJobBean keyed by
 * string. Every getter returns the stored reference itself, so a caller that changes a returned
 * list or map changes this object too.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;
import java.util.Map;

/**
 直播
 */

public class LivingRoomBean {

    /**
     * Despite its name, list holds a single RoomData object, not a collection.
     */
    private RoomData list;

    /**
     * id
     */
    private String cp;

    /**
     * 、tourist=1 的情况下，返回值
     */
    private String fp;

    /**
     * room Title
     */
    private String title;

    /**
     * 公告
     */
    private List<UpLoadBean> uploadlist;

    /**
     * 老师id
     */
    private String uid;

    /**
     * 0老师,1学生,2游客
     */
    private Map<String,String> role;

    /**
     * 直播间id
     */
    private int cid;

    /**
     *部门
     */
    private Map<String,LivingAreaBean> areas;

    /**
     *职务
     */
    private Map<String,LivingJobBean> jobs;

    /**
     * status and issc are strings, so checks against the codes in their comments compare text,
     * e.g. "1".equals(status), which is also false rather than throwing when the value was never
     * set and is null.
     */
    private String status;//  1 启用  状态
    private String issc;//  1 需要改密码

    /**
     * user and adwx are whatever nested objects were set; nothing creates defaults, so both read
     * null until a setter runs.
     */
    private LivingUserBean user;

    private LivingWeChartBean adwx;

    private String php_new_123sid;

    public RoomData getList() {
        return list;
    }

    public void setList(RoomData list) {
        this.list = list;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UpLoadBean> getUploadlist() {
        return uploadlist;
    }

    public void setUploadlist(List<UpLoadBean> uploadlist) {
        this.uploadlist = uploadlist;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, String> getRole() {
        return role;
    }

    public void setRole(Map<String, String> role) {
        this.role = role;
    }

    /**
     * cid is a primitive int, so it reads 0 when never set, and a caller cannot tell an absent id
     * from a real zero.
     */
    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public Map<String, LivingAreaBean> getAreas() {
        return areas;
    }

    public void setAreas(Map<String, LivingAreaBean> areas) {
        this.areas = areas;
    }

    public Map<String, LivingJobBean> getJobs() {
        return jobs;
    }

    public void setJobs(Map<String, LivingJobBean> jobs) {
        this.jobs = jobs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIssc() {
        return issc;
    }

    public void setIssc(String issc) {
        this.issc = issc;
    }

    public LivingUserBean getUser() {
        return user;
    }

    public void setUser(LivingUserBean user) {
        this.user = user;
    }

    public LivingWeChartBean getAdwx() {
        return adwx;
    }

    public void setAdwx(LivingWeChartBean adwx) {
        this.adwx = adwx;
    }

    public String getPhp_new_123sid() {
        return php_new_123sid;
    }

    public void setPhp_new_123sid(String php_new_123sid) {
        this.php_new_123sid = php_new_123sid;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all fifteen fields in declaration order. Nested beans, lists
        // and maps print through their own toString, and a null field prints as the text null.
        return "LivingRoomBean{" +
                "list=" + list +
                ", cp='" + cp + '\'' +
                ", fp='" + fp + '\'' +
                ", title='" + title + '\'' +
                ", uploadlist=" + uploadlist +
                ", uid='" + uid + '\'' +
                ", role=" + role +
                ", cid=" + cid +
                ", areas=" + areas +
                ", jobs=" + jobs +
                ", status='" + status + '\'' +
                ", issc='" + issc + '\'' +
                ", user=" + user +
                ", adwx=" + adwx +
                ", php_new_123sid='" + php_new_123sid + '\'' +
                '}';
    }
}
