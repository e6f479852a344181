package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus;

/**
 * 视频状态接口注册接口
 */
public interface VideoStatusRegistry {
    /**
     * 注册视频状态监听
     */
    void addVideoStatusListener(VideoStatusListener listener);

    /**
     * 反注册视频状态监听
     */
    void removeVideoStatusListener(VideoStatusListener listener);

}
