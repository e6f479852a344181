/*
 * Immutable event carrying one boolean show flag, exposed through getIsShow.
 */
package com.yy.mobile.plugin.main.events;

public final class ChannelShowEvent {
    private final boolean mIsShow;

    public ChannelShowEvent(boolean mIsShow) {
        this.mIsShow = mIsShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
