/*
 * Carries one boolean open state, fixed at construction, as an event.
 */
package com.yy.mobile.plugin.main.events;

public final class OpenState {
    private final boolean isOpen;

    public OpenState(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getIsOpen() {
        return isOpen;
    }
}
