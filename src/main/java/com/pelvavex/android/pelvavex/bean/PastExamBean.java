/*
 * Read-only shape: total as text, an ArrayList of Datas entries, and two string-to-string maps,
 * years and areas.
 */
package com.pelvavex.android.pelvavex.bean;

import com.pelvavex.android.pelvavex.view.Datas;

import java.util.ArrayList;
import java.util.Map;

public class PastExamBean {
    private String total;
    private ArrayList<Datas> data;
    /**
     * years and areas may be null, and their iteration order depends on the Map type they are
     * filled with.
     */
    private Map<String, String> years;
    private Map<String, String> areas;

    public String getTotal() {
        return total;
    }

    public ArrayList<Datas> getData() {
        return data;
    }

    public Map<String, String> getYears() {
        return years;
    }

    public Map<String, String> getAreas() {
        return areas;
    }
}
