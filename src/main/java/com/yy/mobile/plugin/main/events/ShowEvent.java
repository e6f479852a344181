/*
 * Holds a single boolean show value set once and returned by getShow.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowEvent {
    private final boolean show;

    public ShowEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
