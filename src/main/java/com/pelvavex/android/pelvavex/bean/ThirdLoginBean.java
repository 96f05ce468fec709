/*
 * Login reply holding a flag string, infos text and a DataBean that wraps one UserInfoBean with
 * email, head_img, nickname and phone, all read-only.
 */
package com.pelvavex.android.pelvavex.bean;

public class ThirdLoginBean {
    private String flag;
    private String infos;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getInfos() {
        return infos;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * ThirdRegisterBean and VertifyBindPhoneBean reuse this type for their data field, so a field
     * added or renamed here changes all three replies at once.
     */
    public static class DataBean {
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String email;
            private String head_img;
            private String nickname;
            private String phone;

            public String getEmail() {
                return email;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
