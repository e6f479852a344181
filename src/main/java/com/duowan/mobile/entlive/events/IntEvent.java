/*
 * Wraps a single int value, fixed when the event is created.
 */
package com.duowan.mobile.entlive.events;

public final class IntEvent {
    public final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
