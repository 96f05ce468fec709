/*
 * Read-only wrapper whose data holds one sid string; getData and getSid may each return null.
 */
package com.pelvavex.android.pelvavex.bean;

public class GetsidBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sid;

        public String getSid() {
            return sid;
        }
    }
}
