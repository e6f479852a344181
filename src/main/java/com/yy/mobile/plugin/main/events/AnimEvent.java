/*
 * Immutable wrapper around one boolean, set at construction and returned by getAnim.
 */
package com.yy.mobile.plugin.main.events;

public final class AnimEvent {
    private final boolean anim;

    public AnimEvent(boolean anim) {
        this.anim = anim;
    }

    public boolean getAnim() {
        return anim;
    }
}
