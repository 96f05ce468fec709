/*
 * Models a nested structure: a list of TypedBean entries. Each entry has an int id, one
 * UrllistBean holding path and op strings, and a list of LanmuBean entries with ischild, lanmu_id
 * and lanmu_name. The classes only store and return what they are given. Lists and objects are
 * kept by reference and stay null until set.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class HomePageBean {

    private List<TypedBean> typed;

    public List<TypedBean> getTyped() {
        return typed;
    }

    public void setTyped(List<TypedBean> typed) {
        this.typed = typed;
    }

    /**
     * Declared static so it can be created without an enclosing HomePageBean instance; the same
     * holds for the two classes nested inside it.
     */
    public static class TypedBean {

        /**
         * An int rather than a String, so an entry whose setter never ran reads as 0, not null.
         */
        private int type_job_pid;
        private UrllistBean urllist;
        private List<LanmuBean> lanmu;

        public int getType_job_pid() {
            return type_job_pid;
        }

        public void setType_job_pid(int type_job_pid) {
            this.type_job_pid = type_job_pid;
        }

        public UrllistBean getUrllist() {
            return urllist;
        }

        public void setUrllist(UrllistBean urllist) {
            this.urllist = urllist;
        }

        public List<LanmuBean> getLanmu() {
            return lanmu;
        }

        public void setLanmu(List<LanmuBean> lanmu) {
            this.lanmu = lanmu;
        }

        /**
         * Groups a path and an op string. Neither is combined with the other or checked here.
         */
        public static class UrllistBean {

            private String path;
            private String op;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getOp() {
                return op;
            }

            public void setOp(String op) {
                this.op = op;
            }
        }

        public static class LanmuBean {

            /**
             * Kept as text and never interpreted by this class.
             */
            private String ischild;
            private String lanmu_id;
            private String lanmu_name;

            public String getIschild() {
                return ischild;
            }

            public void setIschild(String ischild) {
                this.ischild = ischild;
            }

            public String getLanmu_id() {
                return lanmu_id;
            }

            public void setLanmu_id(String lanmu_id) {
                this.lanmu_id = lanmu_id;
            }

            public String getLanmu_name() {
                return lanmu_name;
            }

            public void setLanmu_name(String lanmu_name) {
                this.lanmu_name = lanmu_name;
            }
        }
    }
}
