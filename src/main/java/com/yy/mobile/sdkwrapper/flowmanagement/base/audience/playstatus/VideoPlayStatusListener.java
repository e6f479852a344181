package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

/**
 * For a mixed stream this is called once for each participant in the layout.
 */
public interface VideoPlayStatusListener {

    /**
     * 视频播放状态回调
     *
     * @param playInfo   播放的视频信息
     * @param playStatus 播放状态
     */
    void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus playStatus);
}
