/*
 * Immutable muted flag, fixed when the event is built.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class MuteEvent {
    public final boolean muted;

    public MuteEvent(boolean muted) {
        this.muted = muted;
    }
}
