/*
 * Returns two fixed version strings: getVersion returns the code, and the deprecated
 * getLegacyVersion returns the name.
 */
package com.heytap.live;

public class VersionInfo {
    private static final String VERSION_CODE = "1";

    private static final String VERSION_NAME = "1";

    public static String getVersion() {
        return VERSION_CODE;
    }

    @Deprecated
    public static String getLegacyVersion() {
        return VERSION_NAME;
    }
}
