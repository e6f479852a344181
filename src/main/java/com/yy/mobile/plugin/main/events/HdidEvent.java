/*
 * Pairs a long uid with an hdid string, both final and read back through getUid and getHdid.
 */
package com.yy.mobile.plugin.main.events;

public final class HdidEvent {
    private final long mUid;

    private final String hdid;

    public HdidEvent(long mUid, String hdid){
        this.mUid = mUid;
        this.hdid = hdid;
    }

    public long getUid() {
        return mUid;
    }

    public String getHdid() {
        return hdid;
    }
}
