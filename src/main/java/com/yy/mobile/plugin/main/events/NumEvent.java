/*
 * Wraps a single long number as a typed event object.
 */
package com.yy.mobile.plugin.main.events;

public final class NumEvent {
    private final long num;

    public NumEvent(long num) {
        this.num = num;
    }

    public long getNum() {
        return num;
    }
}
