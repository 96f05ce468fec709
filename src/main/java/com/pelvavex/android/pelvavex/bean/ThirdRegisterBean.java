/*
 * Shares ThirdLoginBean's data shape; flag is a String, so a success check compares against "1" as
 * text rather than the number 1.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * 第三方注册结果，成功(flag 为 1)时带用户信息
 */
public class ThirdRegisterBean {
    private String flag;
    private String infos;
    private ThirdLoginBean.DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getInfos() {
        return infos;
    }

    public ThirdLoginBean.DataBean getData() {
        return data;
    }
}
