/*
 * Process-wide static switches; StatOptions.apply overwrites sendEnabled and uploadEnabled.
 */
package com.heytap.statistics.config;

public class StatConfig {

    public static boolean sendEnabled;

    public static boolean uploadEnabled = true;

    public static String cachedValue;

    private StatConfig() {
    }

}
