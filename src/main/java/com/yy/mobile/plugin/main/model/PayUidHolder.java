/*
 * Immutable wrapper of one long uid, returned unchanged by getUid.
 */
package com.yy.mobile.plugin.main.model;

public final class PayUidHolder {
    private final long uid;

    public PayUidHolder(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
