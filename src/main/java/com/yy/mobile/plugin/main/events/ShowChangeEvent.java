/*
 * Immutable wrapper for one show flag, fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowChangeEvent {
    private final boolean show;

    public ShowChangeEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
