/*
 * Carries a success flag, an int code and an int retryAfter value, each fixed at construction and
 * returned by its getter.
 */
package com.yy.mobile.plugin.main.model;

public final class RetryResult {
    private final boolean success;
    private final int mCode;
    private final int retryAfter;

    public RetryResult(boolean success, int mCode, int retryAfter) {
        this.success = success;
        this.mCode = mCode;
        this.retryAfter = retryAfter;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getCode() {
        return mCode;
    }

    public int getRetryAfter() {
        return retryAfter;
    }
}
