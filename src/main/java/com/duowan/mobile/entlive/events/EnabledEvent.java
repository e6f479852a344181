/*
 * Immutable wrapper around a single enabled flag.
 */
package com.duowan.mobile.entlive.events;

public final class EnabledEvent {

    public final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
