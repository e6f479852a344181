package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream;

/**
 * The stream-stop event under its rxbus name; subscribers of the event.stream type receive it too.
 */
public class VideoStreamStopEvent extends com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamStopEvent {

    public VideoStreamStopEvent(long uid) {
        super(uid);
    }
}
