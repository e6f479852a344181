/*
 * Holds an app update's version, name, target URL and an optional tip with an id and title.
 */
package com.heytap.mid_kit.common.bean;

public class AppUpdateInfo {
    public String version;
    public String name;
    public String targetUrl;
    public UpdateTip tip;
    public static class UpdateTip {
        public String id;
        public String title;
    }
}
