/*
 * Immutable wrapper around one boolean flag set by its constructor.
 */
package com.duowan.mobile.entlive.events;

public final class BooleanEvent {

    public final boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }
}
