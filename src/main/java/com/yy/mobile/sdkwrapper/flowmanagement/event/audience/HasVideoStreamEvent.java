package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

/**
 * A video stream has come in the channel after NoVideoStreamEvent (posted by NoLiveManager).
 */
public class HasVideoStreamEvent {

    @Override
    public String toString() {
        return "HasVideoStreamEvent{}";
    }
}
