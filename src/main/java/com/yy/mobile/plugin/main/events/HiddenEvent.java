/*
 * Immutable wrapper for a single hidden flag, fixed when the object is built.
 */
package com.yy.mobile.plugin.main.events;

public final class HiddenEvent {
    private final boolean mHidden;

    public HiddenEvent(boolean hidden) {
        this.mHidden = hidden;
    }

    public boolean getHidden() {
        return mHidden;
    }
}
