package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

/**
 * Play state of a video stream as the audience sees it.
 */
public enum VideoPlayStatus {
    LOADING,
    PLAYING,
    STOP
}
