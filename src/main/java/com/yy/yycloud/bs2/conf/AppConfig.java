/*
 * Process-wide static holders for the app id, app version, device id and build code. Each is set
 * once and read anywhere without an instance. Values stay null until their setter is called; the
 * build code is a boxed Integer, so getBuildCode returns null before setBuildCode.
 */
package com.yy.yycloud.bs2.conf;

public class AppConfig {

    private static String appId;
    private static String appVersion;
    private static String deviceId;
    private static Integer buildCode;

    public static void setAppId(String appId) {
        AppConfig.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppVersion(String appVersion) {
        AppConfig.appVersion = appVersion;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setDeviceId(String deviceId) {
        AppConfig.deviceId = deviceId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setBuildCode(int buildCode) {
        AppConfig.buildCode = buildCode;
    }

    public static Integer getBuildCode() {
        return buildCode;
    }
}
