/*
 * Immutable result holding a uid and a success value, both as strings rather than numbers or
 * booleans.
 */
package com.yy.mobile.plugin.main.events;

public final class UidResult {
    /**
     * yy uid
     */
    private final String mUid;

    private final String  success;

    /**
     * @param uid yy uid
     */
    public UidResult(String uid, String success) {
        mUid = uid;
        this.success = success;
    }

    /** yy uid */
    public String getUid() {
        return mUid;
    }

    public String getSuccess() {
        return success;
    }
}
