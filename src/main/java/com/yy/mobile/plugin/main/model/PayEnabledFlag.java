/*
 * Immutable wrapper around one primitive boolean, so isEnabled never returns null and never
 * changes after construction.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Boolean enabled flag holder.
 */
public final class PayEnabledFlag {

    private final boolean enabled;

    public PayEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
