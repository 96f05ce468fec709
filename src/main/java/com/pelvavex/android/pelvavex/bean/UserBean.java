/*
 * Profile reply holding flag and infos strings plus a DataBean of head_portrait, nickname, email,
 * phone and user_id, all read-only and filled reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class UserBean {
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
     * Its field names differ from ThirdLoginBean's UserInfoBean, e.g. head_portrait here versus
     * head_img there, so the two types are not interchangeable.
     */
    public static class DataBean {
        private String head_portrait;
        private String nickname;
        private String email;
        private String phone;
        private String user_id;

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
