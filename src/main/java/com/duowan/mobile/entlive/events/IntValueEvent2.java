/*
 * Wraps a single int value in a final field assigned by the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class IntValueEvent2 {
    public final int value;

    public IntValueEvent2(int value) {
        this.value = value;
    }
}
