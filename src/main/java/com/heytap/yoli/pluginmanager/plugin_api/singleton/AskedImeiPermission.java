package com.heytap.yoli.pluginmanager.plugin_api.singleton;

/**
 * Whether the phone-state (IMEI) permission was already asked in this process.
 */
public final class AskedImeiPermission {
    public static boolean isAskedImeiPermission = false;

    private AskedImeiPermission() {
    }
}
