/*
 * Carries one int value in a public final field.
 */
package com.duowan.mobile.entlive.events;

public final class IntValueEvent {
    public final int value;

    public IntValueEvent(int value) {
        this.value = value;
    }
}
