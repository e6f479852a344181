/*
 * Answers questions about the current set of video streams: how many there are, the uid at the
 * first, second or a given mic position, whether a uid has a stream, the first mic's play info and
 * the video app id. Every query is forwarded to the VideoStreamCompatImpl instance, so results
 * always reflect the delegate at call time.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.streaminfo.VideoStreamInfoProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.streamcompat.VideoStreamCompatImpl;

/**
 * 视频流查询兼容类
 *
 */
public class StreamCompatManager implements VideoStreamInfoProvider {

    public static StreamCompatManager getInstance() {
        return StreamCompatManagerHolder.INSTANCE;
    }

    /**
     * Resolved once, when the singleton is built. getInstance is declared above this field, but
     * that order has no effect, because instance fields are initialised during construction.
     */
    private VideoStreamInfoProvider streamDelegate = VideoStreamCompatImpl.getInstance();

    private StreamCompatManager() {
    }

    /**
     * 获取当前视频流数
     *
     * @return
     */
    @Override
    public int getVideoStreamListSize() {
        return streamDelegate.getVideoStreamListSize();
    }

    /**
     * 获取第一个视频流的uid
     *
     * @return
     */
    @Override
    public long getFirstVideoStreamUid() {
        return streamDelegate.getFirstVideoStreamUid();
    }

    /**
     * 获取第二个视频流的uid
     *
     * @return
     */
    @Override
    public long getSecondVideoStreamUid() {
        return streamDelegate.getSecondVideoStreamUid();
    }

    /**
     * 根据麦序播放位来获取uid
     *
     * @param streamPos
     * @return
     */
    @Override
    public long getUidByMicPos(int streamPos) {
        // streamPos is forwarded as-is; mapping the position to a uid, and the result for an
        // unknown position, happen in the delegate.
        return streamDelegate.getUidByMicPos(streamPos);
    }

    /**
     * 判断对应的id视频流是否存在
     *
     * @param queryUid
     * @return
     */
    @Override
    public boolean hasVideoStream(long queryUid) {
        return streamDelegate.hasVideoStream(queryUid);
    }

    /**
     * 获取第一个mic的视频播放信息
     *
     * @return
     */
    @Nullable
    @Override
    public VideoPlayInfo getFistMicVideoPlayInfo() {
        // May return null, as the annotation marks, so callers must check before reading the play
        // info.
        return streamDelegate.getFistMicVideoPlayInfo();
    }

    /**
     * 获取视频流的appid
     *
     * @return
     */
    @Override
    public int getVideoAppId() {
        return streamDelegate.getVideoAppId();
    }

    private static class StreamCompatManagerHolder {
        private static final StreamCompatManager INSTANCE
                = new StreamCompatManager();
    }
}
