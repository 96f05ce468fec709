/*
 * Serializable mutable record of four strings (id, title, media_length, zhibo_end_time), each
 * written through its setter.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it, and copies serialized earlier no longer deserialize.
 */
public class LatestLive implements Serializable {
    private String id;
    private String title;
    /**
     * media_length and zhibo_end_time are unparsed strings.
     */
    private String media_length;
    private String zhibo_end_time;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia_length() {
        return media_length;
    }

    public void setMedia_length(String media_length) {
        this.media_length = media_length;
    }

    public String getZhibo_end_time() {
        return zhibo_end_time;
    }

    public void setZhibo_end_time(String zhibo_end_time) {
        this.zhibo_end_time = zhibo_end_time;
    }
}
