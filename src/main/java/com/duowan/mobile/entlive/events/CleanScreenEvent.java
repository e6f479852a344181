/*
 * Holds one clean-screen flag that is set by the constructor and read through its getter.
 */
package com.duowan.mobile.entlive.events;

public class CleanScreenEvent {

    /**
     * The false initializer is always overwritten, because the only constructor assigns this
     * field.
     */
    private boolean cleanScreen = false;

    public CleanScreenEvent(boolean cleanScreen) {
        this.cleanScreen = cleanScreen;
    }

    public boolean getCleanSceen() {
        return cleanScreen;
    }

}
