/*
 * Pairs a long timeMillis value with a boolean enable flag; both are final and set only through
 * the two-argument constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class TimedToggle {
    private final long timeMillis;
    private final boolean mEnable;

    public TimedToggle(long timeMillis, boolean enable) {
        this.timeMillis = timeMillis;
        this.mEnable = enable;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public boolean getEnable() {
        return mEnable;
    }
}
