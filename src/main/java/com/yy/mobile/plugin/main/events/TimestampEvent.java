/*
 * Immutable holder of a timestamp kept as a String, not parsed or checked.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 时间
 *
 */
public final class TimestampEvent {

    private final String timestamp;

    public TimestampEvent(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
