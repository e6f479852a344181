package com.yy.mobile.plugin.main.events;

/**
 * The phone binding state from a plain check; -1 on a network error.
 */
public final class PhoneBindCheckEvent {
    private final int state;

    public PhoneBindCheckEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
