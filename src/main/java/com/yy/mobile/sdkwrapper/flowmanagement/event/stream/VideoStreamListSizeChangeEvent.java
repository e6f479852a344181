/*
 * Event carrying the new number of entries in the video stream list, held in a public mutable int
 * field.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.event.stream;

/**
 * 视频流集合数量变化通知
 */
public class VideoStreamListSizeChangeEvent {

    public int videoStreamListSize;

    public VideoStreamListSizeChangeEvent(int videoStreamListSize) {
        this.videoStreamListSize = videoStreamListSize;
    }

    @Override
    public String toString() {
        return "VideoStreamListSizeChangeEvent{" +
                "videoStreamListSize=" + videoStreamListSize +
                '}';
    }
}
