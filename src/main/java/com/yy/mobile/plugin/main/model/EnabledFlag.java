/*
 * Holds one enabled boolean, set at construction and read through isEnabled.
 */
package com.yy.mobile.plugin.main.model;

public final class EnabledFlag {
    private final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
