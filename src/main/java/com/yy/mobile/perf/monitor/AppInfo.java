/*
 * Holds the application, app id and app version as static fields that PerfMonitor's constructor
 * sets and PerfUtils reads through the getters.
 */
package com.yy.mobile.perf.monitor;

import android.app.Application;

public class AppInfo {
    static Application application;
    static String appId;
    static String appVersion;

    public static Application getApplication() {
        return application;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
