package com.yy.mobile.plugin.main.model;

/**
 * Lightweight wrapper to carry uid.
 */
public final class PayUidWrapper {

    private final long uid;

    /**
     * Only holds the uid; it is not validated, so zero or negatives pass.
     */
    public PayUidWrapper(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
