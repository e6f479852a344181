/*
 * Immutable wrapper for one visible flag set once and read by getVisible.
 */
package com.yy.mobile.plugin.main.events;

public final class VisibilityEvent {
    private final boolean mVisible;

    public VisibilityEvent(boolean visible) {
        this.mVisible = visible;
    }

    public boolean getVisible() {
        return mVisible;
    }
}
