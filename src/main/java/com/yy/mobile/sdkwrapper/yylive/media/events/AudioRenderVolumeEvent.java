/*
 * Immutable, non-subclassable record of a render volume level reported for one user id.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public final class AudioRenderVolumeEvent {
    public final long uid;
    public final int volume;
    public AudioRenderVolumeEvent(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
