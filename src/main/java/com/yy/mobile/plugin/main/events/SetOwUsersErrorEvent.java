package com.yy.mobile.plugin.main.events;

/**
 * Carries the exception of a failed owner-rights request.
 */
public final  class SetOwUsersErrorEvent {
    private final Exception payload;

    public SetOwUsersErrorEvent(Exception payload) {
        this.payload = payload;
    }

    public Exception getE() {
        return payload;
    }
}
