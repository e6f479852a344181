package com.yy.mobile.plugin.main.events;

/**
 * Posted when adding or removing anchor tags fails, with its error code.
 */
public final class AnchorTagInputErrorEvent {
    private final int result;

    public AnchorTagInputErrorEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
