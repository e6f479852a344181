/*
 * Immutable flag telling whether the user with the given uid is muted.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioMuteEvent {
    public final long uid;
    public final boolean muted;

    public AudioMuteEvent(long uid, boolean muted) {
        this.uid = uid;
        this.muted = muted;
    }
}
