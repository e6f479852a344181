package com.heytap.upgrade.util;

import com.heytap.upgrade.log.UpgradeLog;

/**
 * Short forms over UpgradeLog (and so the log set with UpgradeLog.setLogImp): untagged lines go
 * under one tag.
 */
public final class LogUtil {

    private static final String TAG = "Upgrade";

    private LogUtil() {
    }

    public static void log(String message) {
        UpgradeLog.i(TAG, message);
    }

    public static void debug(String message) {
        UpgradeLog.d(TAG, message);
    }

    public static void w(String tag, String message) {
        UpgradeLog.w(tag, message);
    }
}
