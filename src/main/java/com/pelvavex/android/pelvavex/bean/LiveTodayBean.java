/*
 * Holds a flag string, an infos string and a list of DataBean items, each set and read as given.
 * The list is kept by reference and is null until set.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class LiveTodayBean {

    private String flag;
    private String infos;
    private List<DataBean> data;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getInfos() {
        return infos;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

}
