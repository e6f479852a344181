/*
 * Event holding the current number of video streams in a public mutable int, set by the
 * constructor and printed by toString.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream;

/**
 * 当前视频流大小改变事件
 *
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
