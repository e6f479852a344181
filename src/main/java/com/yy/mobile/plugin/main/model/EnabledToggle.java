/*
 * Stores a single final enabled boolean; same shape as EnabledFlag but a separate type, so the two
 * are not interchangeable.
 */
package com.yy.mobile.plugin.main.model;

// Enabled/disabled toggle
public final class EnabledToggle {
    private final boolean enabled;

    public EnabledToggle(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
