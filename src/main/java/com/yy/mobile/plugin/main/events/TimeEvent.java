/*
 * Wraps a single int time value as a typed event.
 */
package com.yy.mobile.plugin.main.events;

public final class TimeEvent {
    private final int time;

    public TimeEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
