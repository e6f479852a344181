/*
 * Immutable holder of a single int status, returned as passed in.
 */
package com.yy.mobile.plugin.main.model;

public final class PayStatusWrapper {
    private final int mStatus;

    public PayStatusWrapper(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
