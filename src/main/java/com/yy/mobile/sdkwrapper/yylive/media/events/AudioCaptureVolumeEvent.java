/*
 * Immutable single volume value, with no uid attached.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class AudioCaptureVolumeEvent {
    public final int volume;

    public AudioCaptureVolumeEvent(int volume) {
        this.volume = volume;
    }
}
