/*
 * Wraps a single boolean, named enabled, that is fixed when the object is built.
 */
package com.yy.mobile.plugin.main.model;

public final class BooleanResult {
    private final boolean enabled;

    public BooleanResult(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
