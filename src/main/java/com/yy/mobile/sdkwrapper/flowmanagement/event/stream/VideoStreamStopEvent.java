package com.yy.mobile.sdkwrapper.flowmanagement.event.stream;

/**
 * The video stream of the given anchor has stopped.
 */
public class VideoStreamStopEvent {
    private final long uid;

    public VideoStreamStopEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "VideoStreamStopEvent{uid=" + uid + '}';
    }
}
