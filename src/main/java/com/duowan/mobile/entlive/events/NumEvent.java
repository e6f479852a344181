/*
 * Immutable wrapper around a single int number set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class NumEvent {
    public final int mNum;

    public NumEvent(int num) {
        mNum = num;
    }
}
