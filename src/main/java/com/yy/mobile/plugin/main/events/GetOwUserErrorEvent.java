package com.yy.mobile.plugin.main.events;

/**
 * Carries the exception of a failed owner-rights request.
 */
public final  class GetOwUserErrorEvent {

    private final Exception payload;

    public GetOwUserErrorEvent(Exception payload) {
        this.payload = payload;
    }

    public Exception getE() {
        return payload;
    }
}
