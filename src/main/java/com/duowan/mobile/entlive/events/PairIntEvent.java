/*
 * Holds two ints, first and second, both fixed at construction.
 */
package com.duowan.mobile.entlive.events;

public final class PairIntEvent {
    public final int first;
    public final int second;

    public PairIntEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
