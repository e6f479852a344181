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
