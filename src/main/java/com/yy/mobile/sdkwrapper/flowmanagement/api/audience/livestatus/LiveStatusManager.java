/*
 * Answers audience room-state questions, such as which co-host layout is active, whether preview
 * is paused and whether the first mic pushes a phone stream. Each question is forwarded to the
 * AudienceMetadataManagerImpl instance. It keeps no state of its own, so every answer is whatever
 * the delegate reports at the moment of the call.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.livestatus;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.metadata.AudienceMetadataManagerImpl;

/**
 * 观众sdk直播状态
 */
public class LiveStatusManager implements com.yy.mobile.sdkwrapper.flowmanagement.base.audience.state.AudienceStateQuery {

    /**
     * Fetched once, when this singleton is constructed, and reused for every query after that.
     */
    private com.yy.mobile.sdkwrapper.flowmanagement.base.audience.state.AudienceStateQuery statusDelegate = AudienceMetadataManagerImpl.getInstance();


    public static LiveStatusManager getInstance() {
        return LiveStatusManagerHolder.INSTANCE;
    }

    private LiveStatusManager() {

    }

    /**
     * 是否是8视窗主播间
     *
     * @return
     */
    @Override
    public boolean isGreedyFaceLianMai() {
        return statusDelegate.isGreedyFaceLianMai();
    }

    /**
     * 是否是心跳轮盘主播间
     *
     * @return
     */
    @Override
    public boolean isTransLianmai() {
        return statusDelegate.isTransLianmai();
    }

    /**
     * 是否是篮球主播间
     *
     * @return
     */
    @Override
    public boolean isBasketBallLianMai() {
        return statusDelegate.isBasketBallLianMai();
    }

    /**
     * 是否是比分主播间
     *
     * @return
     */
    @Override
    public boolean isOppositeScoreLianMai() {
        return statusDelegate.isOppositeScoreLianMai();
    }

    /**
     * 是否是竟技
     *
     * @return
     */
    @Override
    public boolean isArenaLive() {
        return statusDelegate.isArenaLive();
    }

    /**
     * 是否暂停预览
     *
     * @return
     */
    @Override
    public boolean isAnchorPreviewStop() {
        return statusDelegate.isAnchorPreviewStop();
    }

    /**
     * 主播是否推手机流
     * @return
     */
    @Nullable
    @Override
    public Boolean isFirstMicMobileLiveStreaming() {
        // A boxed Boolean marked @Nullable and returned unchanged from the delegate. Callers must
        // check for null before unboxing, or they risk a NullPointerException.
        return statusDelegate.isFirstMicMobileLiveStreaming();
    }

    /**
     * The holder idiom: the JVM initialises this class on the first getInstance call, so exactly
     * one instance is created, lazily and thread-safely.
     */
    private static class LiveStatusManagerHolder {
        private static final LiveStatusManager INSTANCE
                = new LiveStatusManager();
    }
}
