/*
 * Read-only holder of one info object with version, url, explainapp and updateapp strings; with no
 * setters, getInfo and each field may be null.
 */
package com.pelvavex.android.pelvavex.bean;

public class CheckUpdateBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * version is text; compare versions only after parsing, since string order puts "10"
         * before "9".
         */
        private String version;
        private String url;
        private String explainapp;
        private String updateapp;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getExplainapp() {
            return explainapp;
        }

        public String getUpdateapp() {
            return updateapp;
        }
    }
}
