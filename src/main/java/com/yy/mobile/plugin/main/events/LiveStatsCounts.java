/*
 * Immutable subset of the LiveStatisticsResult numbers: the result code, time length, ballot count
 * and guest count, without ids or messages.
 */
package com.yy.mobile.plugin.main.events;

public final class LiveStatsCounts {
    private final int mResult;
    private final long timeLength;
    private final long ballotCount;
    private final long guestCount;

    /**
     * The three long arguments share a type, so the compiler cannot catch them when they are
     * passed in the wrong order.
     */
    public LiveStatsCounts(int result, long timeLength, long ballotCount, long guestCount) {
        this.mResult = result;
        this.timeLength = timeLength;
        this.ballotCount = ballotCount;
        this.guestCount = guestCount;
    }

    public int getResult() {
        return mResult;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public long getBallotCount() {
        return ballotCount;
    }

    public long getGuestCount() {
        return guestCount;
    }
}
