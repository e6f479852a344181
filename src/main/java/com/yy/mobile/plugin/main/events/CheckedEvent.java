/*
 * Carries a single checked flag, stored in a final field and returned by getIsChecked.
 */
package com.yy.mobile.plugin.main.events;

public final class CheckedEvent {
    private final boolean mIsChecked;

    public CheckedEvent(boolean mIsChecked){
        this.mIsChecked = mIsChecked;
    }

    public boolean getIsChecked() {
        return mIsChecked;
    }
}
