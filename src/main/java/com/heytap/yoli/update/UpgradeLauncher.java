/*
 * Gives one entry point for automatic and manual upgrade checks, each passed on to
 * UpgradeMonitorService unchanged.
 */
package com.heytap.yoli.update;

import android.content.Context;

public class UpgradeLauncher {
    public static void startAutoCheck(Context context, String dir) {
        UpgradeMonitorService.startAutoCheck(context, dir);
    }

    public static void startManualCheck(Context context, String dir) {
        UpgradeMonitorService.startManualCheck(context, dir);
    }
}
