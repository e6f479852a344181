/*
 * Immutable wrapper of one boolean show flag, set in the constructor and read through isShow.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Show flag holder.
 */
public final class PayShowFlag {

    private final boolean mIsShow;

    public PayShowFlag(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
