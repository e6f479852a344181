/*
 * Bundles one int and one long value, both final and set once.
 */
package com.duowan.mobile.entlive.events;

public final class IntLongEvent {
    public final int intValue;
    public final long longValue;

    public IntLongEvent(int intValue, long longValue) {
        this.intValue = intValue;
        this.longValue = longValue;
    }
}
