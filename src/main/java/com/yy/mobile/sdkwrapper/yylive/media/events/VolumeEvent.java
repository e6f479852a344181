/*
 * Immutable single volume level, with no user id attached.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class VolumeEvent {
    public final int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }
}
