package com.yy.yylivekit.services.policy;

/**
 * A interval policy which can repeat for [#count] times.
 *
 */

public class CountedIntervalPolicy implements IntervalPolicy {

    /**
     * Interval between repeat actions
     */
    private final long intervalMs;
    private int remainingCount;

    public CountedIntervalPolicy(int count, long intervalMs) {
        // Counts of zero or less become 1, so at least one action is allowed.
        this.remainingCount = count > 0 ? count : 1;
        this.intervalMs = intervalMs;
    }

    @Override
    public long intervalMillis() {
        return intervalMs;
    }

    @Override
    public boolean consumeOnce() {
        // With count 3, calls return true, true, then false; later calls stay false.
        remainingCount--;
        return remainingCount > 0;
    }
}
