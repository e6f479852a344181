/*
 * Immutable holder of one long uid, returned by getUid.
 */
package com.yy.mobile.plugin.main.events;

public final  class UidHolder {
    private final long mUid;

    public UidHolder(long uid){
        mUid=uid;
    }

    public long getUid() {
        return mUid;
    }
}
