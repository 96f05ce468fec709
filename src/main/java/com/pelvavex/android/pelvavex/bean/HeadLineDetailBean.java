/*
 * Read-only shape: flag plus data with news_title, news_date, news_url, info text, and image and
 * table lists. ImgBean and TabBean have the same fields as DailyBean's nested types of the same
 * names but are separate classes, so an instance of one cannot be used where the other is
 * expected.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class HeadLineDetailBean {
    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String news_title;
        /**
         * news_date is an unparsed string.
         */
        private String news_date;
        private String news_url;
        private String info;
        private List<ImgBean> img;
        private List<TabBean> tab;

        public String getNews_title() {
            return news_title;
        }

        public String getNews_date() {
            return news_date;
        }

        public String getNews_url() {
            return news_url;
        }

        public String getInfo() {
            return info;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public List<TabBean> getTab() {
            return tab;
        }

        public static class ImgBean {
            private String imgkey;
            private String src;

            public String getImgkey() {
                return imgkey;
            }

            public String getSrc() {
                return src;
            }
        }

        public static class TabBean {
            private String ref;
            private String xy;
            /**
             * Inner lists may differ in length since nothing fixes a width, so index both levels
             * with bounds checks.
             */
            private List<List<String>> info;

            public String getRef() {
                return ref;
            }

            public String getXy() {
                return xy;
            }

            public List<List<String>> getInfo() {
                return info;
            }
        }
    }
}
