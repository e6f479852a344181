/*
 * Immutable pair of ints returned in constructor order, e.g. new IntPairEvent(3, 7) gives
 * getFirstValue 3 and getSecondValue 7.
 */
package com.yy.mobile.plugin.main.model;

public final class IntPairEvent {
    private final int first;
    private final int second;

    public IntPairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirstValue() {
        return first;
    }

    public int getSecondValue() {
        return second;
    }
}
