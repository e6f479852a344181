/*
 * Static getters return fixed version strings for the live tab module.
 */
package com.heytap.yolilivetab.base;

public class LiveTabVersion {
    private static final String VERSION = "1";
    private static final String VERSION_NAME = "1";

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Returns VERSION_NAME, which currently equals the value getVersion returns.
     */
    @Deprecated
    public static String getLegacyVersion() {
        return VERSION_NAME;
    }
}
