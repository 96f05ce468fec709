/*
 * Reply holding a flag, a list of TitlesBean id and name pairs and a list of NewsListBean items,
 * all read-only and filled reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.List;

public class ZixunInfoBean {
    private String flag;
    private List<TitlesBean> titles;
    private List<NewsListBean> news_list;

    public String getFlag() {
        return flag;
    }

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public static class TitlesBean {
        private String title_id;
        private String title_name;

        public String getTitle_id() {
            return title_id;
        }

        public String getTitle_name() {
            return title_name;
        }
    }

    /**
     * Static and Serializable with only string fields, so a single item can be serialized on its
     * own, for example into an Intent extra, without the outer reply.
     */
    public static class NewsListBean implements Serializable {
        private String news_id;
        private String news_modelid;
        private String news_title;
        /**
         * news_date is raw text; ordering or formatting by date needs parsing by the caller.
         */
        private String news_date;
        private String news_selects;

        public String getNews_id() {
            return news_id;
        }

        public String getNews_modelid() {
            return news_modelid;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNews_date() {
            return news_date;
        }

        public String getNews_selects() {
            return news_selects;
        }
    }
}
