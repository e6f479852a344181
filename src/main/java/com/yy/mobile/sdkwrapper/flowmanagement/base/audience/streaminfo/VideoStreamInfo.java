/*
 * Read-only queries over the current video streams: the app id, list size, whether a uid has a
 * stream, and uid lookups by stream order or mic position.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.streaminfo;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.MediaEntity;

public interface VideoStreamInfo {
    int getVideoAppId();


    /**
     * 当第一条有视频流时，返回第一条视频流的uid，没有返回0.
     */
    long getFirstVideoStreamUid();

    /**
     * 当第二条有视频流，返回第二条视频流的uid，没有返回0.
     */
    long getSecondVideoStreamUid();

    /**
     * 根据麦序获取uid
     */
    long getUidByMicPos(int micPos);

    int getVideoStreamListSize();

    /**
     * 判断某个uid是否有对应的视频流
     */
    boolean hasVideoStream(long uid);

    /**
     * 获取第一麦有视频上麦的Info
     */
    @Nullable MediaEntity getFistMicVideoPlayInfo();

}
