/*
 * Immutable event carrying a single long uid, returned by getUid.
 */
package com.yy.mobile.plugin.main.events;

public final class UserIdEvent {
    private final long mUid;

    public UserIdEvent(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
