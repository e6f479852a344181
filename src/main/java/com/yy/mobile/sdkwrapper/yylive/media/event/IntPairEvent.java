/*
 * Immutable pair of two ints whose meaning this class does not fix.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class IntPairEvent {
    public final int first;
    public final int second;

    public IntPairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
