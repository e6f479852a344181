package com.yy.mobile.plugin.main.events;

/**
 * Posted on every anchor auth response; authResult is true only for a passed auth.
 */
public final class AnchorAuthResultEvent {
    private final boolean authResult;

    public AnchorAuthResultEvent(boolean authResult) {
        this.authResult = authResult;
    }

    public boolean getAuthResult() {
        return authResult;
    }
}
