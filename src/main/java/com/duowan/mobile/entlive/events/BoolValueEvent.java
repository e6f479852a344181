/*
 * Wraps one boolean value in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class BoolValueEvent {
    public final boolean value;

    public BoolValueEvent(boolean value) {
        this.value = value;
    }
}
