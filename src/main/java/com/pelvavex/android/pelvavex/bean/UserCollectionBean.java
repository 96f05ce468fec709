/*
 * Pairs a flag with one UserCollectionDataBean and exposes both through getters and setters with
 * no checks.
 */
package com.pelvavex.android.pelvavex.bean;

public class UserCollectionBean {
    private String flag;
    private UserCollectionDataBean data;

    public UserCollectionBean() {
    }

    /**
     * Stores the given data reference as it is, so null is accepted and later changes to that
     * object show through getData.
     */
    public UserCollectionBean(String flag, UserCollectionDataBean data) {
        this.flag = flag;
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public UserCollectionDataBean getData() {
        return data;
    }

    public void setData(UserCollectionDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserCollectionBean{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                '}';
    }
}
