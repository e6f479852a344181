/*
 * Holds one final boolean, enabled, set in the constructor and read by getEnabled.
 */
package com.yy.mobile.plugin.main.model;

public final class EnabledHolder {
    private final boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
