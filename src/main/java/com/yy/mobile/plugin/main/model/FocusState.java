/*
 * Immutable wrapper for a single boolean, set at construction and returned by getHasFocus.
 */
package com.yy.mobile.plugin.main.model;

public final class FocusState {
    private final boolean mHasFocus;

    public FocusState(boolean mHasFocus) {
        this.mHasFocus = mHasFocus;
    }

    public boolean getHasFocus() {
        return mHasFocus;
    }
}
