/*
 * Immutable wrapper for one boolean switch value, set once at construction.
 */
package com.garvato.switcher;

public final class SwitchHolder {


    private final boolean openSwitch;

    public SwitchHolder(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }

    public boolean getOpenSwitch() {
        return openSwitch;
    }
}
