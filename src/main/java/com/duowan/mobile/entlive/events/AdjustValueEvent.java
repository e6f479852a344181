/*
 * Immutable holder for one long value, set once in the constructor and read back through
 * getAdjustVal.
 */
package com.duowan.mobile.entlive.events;

/**
 * <p>Description: 通知调整的值
 */
public final class AdjustValueEvent {

    /**
     * 调整的值
     */
    private final long adjustValue;

    public AdjustValueEvent(long adjustValue) {
        this.adjustValue = adjustValue;
    }

    public long getAdjustVal() {
        return adjustValue;
    }
}
