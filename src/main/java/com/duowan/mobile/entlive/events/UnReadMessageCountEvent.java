package com.duowan.mobile.entlive.events;

/**
 * Posted with the number of unread private messages.
 */
public class UnReadMessageCountEvent {
    private final int count;

    public UnReadMessageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
