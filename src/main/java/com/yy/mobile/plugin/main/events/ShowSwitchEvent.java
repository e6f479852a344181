/*
 * Immutable event with one boolean show flag, fixed when the event is built.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowSwitchEvent {
    private final boolean mIsShow;

    public ShowSwitchEvent(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
