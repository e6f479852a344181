/*
 * Process-wide on/off flag held in a static field; it starts enabled and changes only through
 * enable and disable.
 */
package com.yy.yycloud.bs2.conf;

public class FeatureSwitch {

    private static boolean enabled = true;

    public static void enable() {
        FeatureSwitch.enabled = true;
    }

    public static void disable() {
        FeatureSwitch.enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
