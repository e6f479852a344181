package com.yy.mobile.plugin.main.events;

/**
 * The number of subscriptions of one user, as the subscribe core answered it.
 */
public final class SubscribeNumEvent {
    private final long uid;
    private final long count;

    public SubscribeNumEvent(long uid, long count) {
        this.uid = uid;
        this.count = count;
    }

    public long getUid() {
        return uid;
    }

    public long getCount() {
        return count;
    }
}
