/*
 * Receives playback callbacks from a small-video player. It covers the load, play, pause, stop and
 * end stages, buffering, cache and progress updates, errors, repeat plays and the decoded video
 * size, with sizes given as floats.
 */
package com.yy.mobile.sdkwrapper.player.vod;

/**
 * Playback events of a small-video (vod) player, handed to BaseSmallVideoPlayer.setPlayerCallback.
 * Times are in milliseconds.
 */
public interface PlayerCallback {

    void onVideoLoadStart();

    void onVideoLoadFinished();

    void onVideoPlayerPosition(int position, int times, int maxTimes, int totalTime);

    void onVideoPlayStart();

    void onTotalTime(int totalTime);

    void onProgressUpdate(int total, int current);

    void onBuffering();

    void onCacheUpdate(int cache);

    void onError(int errorCode);

    void onRepeatlyPlayVideo(long time);

    void onPlayEnd();

    void onVideoPlayPause();

    void onPlayVideoSize(float width, float height);

    void onVideoPlayStop();

    void onVideoPlaying();
}
