/*
 * Pairs a price string, fixed at construction with no setter, with a selected flag that
 * setSelected can change at any later time.
 */
package com.pelvavex.android.pelvavex.bean;

public class StorePriceBean {
    private String price;
    private boolean selected;

    public StorePriceBean(String price, boolean selected) {
        this.price = price;
        this.selected = selected;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
