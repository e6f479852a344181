/*
 * Forwards a MediaPlayer2's cache progress to a VideoPlayer2's callback, wrapping the percent call
 * in timing log steps.
 */
package com.valsaro.media.view;

import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerCachingListener implements MediaPlayer2.CacheListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerCachingListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onCachingUpdate(MediaPlayer2 mediaPlayer, int percent) {
        // Only positive values are passed on; a percent of 0 or less, or a missing callback, drops
        // the update.
        if (percent > 0 && this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onCachingUpdate start");
            this.videoPlayer.callback.onCachingUpdate(percent);
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onCachingUpdate end");
        }
    }

    @Override
    public void onCachingUpdatePos(int playedSecond) {
        // In the same way, a played-second value of 0 or less is not forwarded.
        if (playedSecond > 0 && this.videoPlayer.callback != null) {
            this.videoPlayer.callback.onCachingUpdatePos(playedSecond);
        }
    }
}
