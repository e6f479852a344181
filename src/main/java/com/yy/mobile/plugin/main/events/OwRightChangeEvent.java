/*
 * Immutable record of a uid, a top cid, a sub cid and a boolean owRights flag. The three longs
 * share one type, so only the constructor's argument order (id, top, sub) keeps them apart.
 */
package com.yy.mobile.plugin.main.events;

public final  class OwRightChangeEvent {
    private final long mUid;
    private final long mTopCid;
    private final long mSubCid;
    private final boolean owRights;
    public OwRightChangeEvent(long id,long top,long sub,boolean isOw){
        mUid=id;
        mTopCid=top;
        mSubCid=sub;
        owRights=isOw;
    }

    public long getUid() {
        return mUid;
    }

    public long getTopCid() {
        return mTopCid;
    }

    public long getSubCid() {
        return mSubCid;
    }

    public boolean getOwRights() {
        return owRights;
    }
}
