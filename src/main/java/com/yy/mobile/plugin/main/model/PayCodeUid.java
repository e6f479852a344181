/*
 * Immutable pair of a code string and a uid, where the uid is kept as a String rather than a
 * number.
 */
package com.yy.mobile.plugin.main.model;

public final class PayCodeUid {
    private final String code;
    private final String mUid;

    public PayCodeUid(String code, String uid) {
        this.code = code;
        mUid = uid;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return mUid;
    }
}
