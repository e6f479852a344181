/*
 * Wraps a single long timeMillis value, set once and read through getTimeMillis.
 */
package com.yy.mobile.plugin.main.model;

public final class TimeOnly {
    private final long timeMillis;

    public TimeOnly(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
