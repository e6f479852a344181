/*
 * Declares the callbacks through which a player controller reports loading, errors, control
 * visibility, playback end, download and full-screen requests and play-time statistics to its
 * host.
 */
package com.heytap.yoli.detail.ui.controller;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public interface PlayerControlListener {
    void onLoadingChange(boolean isLoading);

    void onError(int error_code, ExoPlaybackException playbackException);

    void onControlVisibilityChange(int visibility);

    void onNormalEnd();

    void onPlayedEnd();

    void onDispatchDownload();

    void onDispatchSetPlayWhenReady(boolean playWhenReady);

    void onDispatchFullScreen();

    void onNetAbnormalCancel();

    void onFullScreenLandEnd();

    /**
     * One report carries the video info, the played duration, the last play start and end
     * timestamps and an action code.
     */
    void onReportPlayTime(FeedsVideoInterestInfo feeds_video_info, long playDuration, long last_play_start_ts, long last_play_end_ts, int play_action);

    void onPlayerPrepared();
}
