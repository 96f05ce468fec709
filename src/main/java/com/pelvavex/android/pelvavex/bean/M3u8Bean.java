/*
 * Wraps a playback response in three fields: a flag string, an M3u8BeanData payload under data,
 * and an infos string, with accessors and a toString.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * @业务描述:M3u8回听的JavaBean
 */
public class M3u8Bean {
    private String flag;

    /**
     * lesson_type : (string) 类型 直播=1回听,2=课程回放
     * length_time : (string) 时长
     * lesson_title : (string) 标题
     * url : (string) url
     */
    private M3u8BeanData data;
    private String infos;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public M3u8BeanData getData() {
        return data;
    }

    public void setData(M3u8BeanData data) {
        this.data = data;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    /**
     * data renders through M3u8BeanData.toString, or as null when it was never set.
     */
    @Override
    public String toString() {
        return "M3u8Bean{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", infos='" + infos + '\'' +
                '}';
    }
}
