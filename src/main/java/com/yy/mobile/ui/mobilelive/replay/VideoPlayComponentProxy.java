/*
 * Abstracts the video player used by replay: it captures snapshots to a path, seeks by
 * milliseconds, pauses or resumes with a flag for whether the user did it, reports the play status
 * and exposes the replay URL info.
 */
package com.yy.mobile.ui.mobilelive.replay;

import com.yy.mobile.ui.mobilelive.replay.model.ReplayUrlInfo;

/**
 * 视频播放相关的功能
 */
public interface VideoPlayComponentProxy {

    /**
     * 视频截图
     * @return true为截屏操作成功 false为截屏操作失败
     */
    boolean takeSnapshot(String path);

    /**
     * 跳转到指定的毫秒数
     */
    void seekTo(int positionMs);

    /**
     * 暂停播放器
     */
    void pausePlayer(boolean isByUser);

    /**
     * 开始播放器
     */
    void resumePlayer(boolean isByUser);

    /**
     * 获取播放器的播放状态
     */
    int getPlayStatus();

    /**
     * 恢复/暂停播放
     */
    void resumeOrPause(boolean showProgressLayout);


    /**
     * Returns the ReplayUrlInfo model; the interface states no rule about null.
     */
    ReplayUrlInfo getReplayUrlInfo();
}
