/*
 * Read-only holder for a cid string, a nested user record and two string lists; with no setters or
 * constructor, its fields can be filled only reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class RoomDataBean {
    private String cid;
    private UserBean user;
    private List<String> cp;
    private List<String> fp;

    public String getCid() {
        return cid;
    }

    public UserBean getUser() {
        return user;
    }

    public List<String> getCp() {
        return cp;
    }

    public List<String> getFp() {
        return fp;
    }

    /**
     * Distinct from the top-level UserBean in the same package; its two counts are kept as
     * strings, so any arithmetic needs parsing first.
     */
    public static class UserBean {
        private String flowernum;
        private String goldnum;

        public String getFlowernum() {
            return flowernum;
        }

        public String getGoldnum() {
            return goldnum;
        }
    }
}
