/*
 * Carries only a long uid, final and set once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class PayUidOnly {

    private final long mUid;

    public PayUidOnly(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
