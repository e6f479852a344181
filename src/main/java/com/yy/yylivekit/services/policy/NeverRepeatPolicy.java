package com.yy.yylivekit.services.policy;

/**
 * A interval policy which never repeat
 *
 */

public class NeverRepeatPolicy implements IntervalPolicy {

    /**
     * Interval between repeat actions
     */
    private final long intervalMs;

    public NeverRepeatPolicy(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public long intervalMillis() {
        return intervalMs;
    }

    @Override
    public boolean consumeOnce() {
        // No repeats remain from the first call; the interval is only returned, never counted.
        return false;
    }
}
