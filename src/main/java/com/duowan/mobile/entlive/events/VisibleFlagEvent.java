package com.duowan.mobile.entlive.events;

/**
 * Carries one boolean visible flag in a final public field.
 */
public final class VisibleFlagEvent {
    public final boolean visible;

    public VisibleFlagEvent(boolean visible) {
        this.visible = visible;
    }
}
