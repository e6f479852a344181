package com.duowan.mobile.entlive.events;

/**
 * Posted when the live activity goes to the background (true) or comes back (false).
 */
public class ActivityBackgroundEvent {
    public final boolean background;
    public final boolean living;

    public ActivityBackgroundEvent(boolean background, boolean living) {
        this.background = background;
        this.living = living;
    }
}
