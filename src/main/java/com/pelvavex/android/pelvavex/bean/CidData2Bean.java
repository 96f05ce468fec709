/*
 * Read-only holder of one data object with cid, map, two zhibo time strings and lesson_title; with
 * no setters, every field is null unless set reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

public class CidData2Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cid;
        private String map;
        /**
         * The zhibo start and end times are unparsed strings, so any ordering or duration check
         * must parse them first.
         */
        private String zhibo_start_time;
        private String zhibo_end_time;
        private String lesson_title;

        public String getCid() {
            return cid;
        }

        public String getMap() {
            return map;
        }

        public String getZhibo_start_time() {
            return zhibo_start_time;
        }

        public String getZhibo_end_time() {
            return zhibo_end_time;
        }

        public String getLesson_title() {
            return lesson_title;
        }
    }
}
