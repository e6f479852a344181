/*
 * Wraps one boolean hidden flag, fixed at construction and read by isHidden.
 */
package com.yy.mobile.plugin.main.model;

public final class VisibilityInfo {
    private final boolean mHidden;

    public VisibilityInfo(boolean mHidden) {
        this.mHidden = mHidden;
    }

    public boolean isHidden() {
        return mHidden;
    }
}
