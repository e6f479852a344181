/*
 * Event carrying a single final boolean show flag, set only by the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowToggleEvent {
    private final boolean mIsShow;

    public ShowToggleEvent(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
