/*
 * Adds a numeric from_gid and a string from_vid to the fields it inherits from ShowReportInfo.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

/**
 * Show report info for the detail page
 */
public class DetailShowReportInfo extends ShowReportInfo {

    /**
     * If never set, from_gid reads as 0 and from_vid as null.
     */
    private long from_gid;
    private String from_vid;


    public long getFrom_gid() {
        return from_gid;
    }

    public void setFrom_gid(long from_gid) {
        this.from_gid = from_gid;
    }

    public String getFrom_vid() {
        return from_vid;
    }

    public void setFrom_vid(String from_vid) {
        this.from_vid = from_vid;
    }
}
