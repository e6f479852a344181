/*
 * Pairs a long uid with a string extension map, both private and final; getExtend returns the same
 * map instance that was passed in.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class UserExtendEvent {
    private final long mUid;
    private final Map<String, String> mExtend;

    public UserExtendEvent(long uid, Map<String, String> extend) {
        mUid = uid;
        mExtend = extend;
    }

    public long getUid() {
        return mUid;
    }

    public Map<String, String> getExtend() {
        return mExtend;
    }
}
