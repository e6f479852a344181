/*
 * Carries one boolean visibility flag, final and fixed when the constructor runs.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Visibility flag holder.
 */
public final class PayVisibility {

    private final boolean mIsVisible;

    public PayVisibility(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public boolean isVisible() {
        return mIsVisible;
    }
}
