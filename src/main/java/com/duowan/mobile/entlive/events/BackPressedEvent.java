package com.duowan.mobile.entlive.events;

/**
 * Posted when a back press was not handled.
 */
public class BackPressedEvent {
    public final boolean handled;

    public BackPressedEvent(boolean handled) {
        this.handled = handled;
    }
}
