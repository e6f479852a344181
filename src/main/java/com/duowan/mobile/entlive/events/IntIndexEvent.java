/*
 * Carries one int index in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class IntIndexEvent {
    public final int index;

    public IntIndexEvent(int index) {
        this.index = index;
    }
}
