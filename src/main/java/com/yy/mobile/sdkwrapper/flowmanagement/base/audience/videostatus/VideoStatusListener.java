package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus;

/**
 * 视频状态监听接口
 */
public interface VideoStatusListener {

    /**
     * 视频状态发生变化，包含所有状态
     *
     * @param isLive 视频的状态
     */
    void onVideoStatusChange(boolean isLive);


}
