/*
 * Carries a single boolean hidden flag that is fixed at construction and read back through
 * getHidden.
 */
package com.yy.mobile.plugin.main.events;

public final class HiddenState {
    private final boolean mHidden;

    public HiddenState(boolean hidden) {
        this.mHidden = hidden;
    }

    public boolean getHidden() {
        return this.mHidden;
    }
}
