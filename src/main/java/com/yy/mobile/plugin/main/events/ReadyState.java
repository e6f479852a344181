/*
 * Immutable holder for one boolean readiness flag, fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

public final class ReadyState {
    private final boolean isReady;

    public ReadyState(final boolean isReady) {
        this.isReady = isReady;
    }

    public boolean getIsReady() {
        return isReady;
    }
}
