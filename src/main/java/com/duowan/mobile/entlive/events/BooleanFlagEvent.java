/*
 * Carries one boolean in a public final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class BooleanFlagEvent {
    public final boolean flag;

    public BooleanFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
