/*
 * Holds an int result together with a long anchor id and a long timestamp; every field is final
 * and returned unchanged by its getter.
 */
package com.yy.mobile.plugin.main.model;

public final class TimedAnchorResult {
    private final int mResult;
    private final long mAnchorId;
    private final long timestamp;

    public TimedAnchorResult(int result, long anchorId, long timestamp) {
        this.mResult = result;
        this.mAnchorId = anchorId;
        this.timestamp = timestamp;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
