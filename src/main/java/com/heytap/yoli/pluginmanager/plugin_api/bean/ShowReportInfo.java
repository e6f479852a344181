/*
 * Data holder pairing a category string with a list of ShowParams records, each carrying a group
 * id, a vid string and three long values for duration, max duration and event time. The params
 * list starts as an empty ArrayList, so getParams is not null on a fresh instance and items can be
 * added to it directly.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.util.ArrayList;
import java.util.List;

public class ShowReportInfo {

    private String category;
    private List<ShowParams> params = new ArrayList<>();

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, not a copy, so anything a caller adds or removes shows up in
     * this object.
     */
    public List<ShowParams> getParams() {
        return params;
    }

    /**
     * Replaces the list reference outright, so passing null makes later getParams calls return
     * null.
     */
    public void setParams(List<ShowParams> params) {
        this.params = params;
    }

    public static class ShowParams {

        /**
         * Every numeric field is a primitive long defaulting to 0, so an unset value cannot be
         * told apart from a real zero.
         */
        private long group_id;
        private String vid;
        private long duration;
        private long max_duration;
        private long event_time;

        public long getGroup_id() {
            return group_id;
        }

        public void setGroup_id(long group_id) {
            this.group_id = group_id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getMax_duration() {
            return max_duration;
        }

        public void setMax_duration(long max_duration) {
            this.max_duration = max_duration;
        }

        public long getEvent_time() {
            return event_time;
        }

        public void setEvent_time(long event_time) {
            this.event_time = event_time;
        }
    }

}
