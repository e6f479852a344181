package com.yy.yylivekit.services.policy;

/**
 * A interval policy which always repeat
 *
 */

public class AlwaysRepeatPolicy implements IntervalPolicy {

    /**
     * Interval between repeat actions
     */
    private final long interval;

    public AlwaysRepeatPolicy(long interval) {
        this.interval = interval;
    }

    @Override
    public long intervalMillis() {
        return interval;
    }

    @Override
    public boolean consumeOnce() {
        // Never runs out: every call reports a remaining repeat and keeps no count.
        return true;
    }
}
