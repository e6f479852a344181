/*
 * Carries a single primitive enabled flag that cannot be null and never changes once set.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Boolean toggle holder.
 */
public final class PayToggleState {

    private final boolean enabled;

    public PayToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
