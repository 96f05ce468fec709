/*
 * Outer class with one empty nested static DataBean; neither holds any data.
 */
package com.pelvavex.android.pelvavex.bean;

public class OrderConfirmBean {
    public static class DataBean {
    }
}
