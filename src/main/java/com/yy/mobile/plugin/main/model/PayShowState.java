/*
 * Carries one final boolean show state; it cannot change after the constructor sets it.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Show state holder.
 */
public final class PayShowState {
    private final boolean mIsShow;

    public PayShowState(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
