/*
 * Wraps one long value in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class LongEvent {
    public final long longValue;

    public LongEvent(long longValue) {
        this.longValue = longValue;
    }
}
