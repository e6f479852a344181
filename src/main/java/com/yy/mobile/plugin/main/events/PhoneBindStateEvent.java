package com.yy.mobile.plugin.main.events;

/**
 * The phone binding state from the bind check; -1 on a network error.
 */
public final class PhoneBindStateEvent {
    private final int state;

    public PhoneBindStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
