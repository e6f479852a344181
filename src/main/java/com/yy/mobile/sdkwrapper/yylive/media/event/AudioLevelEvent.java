/*
 * Immutable record of one volume reading, tied to the user with this uid.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioLevelEvent {
    public final long uid;
    public final int volume;

    public AudioLevelEvent(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
