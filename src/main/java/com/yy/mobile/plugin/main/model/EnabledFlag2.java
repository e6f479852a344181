/*
 * Immutable wrapper for one boolean, fixed in the constructor and read through getEnabled.
 */
package com.yy.mobile.plugin.main.model;

public final class EnabledFlag2 {
    private final boolean enabled;

    public EnabledFlag2(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
