/*
 * Immutable triple of long values: result, uid and status. All three share one type, so only the
 * constructor's argument order decides which getter returns which value.
 */
package com.yy.mobile.plugin.main.events;

public final  class ResultUidStatus {
    private final long result;
    private final long mUid;
    private final long status;

    public ResultUidStatus(long result, long uid, long status){
        this.result=result;
        mUid=uid;
        this.status=status;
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
