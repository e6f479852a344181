/*
 * Immutable wrapper around one boolean stored in enabled.
 */
package com.duowan.mobile.entlive.events;

public final class SwitchEvent {

    public final boolean enabled;

    public SwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
