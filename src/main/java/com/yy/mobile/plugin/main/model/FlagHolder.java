/*
 * Immutable wrapper around a single boolean enabled value, read through getEnabled.
 */
package com.yy.mobile.plugin.main.model;

public final class FlagHolder {
    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
