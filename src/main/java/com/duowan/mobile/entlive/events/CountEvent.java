/*
 * Carries a single int count in a public final field.
 */
package com.duowan.mobile.entlive.events;

public final class CountEvent {
    public final int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
