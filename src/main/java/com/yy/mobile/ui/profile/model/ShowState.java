/*
 * An immutable holder for one shown or hidden flag, fixed at construction.
 */
package com.yy.mobile.ui.profile.model;

public class ShowState {

    private final boolean mIsShow;

    public ShowState(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
