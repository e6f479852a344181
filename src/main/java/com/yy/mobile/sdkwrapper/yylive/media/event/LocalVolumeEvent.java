package com.yy.mobile.sdkwrapper.yylive.media.event;

/**
 * One volume value with no uid attached, unlike AudioVolumeEvent.
 */
public class LocalVolumeEvent {
    public final int volume;

    public LocalVolumeEvent(int volume) {
        this.volume = volume;
    }
}
