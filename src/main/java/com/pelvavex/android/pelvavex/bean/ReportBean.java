/*
 * Serializable response shape: data holds an info summary (commit_time, average, times) and a list
 * of bodys, and a top-level collected list of strings sits beside it. Each bodys entry has a
 * bodyname, an int q_percent and a q_list of entries with three id and type strings. Every nested
 * class also implements Serializable, which Java serialization of the whole tree needs; the lists
 * serialize only if the List objects filling them do.
 */
package com.pelvavex.android.pelvavex.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable {
    private DataBean data;
    /**
     * collected sits beside data, not inside it, so it is read with getCollected rather than
     * through getData.
     */
    private List<String> collected;

    public DataBean getData() {
        return data;
    }

    public List<String> getCollected() {
        return collected;
    }

    public static class DataBean implements Serializable {
        private InfoBean info;
        private List<BodysBean> bodys;

        public InfoBean getInfo() {
            return info;
        }

        public List<BodysBean> getBodys() {
            return bodys;
        }

        public static class InfoBean implements Serializable {
            private String commit_time;
            /**
             * average and times are strings, so parse them before arithmetic.
             */
            private String average;
            private String times;

            public String getCommit_time() {
                return commit_time;
            }

            public String getAverage() {
                return average;
            }

            public String getTimes() {
                return times;
            }
        }

        public static class BodysBean implements Serializable {
            private String bodyname;
            /**
             * q_percent is an int, so a missing value reads as 0 and a fractional value cannot be
             * held.
             */
            private int q_percent;
            private List<QListBean> q_list;

            public String getBodyname() {
                return bodyname;
            }

            public int getQ_percent() {
                return q_percent;
            }

            public List<QListBean> getQ_list() {
                return q_list;
            }

            public static class QListBean implements Serializable {
                private String q_id;
                private String q_type;
                private String question_id;

                public String getQ_id() {
                    return q_id;
                }

                public String getQ_type() {
                    return q_type;
                }

                public String getQuestion_id() {
                    return question_id;
                }
            }
        }
    }
}
