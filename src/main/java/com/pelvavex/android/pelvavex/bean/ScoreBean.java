/*
 * Holds a flag string, one nested ScoreDataBean and a string-to-string map of areas, filled
 * through either constructor or the setters; it is marked Serializable.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.Map;

public class ScoreBean implements Serializable {
    private String flag;
    private ScoreDataBean data;
    /**
     * The map is stored and returned as the same reference, so changes a caller makes through
     * getAreas show up here too.
     */
    private Map<String,String> areas;

    public ScoreBean() {
    }

    public ScoreBean(String flag, ScoreDataBean data, Map<String, String> areas) {
        this.flag = flag;
        this.data = data;
        this.areas = areas;
    }

    @Override
    public String toString() {
        // Null fields print as null, and the map prints through its own toString, for example
        // {north=3}.
        return "ScoreBean{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", areas=" + areas +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ScoreDataBean getData() {
        return data;
    }

    public void setData(ScoreDataBean data) {
        this.data = data;
    }

    public Map<String, String> getAreas() {
        return areas;
    }

    public void setAreas(Map<String, String> areas) {
        this.areas = areas;
    }
}
