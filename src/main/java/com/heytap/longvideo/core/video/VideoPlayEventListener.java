package com.heytap.longvideo.core.video;

import com.heytap.longvideo.core.entity.VideoDetailBean;

/**
 * 视频的播放信息监听器
 */
public interface VideoPlayEventListener {

    /**
     * 开始播放事件
     */
    void videoStartPlayingEvent();

    /**
     * 视频播放的清晰度或是播放地址变化了
     *
     * @param oldVideo 旧的视频信息
     * @param newVideo 新的视频信息
     */
    void videoPlayingSourceChangeEvent(VideoDetailBean oldVideo, VideoDetailBean newVideo);

    /**
     * 视频播放结束事件
     */
    void videoPlayEndEvent();

    /**
     * 视频播放10s的回调
     */
    void videoPlayingAfterTenSecondEvent();

    /**
     * 播放完成，播放下一个视频
     *
     * @param currentIndex 当前播放选集位置
     */
    void playingNextVideo(int currentIndex);

}
