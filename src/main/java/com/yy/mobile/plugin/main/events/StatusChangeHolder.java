/*
 * Immutable holder of one int status, returned unchanged by getStatus.
 */
package com.yy.mobile.plugin.main.events;

public final  class StatusChangeHolder {
    private final int mStatus;

    public StatusChangeHolder(int status){
        mStatus=status;
    }

    public int getStatus() {
        return mStatus;
    }
}
