/*
 * greenDAO entity of a Long id and a title, with an all-fields constructor and an empty one.
 */
package com.pelvavex.android.pelvavex.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 面授搜索历史(greenDAO 实体，表 HISTORY_SEARCH_BEAN)
 */
@Entity
public class HistorySearchBean {
    /**
     * A boxed Long lets id stay null before insert, leaving the key for the database to assign.
     */
    @Id
    private Long id;
    private String title;

    public HistorySearchBean(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public HistorySearchBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
