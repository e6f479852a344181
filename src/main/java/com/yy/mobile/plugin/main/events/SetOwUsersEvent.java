/*
 * Immutable record of an int status code, a status message, and three longs: uid, top cid and sub
 * cid.
 */
package com.yy.mobile.plugin.main.events;

public final  class SetOwUsersEvent {
    private final int mStatusCode;
    private final String statusMsg;
    private final long mUid;
    private final long mTopCid;
    private final long mSubCid;
    /**
     * The three long parameters share one type, so swapping uid, top or sub still compiles but
     * puts the wrong values behind the getters.
     */
    public SetOwUsersEvent(int code, String msg, long uid, long top, long sub){
        mStatusCode=code;
        statusMsg=msg;
        mUid=uid;
        mTopCid=top;
        mSubCid=sub;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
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
}
