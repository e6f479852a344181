/*
 * Callbacks that a player engine uses to drive the playback UI: loading, playing, replay, error
 * and no-network views, progress and ad timing, and timed events near the start and end of
 * playback.
 */
package com.heytap.longvideo.core.video;

/**
 * 视频播放状态回调接口
 */
public interface VideoPlayUiListener {

    void showVideoLoadingView();

    void showVideoPlayingView();

    void showVideoReplayView();

    void showTipInMobileNetworkView();

    void showLoadingTip();

    void updateVideoPlayProgressBar();

    void showVideoNoNetworkView();

    /**
     * ExoVideoPlayer passes the playback exception's text here, from both of its error callbacks.
     */
    void showVideoLoadingErrorView(String msg);

    void setVideoTotalTime(long totalTime);

    /**
     * ExoVideoPlayer calls this on the first ready state after each setVideoPlay, passing the
     * player's duration.
     */
    void initVideoPlayingEvent(long totalTime);

    void initVideoPlayAdEvent(final int adTotalTime);

    void updateVideoAdTime(int currentTime);

    void videoPlayingEndFiveSecondEvent();

    void videoPlayingAfterTenSecondEvent();

    void videoPlayEndEvent();

    void videoAdPlatEndEvent();

    /**
     * 视频播放暂停
     */
    void videoPlayPauseEvent();

    /**
     * 视频清晰度改变
     *
     * @param definitionType 清晰度
     */
    void showVideoLegibilityChangeTip(final int definitionType);

    /**
     * 更新加载视频提示百分比
     *
     * @param percent 加载百分比
     */
    void updateVideoLoadingPercent(final int percent);

}
