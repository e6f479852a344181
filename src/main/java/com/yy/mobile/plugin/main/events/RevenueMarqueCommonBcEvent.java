/*
 * Immutable carrier of one boolean isShow value, returned by getIsShow.
 */
package com.yy.mobile.plugin.main.events;

public final  class RevenueMarqueCommonBcEvent {
    private final boolean mIsShow;

    public RevenueMarqueCommonBcEvent(boolean isShow){
        mIsShow=isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
