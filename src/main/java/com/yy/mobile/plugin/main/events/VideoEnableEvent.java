/*
 * Holds a public, mutable isVideoEnable flag set by the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class VideoEnableEvent {
    public boolean isVideoEnable;

    public VideoEnableEvent(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }

    @Override
    public String toString() {
        // The string form is a fixed label followed by the flag's current value.
        return "IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs{" +
                "isVideoEnable=" + isVideoEnable +
                '}';
    }
}
