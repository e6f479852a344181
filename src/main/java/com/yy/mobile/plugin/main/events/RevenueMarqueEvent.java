/*
 * Holds a single final boolean isShow, set in the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final  class RevenueMarqueEvent {
    private final boolean mIsShow;

    public RevenueMarqueEvent(boolean isShow){
        mIsShow=isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
