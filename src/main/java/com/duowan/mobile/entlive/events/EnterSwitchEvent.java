/*
 * Stores one boolean privately, and gsEnterSwitch returns the value that was passed as isEnabled.
 */
package com.duowan.mobile.entlive.events;

public final class EnterSwitchEvent {

    private final boolean enterSwitch;

    public EnterSwitchEvent(boolean isEnabled) {
        enterSwitch = isEnabled;
    }

    public boolean gsEnterSwitch() {
        return enterSwitch;
    }
}
