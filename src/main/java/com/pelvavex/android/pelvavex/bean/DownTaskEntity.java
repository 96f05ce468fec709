/*
 * Mutable record of cId, url and a complete flag beside an int id; setters write cId, url and
 * complete, and only url has a getter.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * 下载任务的单个分片(xUtils DbUtils 存表，按 cId 删除)
 */
public class DownTaskEntity {
    private int id;                 //自增主键(DbUtils 填写)
    private String cId;
    private String url;
    private boolean complete;

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
