/*
 * Wraps a single final int status, assigned in the constructor and read through getStatus.
 */
package com.yy.mobile.plugin.main.events;

public final  class StatusHolder {
    private final int mStatus;

    public StatusHolder(int status){
        mStatus=status;
    }

    public int getStatus() {
        return mStatus;
    }
}
