/*
 * Immutable int result code plus three longs: start timestamp, end timestamp and duration.
 */
package com.yy.mobile.plugin.main.model;

public final class TimingResult {
    private final int mResult;
    private final long startTs;
    private final long endTs;
    private final long duration;

    /**
     * Duration is stored as given; it is neither derived from nor checked against endTs minus
     * startTs.
     */
    public TimingResult(int result, long startTs, long endTs, long duration) {
        this.mResult = result;
        this.startTs = startTs;
        this.endTs = endTs;
        this.duration = duration;
    }

    public int getResult() {
        return mResult;
    }

    public long getStartTs() {
        return startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public long getDuration() {
        return duration;
    }
}
