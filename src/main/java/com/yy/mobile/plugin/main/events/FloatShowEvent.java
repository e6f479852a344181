/*
 * Immutable event holding one boolean show flag set by its constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class FloatShowEvent {
    private final boolean mIsShow;

    public FloatShowEvent(boolean show) {
        mIsShow = show;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
