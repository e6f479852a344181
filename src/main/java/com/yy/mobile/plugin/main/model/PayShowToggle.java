/*
 * Holds one boolean show value for the pay UI, final and set once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Toggle holder for pay UI.
 */
public final class PayShowToggle {

    private final boolean mIsShow;

    public PayShowToggle(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
