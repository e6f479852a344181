package com.yy.mobile.plugin.main.events;

/**
 * The server's answer to the anchor's abandon-preview request; result 0 is success.
 */
public final class AnchorAbandonPredictEvent {
    private final int result;

    public AnchorAbandonPredictEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
