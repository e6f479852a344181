/*
 * Static, process-wide holder for the app key, device UUID, host package name and SDK version, all
 * filled by initSdkconfig. The getters that follow build action names by prefixing fixed
 * identifiers with the package name. Before initialization, the key and UUID read as empty strings
 * and the version as null.
 */
package com.duowan.qa.ybug.config;

import android.content.Context;

import com.duowan.qa.ybug.util.DeviceUtils;

public class SdkConfig {

    private static String appkey = "";
    private static String uuid = "";
    /**
     * Unlike the key and UUID, it has no initial value, so it stays null until initSdkconfig runs.
     */
    private static String packageName;
    private static String sdkTag = "";
    private static String version;

    public static void initSdkconfig(Context context, String appid, String package_Name, String sdk_version) {
        appkey = appid;
        uuid = DeviceUtils.getUuid(context);
        packageName = package_Name;
        version = sdk_version;
    }

    public static String getAppkey() {
        return appkey;
    }

    public static String getVersion() {
        return version;
    }

    public static String getUuid() {
        return uuid;
    }


    /**
     * Example: package "a.b" gives "a.b.com.duowan.qa.ybug.fab.cancel"; before initSdkconfig, the
     * prefix is the text "null".
     */
    public static String getStringCancel() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.cancel");
    }

    public static String getStringConfirm() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.confirm");
    }

    public static String getStringPortal() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.portal");
    }

    public static String getStringReport() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.report");
    }


    public static String getStringRestartLog() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.restart.log");
    }

    public static String getStringCaptureImageWithTag() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.captureimagewithtag");
    }

    public static String getStringCaptureImageWithTagFinished() {
        return String.format("%s.%s", packageName, "com.duowan.qa.ybug.fab.captureimagewithtagfinished");
    }

}
