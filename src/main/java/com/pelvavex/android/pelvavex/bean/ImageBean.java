/*
 * Holder set only by its constructor with a TextView, a str string and three lists; the getters
 * return the stored lists themselves, so a change made through one is seen by every user of the
 * bean.
 */
package com.pelvavex.android.pelvavex.bean;

import android.widget.TextView;

import java.util.List;

public class ImageBean {
    private TextView textView;
    private List<String> src;
    private List<String> substring;
    private String str;
    /**
     * Nothing here checks that src, substring and start have equal sizes.
     */
    private List<Integer> start;

    public ImageBean(TextView textView, List<String> src, List<String> substring, String str, List<Integer> start) {
        this.textView = textView;
        this.src = src;
        this.substring = substring;
        this.str = str;
        this.start = start;
    }

    public TextView getTextView() {
        return textView;
    }

    public List<String> getSrc() {
        return src;
    }

    public List<String> getSubstring() {
        return substring;
    }

    public String getStr() {
        return str;
    }

    public List<Integer> getStart() {
        return start;
    }
}
