/*
 * Wraps one int status code, stored unchanged and never modified after construction.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Status code holder.
 */
public final class PayStatusHolder {

    private final int mStatus;

    public PayStatusHolder(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
