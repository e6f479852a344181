package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

/**
 * No video stream has come in the channel for a while (posted by NoLiveManager).
 */
public class NoVideoStreamEvent {

    @Override
    public String toString() {
        return "NoVideoStreamEvent{}";
    }
}
