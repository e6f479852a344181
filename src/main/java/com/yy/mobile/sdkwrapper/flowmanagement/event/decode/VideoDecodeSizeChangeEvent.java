/*
 * Immutable event carrying the size info of a video whose decoded resolution changed; toString
 * includes that info for logging.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.event.decode;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;

/**
 * 视频解码分辨率变化
 */
public class VideoDecodeSizeChangeEvent {
    private final VideoSizeInfo videoSizeInfo;

    public VideoDecodeSizeChangeEvent(VideoSizeInfo videoSizeInfo) {
        this.videoSizeInfo = videoSizeInfo;
    }

    public VideoSizeInfo getVideoSizeInfo() {
        return videoSizeInfo;
    }

    @Override
    public String toString() {
        return "VideoDecodeSizeChangeEvent{" +
                "videoSizeInfo=" + videoSizeInfo +
                '}';
    }
}
