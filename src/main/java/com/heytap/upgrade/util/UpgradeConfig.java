package com.heytap.upgrade.util;

import android.content.Context;

/**
 * Process-wide settings of the upgrade check, set through UpgradeManager2.
 */
public class UpgradeConfig {

    public static boolean DEBUG = false;

    /** Debug switch handed to the server with setDebugConfig. */
    public static int SERVER_DECISION = 0;

    public static String PACKAGE_NAME = "";

    /** Log level handed to UpgradeManager.setDebugMode. */
    public static int LOG_LEVEL = 0;

    /** Writes a message from the app into the upgrade log. */
    public static void logMessage(String info) {
        LogUtil.log(info);
    }

    private static String sRootServiceUrl = "";

    public static void setRootServiceUrl(String url) {
        sRootServiceUrl = url == null ? "" : url;
    }

    /**
     * The address the check is sent to: the one given to setRootServerUrl, empty until then.
     */
    public static String getRequestUrl(Context context) {
        return sRootServiceUrl;
    }
}
