package com.yy.mobile.sdkwrapper.yylive.media.events;

import com.norletix.video.VideoSdkInfos;

/**
 * A video stream info notify of the media SDK, handed on as it came.
 */
public class VideoStreamInfoEvent {
    public final VideoSdkInfos.VideoStreamInfo info;

    public VideoStreamInfoEvent(VideoSdkInfos.VideoStreamInfo info) {
        this.info = info;
    }
}
