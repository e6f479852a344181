/*
 * Immutable wrapper for a single int width value set at construction.
 */
package com.yy.mobile.plugin.main.model;

public final class WidthHolder {
    private final int mWidth;

    public WidthHolder(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getWidth() {
        return mWidth;
    }
}
