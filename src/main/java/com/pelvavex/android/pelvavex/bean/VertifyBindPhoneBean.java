/*
 * One type serves both the phone check and the bind reply; data uses ThirdLoginBean's shape and
 * stays null unless it is filled.
 */
package com.pelvavex.android.pelvavex.bean;

/**
 * 第三方账号：手机号是否已注册(flag 为 1)、绑定结果，绑定成功时带用户信息
 */
public class VertifyBindPhoneBean {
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
