/*
 * Event pairing the info of an audience video with its current play status. Its fields are public
 * and mutable, and toString prints both.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

public class AudienceVideoPlayStatusEvent {
    public VideoPlayInfo videoPlayInfo;
    public VideoPlayStatus playStatus;

    public AudienceVideoPlayStatusEvent(VideoPlayInfo videoPlayInfo, VideoPlayStatus playStatus) {
        this.videoPlayInfo = videoPlayInfo;
        this.playStatus = playStatus;
    }

    @Override
    public String toString() {
        return "AudienceVideoPlayStatusEvent{" +
                "videoPlayInfo=" + videoPlayInfo +
                ", playStatus=" + playStatus +
                '}';
    }
}
