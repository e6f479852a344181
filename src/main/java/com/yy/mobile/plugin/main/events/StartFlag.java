/*
 * Immutable wrapper for one boolean start flag, read through getIsStart.
 */
package com.yy.mobile.plugin.main.events;

public final class StartFlag {
    private final boolean mIsStart;

    public StartFlag(boolean isStart) {
        this.mIsStart = isStart;
    }

    public boolean getIsStart() {
        return mIsStart;
    }
}
