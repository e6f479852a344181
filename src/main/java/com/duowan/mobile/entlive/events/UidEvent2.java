/*
 * Carries one long uid in a final public field, set by the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class UidEvent2 {
    public final long mUid;

    public UidEvent2(long uid) {
        mUid = uid;
    }
}
