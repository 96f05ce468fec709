/*
 * Read-only shape: a result string and a list of info entries, each with icon, title, edition,
 * size, content and download strings, all null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class MoreApp {
    private String result;
    private List<InfoBean> info;

    public String getResult() {
        return result;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String icon;
        private String title;
        private String edition;
        /**
         * edition and size are text; compare them only after parsing, since string order puts "10"
         * before "9".
         */
        private String size;
        private String content;
        private String download;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getEdition() {
            return edition;
        }

        public String getSize() {
            return size;
        }

        public String getContent() {
            return content;
        }

        public String getDownload() {
            return download;
        }
    }
}
