/*
 * Wraps one boolean that is fixed at construction, so it travels as a single immutable value.
 */
package com.garvato.flag;

public final class BooleanFlagHolder {
    private final boolean enabled;

    public BooleanFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
