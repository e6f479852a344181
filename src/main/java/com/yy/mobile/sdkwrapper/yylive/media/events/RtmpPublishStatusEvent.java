package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * The RTMP publish status of the app appId changed to status.
 */
public class RtmpPublishStatusEvent {
    public final int appId;
    public final int status;

    public RtmpPublishStatusEvent(int appId, int status) {
        this.appId = appId;
        this.status = status;
    }
}
