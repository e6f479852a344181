/*
 * Carries one videoEnable boolean in a public mutable field; toString prints it under an
 * IMediaVideoBasicClient event-args label.
 */
package com.yy.mobile.plugin.main.model;

public final class VideoBasicStopSwitchEvent {
    public boolean videoEnable;

    public VideoBasicStopSwitchEvent(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }

    @Override
    public String toString() {
        return "IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs{isVideoEnable=" + this.videoEnable + '}';
    }
}
