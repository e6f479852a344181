/*
 * Process-wide debug switch held in one static boolean, off until setEnabled(true).
 */
package com.yy.mobile.http;

public class DebugFlag {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DebugFlag.enabled = enabled;
    }
}
