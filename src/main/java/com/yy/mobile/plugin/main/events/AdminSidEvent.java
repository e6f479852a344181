/*
 * Holds three long values: an admin uid, a cid and a sid. All are fixed at construction and
 * exposed through getters.
 */
package com.yy.mobile.plugin.main.events;

public final class AdminSidEvent {
    private final long adminUid;
    private final long cid;
    private final long mSid;

    public AdminSidEvent(long adminUid, long cid, long mSid){
        this.adminUid = adminUid;
        this.cid = cid;
        this.mSid = mSid;
    }

    public long getAdminUid() {
        return adminUid;
    }

    public long getCid() {
        return cid;
    }

    /**
     * Reads the mSid field; callers use getSid, not getMSid.
     */
    public long getSid() {
        return mSid;
    }
}
