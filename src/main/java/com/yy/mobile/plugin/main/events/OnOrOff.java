/*
 * Carries one boolean switch state, fixed at construction, as an event.
 */
package com.yy.mobile.plugin.main.events;

public final class OnOrOff {
    private final boolean onOrOff;

    public OnOrOff(boolean onOrOff) {
        this.onOrOff = onOrOff;
    }

    public boolean getOnOrOff() {
        return onOrOff;
    }
}
