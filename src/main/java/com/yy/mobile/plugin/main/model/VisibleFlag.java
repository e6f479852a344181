/*
 * Carries one visible boolean, fixed at construction and read via getVisible.
 */
package com.yy.mobile.plugin.main.model;

public final class VisibleFlag {
    private final boolean mVisible;

    public VisibleFlag(boolean visible) {
        this.mVisible = visible;
    }

    public boolean getVisible() {
        return mVisible;
    }
}
