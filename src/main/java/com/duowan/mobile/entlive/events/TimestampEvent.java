/*
 * Immutable wrapper around a single long timestamp given at construction.
 */
package com.duowan.mobile.entlive.events;

public final class TimestampEvent {
    public final long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
