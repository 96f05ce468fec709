/*
 * Immutable wrapper around one search term, fixed by the constructor with no setter.
 */
package com.pelvavex.android.pelvavex.bean;

public class SearchHistoryBean {
    private String name;

    public SearchHistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
