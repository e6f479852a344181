/*
 * Read-only lookups on the current channel's video streams, by mic position or by uid, plus the
 * stream count and the player's app id.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.streaminfo;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

/**
 * getFistMicVideoPlayInfo is nullable, while the uid getters return primitives and cannot return
 * null.
 */
public interface VideoStreamInfoProvider {

    /**
     * 根据麦位位置-获取对应uid
     *
     * @param where 麦位位置
     */
    long getUidByMicPos(int where);

    /**
     * 获取当前频道第一路视频的uid
     */
    long getFirstVideoStreamUid();

    /**
     * 获取当前频道第二路视频的uid
     */
    long getSecondVideoStreamUid();

    /**
     * 获取第一行麦位对应的视频流
     * @return VideoPlayInfo
     */
    @Nullable
    VideoPlayInfo getFistMicVideoPlayInfo();

    /**
     * 判断是否有对应uid的视频流
     */
    boolean hasVideoStream(long uid);

    /**
     * 获取视频轨道数
     */
    int getVideoStreamListSize();

    /**
     * 获取视频播放容器的appId
     */
    int getVideoAppId();
}
