/*
 * Groups four longs (result, cid, sid and ts) in that constructor order; note that the result code
 * here is a long, not an int.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultCidSid {
    private final long result;
    private final long cid;
    private final long mSid;
    private final long ts;

    public ResultCidSid(long result, long cid, long sid, long ts) {
        this.result = result;
        this.cid = cid;
        mSid = sid;
        this.ts = ts;
    }

    public long getResult() {
        return result;
    }

    public long getCid() {
        return cid;
    }

    public long getSid() {
        return mSid;
    }

    public long getTs() {
        return ts;
    }
}
