/*
 * Immutable event carrying the VideoSizeInfo for a decode size change; the reference is fixed at
 * construction and exposed through one getter.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.decode;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;

/**
 * 解码大小变化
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
