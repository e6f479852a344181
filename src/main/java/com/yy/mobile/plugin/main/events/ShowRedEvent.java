/*
 * Carries one showRed boolean, set in the constructor and read through getShowRed.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowRedEvent {
    private final boolean showRed;

    public ShowRedEvent(boolean showRed){
        this.showRed = showRed;
    }

    public boolean getShowRed() {
        return showRed;
    }
}
