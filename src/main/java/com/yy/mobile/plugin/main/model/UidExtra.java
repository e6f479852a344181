/*
 * Immutable pair of strings, a uid and an extra value; here the uid is kept as a String rather
 * than a number.
 */
package com.yy.mobile.plugin.main.model;

public final class UidExtra {
    private final String mUid;
    private final String extra;

    public UidExtra(String mUid, String extra) {
        this.mUid = mUid;
        this.extra = extra;
    }

    public String getUid() {
        return mUid;
    }

    public String getExtra() {
        return extra;
    }
}
