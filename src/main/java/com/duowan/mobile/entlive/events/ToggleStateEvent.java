/*
 * Holds a single boolean flag, public and final, set once.
 */
package com.duowan.mobile.entlive.events;

public final class ToggleStateEvent {
    public final boolean flag;

    public ToggleStateEvent(boolean flag) {
        this.flag = flag;
    }
}
