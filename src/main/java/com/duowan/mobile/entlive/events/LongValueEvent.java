/*
 * Immutable wrapper around one long, stored in the timestamp field.
 */
package com.duowan.mobile.entlive.events;

public final class LongValueEvent {

    public final long timestamp;

    public LongValueEvent(long time) {
        timestamp = time;
    }
}
