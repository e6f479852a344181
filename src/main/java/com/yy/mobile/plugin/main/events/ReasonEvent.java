/*
 * Wraps one int reason, fixed at construction and returned by getReason.
 */
package com.yy.mobile.plugin.main.events;

public final class ReasonEvent {
    private final int reason;

    public ReasonEvent(int reason){
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
