/*
 * Immutable pair of an int value and a reason string; the constructor stores both unchanged, null
 * included.
 */
package com.yy.mobile.plugin.main.events;

public final class CanReasonInfo {
    private final int can;
    private final String reason;

    public CanReasonInfo(int can, String reason) {
        this.can = can;
        this.reason = reason;
    }

    public int getCan() {
        return can;
    }

    public String getReason() {
        return reason;
    }
}
