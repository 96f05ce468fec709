/*
 * Holds a region code and name and orders regions by the upper-case first letter of the name's
 * pinyin.
 */
package com.pelvavex.android.pelvavex.bean;

import com.pelvavex.android.pelvavex.utils.PinYinUtil;

public class JsonBean implements Comparable<JsonBean> {

    private String region_code;
    private String region_name;

    private String pinyin;

    public String getPinyin() {
        // Requires a non-empty region_name, or substring throws. Names starting with 长 or 重 give C
        // and 厦 gives X, e.g. 重庆 gives C. Any other name takes PinYinUtil's first letter,
        // uppercased.
        if (region_name.substring(0, 1).equals("长") || region_name.substring(0, 1).equals("重")) {
            return "C";
        } else if (region_name.substring(0, 1).equals("厦")) {
            return "X";
        } else {
            pinyin = PinYinUtil.getPinYin(region_name).substring(0, 1).toUpperCase();
        }
        return pinyin;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    @Override
    public int compareTo(JsonBean another) {//首字母的比较
        return this.getPinyin().compareTo(another.getPinyin());
    }
}
