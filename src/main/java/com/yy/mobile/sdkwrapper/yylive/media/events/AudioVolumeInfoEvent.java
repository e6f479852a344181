/*
 * Immutable record of a volume level for one user id, shaped like the render volume event.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class AudioVolumeInfoEvent {

    public final long uid;
    public final int volume;

    public AudioVolumeInfoEvent(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
