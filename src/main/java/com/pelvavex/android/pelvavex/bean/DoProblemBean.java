/*
 * Holds a flag, a total and a list of DoProlemItemBean rows, with plain getters and setters and a
 * toString that prints each nested row through that row's own toString.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.ArrayList;

public class DoProblemBean {
    private String flag;
    /**
     * total is a String, not a number, so a caller that does arithmetic with it must parse it and
     * handle null or non-numeric text itself.
     */
    private String total;
    /**
     * The list is stored and returned by reference, so edits made through getData() show up in
     * this bean.
     */
    private ArrayList<DoProlemItemBean> data;

    public DoProblemBean() {
    }

    public DoProblemBean(String flag, String total, ArrayList<DoProlemItemBean> data) {
        this.flag = flag;
        this.total = total;
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<DoProlemItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<DoProlemItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DoProblemBean{" +
                "flag='" + flag + '\'' +
                ", total='" + total + '\'' +
                ", data=" + data +
                '}';
    }
}
