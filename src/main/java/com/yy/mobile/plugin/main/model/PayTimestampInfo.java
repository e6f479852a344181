/*
 * Groups a timestamp, a uid and a count, all as long values fixed at construction; no unit or
 * range is checked for the timestamp or count.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Info object for timestamp flows.
 */
public final class PayTimestampInfo {

    private final long timestamp;
    private final long mUid;
    private final long count;

    public PayTimestampInfo(long timestamp, long uid, long count) {
        this.timestamp = timestamp;
        mUid = uid;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUid() {
        return mUid;
    }

    public long getCount() {
        return count;
    }
}
