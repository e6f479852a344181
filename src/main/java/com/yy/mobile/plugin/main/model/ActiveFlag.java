/*
 * Carries a single boolean, fixed when constructed and read back through isActive.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Active flag
 */
public final class ActiveFlag {
    private final boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
