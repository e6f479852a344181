/*
 * Public registration point for video-status listeners. Add and remove calls are forwarded
 * unchanged to the VideoStatusEventHandler instance, which owns the listener list and delivers the
 * status events. No state is kept here.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videostatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus.VideoStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus.VideoStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus.VideoStatusRegistry;

/**
 * 视频状态获取
 * 提供对外的监听设置
 */

public class VideoStatusManager implements VideoStatusRegistry {
    private static final String TAG = "VideoStatusEventHandler";

    /**
     * Typed as VideoStatusRegistry and fetched once at construction, so every registration lands
     * in the same handler instance.
     */
    private VideoStatusRegistry videoStatusDelegate = VideoStatusEventHandler.getInstance();

    /**
     * 添加监听
     *
     * @param videoStatusListener
     */
    @Override
    public void addVideoStatusListener(VideoStatusListener videoStatusListener) {
        // Duplicate handling and notification order follow the delegate's rules.
        videoStatusDelegate.addVideoStatusListener(videoStatusListener);
    }

    /**
     * 移出监听
     *
     * @param videoStatusListener
     */
    @Override
    public void removeVideoStatusListener(VideoStatusListener videoStatusListener) {
        videoStatusDelegate.removeVideoStatusListener(videoStatusListener);
    }

    private VideoStatusManager() {
    }

    public static VideoStatusManager getInstance() {
        return VideoStatusManagerHolder.INSTANCE;
    }

    private static class VideoStatusManagerHolder {
        /**
         * Built lazily by the JVM the first time getInstance touches this holder class.
         */
        public static VideoStatusManager INSTANCE = new VideoStatusManager();
    }
}
