/*
 * Carries one hidden boolean, fixed at construction and returned by isHidden.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Hidden flag
 */
public final class HiddenFlag {
    private final boolean mHidden;

    public HiddenFlag(boolean hidden) {
        this.mHidden = hidden;
    }

    public boolean isHidden() {
        return mHidden;
    }
}
