/*
 * Immutable wrapper around one boolean held in toggled.
 */
package com.duowan.mobile.entlive.events;

public final class ToggleEvent {

    public final boolean toggled;

    public ToggleEvent(boolean toggled) {
        this.toggled = toggled;
    }
}
