package com.heytap.upgrade.util;

/**
 * Messages that are written only while UpgradeConfig.DEBUG is on.
 */
public class DebugLog {

    public static void debugMsg(String message) {
        if (UpgradeConfig.DEBUG) {
            LogUtil.debug(message);
        }
    }
}
