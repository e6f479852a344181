/*
 * Immutable wrapper for one boolean, fixed at construction and returned by getVisible.
 */
package com.yy.mobile.plugin.main.model;

public final class VisibleFlag2 {
    private final boolean visible;

    public VisibleFlag2(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
