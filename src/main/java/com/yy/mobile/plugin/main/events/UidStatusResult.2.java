package com.yy.mobile.plugin.main.events;

public final  class UidStatusResult {
    private final long result;
    private final long mUid;
    private final long status;

    /**
     * All three values are long, so callers must keep the order result, uid, status; swaps still
     * compile.
     */
    public UidStatusResult(long result, long uid, long status) {
        this.result = result;
        mUid = uid;
        this.status = status;
    }

    public long getResult() {
        return result;
    }

    public long getUid() {
        return mUid;
    }

    public long getStatus() {
        return status;
    }
}
