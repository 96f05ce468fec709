/*
 * Wraps a flag and one StoreDataBean, set through the constructor or the setters.
 */
package com.pelvavex.android.pelvavex.bean;

public class StoreBean {
    private String flag;
    private StoreDataBean data;

    public StoreBean() {
    }

    public StoreBean(String flag, StoreDataBean data) {
        this.flag = flag;
        this.data = data;
    }

    @Override
    public String toString() {
        // StoreDataBean has no toString of its own, so data prints as its class name and hash
        // code, or as null if unset.
        return "StoreBean{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public StoreDataBean getData() {
        return data;
    }

    public void setData(StoreDataBean data) {
        this.data = data;
    }
}
