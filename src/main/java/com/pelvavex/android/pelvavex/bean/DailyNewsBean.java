/*
 * Read-only paged shape: flag, then data with int page, limit and number plus a list of
 * id/title/time entries; strings and the list stay null and the ints stay 0 unless set
 * reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class DailyNewsBean {
    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * page, limit and number read 0 when absent, so guard limit against 0 before dividing by
         * it.
         */
        private int page;
        private int limit;
        private int number;
        private List<InformationListBean> information_list;

        public int getPage() {
            return page;
        }

        public int getLimit() {
            return limit;
        }

        public int getNumber() {
            return number;
        }

        public List<InformationListBean> getInformation_list() {
            return information_list;
        }

        public static class InformationListBean {
            private String id;
            private String title;
            /**
             * time is a string; no format is enforced here.
             */
            private String time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
