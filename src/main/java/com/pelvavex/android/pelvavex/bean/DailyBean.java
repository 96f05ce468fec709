/*
 * Read-only response shape: a flag plus one data object holding a current information entry, a
 * list of earlier entries by title and publish_time, and an ad image/url pair. The information
 * entry carries id, title, time, examsubject and info text along with image and table lists; each
 * table holds a ref, an xy string and a nested list of strings. No level has setters or
 * constructors, so every field and list stays null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class DailyBean {
    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InformationBean information;
        /**
         * This list may be null as well as empty; check for both before iterating.
         */
        private List<HistoryInformationListBean> history_information_list;
        private AdBean ad;

        public InformationBean getInformation() {
            return information;
        }

        public List<HistoryInformationListBean> getHistory_information_list() {
            return history_information_list;
        }

        public AdBean getAd() {
            return ad;
        }

        public static class AdBean {
            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class HistoryInformationListBean {
            private String title;
            private String publish_time;

            public String getTitle() {
                return title;
            }

            public String getPublish_time() {
                return publish_time;
            }
        }

        public static class InformationBean {
            private String id;
            private String title;
            /**
             * publish_time is an unparsed string.
             */
            private String publish_time;
            private String examsubject;
            private String info;
            /**
             * img and tab are separate lists; nothing here ties their sizes or order to each other
             * or to info.
             */
            private List<ImgBean> img;
            private List<TabBean> tab;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getExamsubject() {
                return examsubject;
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
                 * Outer entries may hold different numbers of strings, since nothing fixes a
                 * width; for [["a","b"],["c"]], get(1).get(1) throws IndexOutOfBoundsException.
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
}
