/*
 * Immutable wrapper around a single boolean, set by the constructor and read by getResult.
 */
package com.yy.mobile.plugin.main.events;

public final class BoolResult {
    private final boolean result;

    public BoolResult(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
