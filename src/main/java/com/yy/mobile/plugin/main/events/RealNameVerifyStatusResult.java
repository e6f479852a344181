/*
 * Immutable value with three fields fixed at construction; none is checked, so uid and status are
 * kept as given even when errCode reports a failure.
 */
package com.yy.mobile.plugin.main.events;

/**
 * One user's real-name certificate status, with the response-wide error code.
 */
public final class RealNameVerifyStatusResult {
    private final int errCode;
    private final long uid;
    private final int status;

    public RealNameVerifyStatusResult(int errCode, long uid, int status) {
        this.errCode = errCode;
        this.uid = uid;
        this.status = status;
    }

    public int getErrCode() {
        return errCode;
    }

    public long getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
