package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * Audio capture of the user uid failed with the SDK's error type.
 */
public class AudioCaptureErrorEvent {
    public final long uid;
    public final int errorType;

    public AudioCaptureErrorEvent(long uid, int errorType) {
        this.uid = uid;
        this.errorType = errorType;
    }
}
