package com.yy.mobile.plugin.main.events;

/**
 * Posted when the anchor tag query fails, with its error code.
 */
public final class AnchorTagErrorEvent {
    private final int result;

    public AnchorTagErrorEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
