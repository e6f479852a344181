package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

/**
 * 获取视频播放状态的注册接口
 *
 */
public interface VideoPlayStatusManager {
    /**
     * 注册视频播放状态监听
     */
    void addVideoPlayStatusListener(VideoPlayStatusListener listener);

    /**
     * 注册视频播放状态监听到链表头部
     */
    void addVideoPlayStatusListenerToHead(VideoPlayStatusListener listener);

    /**
     * 反注册视频播放状态监听
     */
    void removeVideoPlayStatusListener(VideoPlayStatusListener listener);

    /**
     * 获取视频播放状态
     *
     * @param uid uid
     * @return 视频播放状态，没有记录时返回VideoPlayStatus.STOP
     */
    VideoPlayStatus getVideoPlayStatus(long uid);


    /**
     * 所有的视频都是停止的？
     *
     * @return true，所有的视频都是停止的；
     * false，出现了一个视频不是停止状态
     */
    boolean isAllVideoStop();
}
