/*
 * Mutable event pairing the media entity played for an audience with its current video play
 * status; both fields are public and set by the constructor.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.audience;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.MediaEntity;

/**
 * 进房间观众视频播放状态事件
 */
public class AudienceVideoPlayStatusEvent {

    public MediaEntity videoPlayInfo;

    public VideoPlayStatus playStatus;

    public AudienceVideoPlayStatusEvent(MediaEntity videoPlayInfo, VideoPlayStatus playStatus) {
        this.videoPlayInfo = videoPlayInfo;
        this.playStatus = playStatus;
    }

    @Override
    public String toString() {
        // Both fields pass through string concatenation, so null values print as "null" instead of
        // throwing.
        return "AudienceVideoPlayStatusEvent{" +
                "videoPlayInfo=" + videoPlayInfo +
                ", playStatus=" + playStatus +
                '}';
    }
}
