/*
 * Reports the first rendered frame of a VideoPlayer2's MediaPlayer2 to its callback, passing
 * frameTime through unchanged and logging timing steps around the call.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerFirstFrameListener implements MediaPlayer2.FirstFrameListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerFirstFrameListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onFirstFrame(MediaPlayer2 mediaPlayer, int frameTime) {
        // The player's hash code is logged so the firing instance can be matched against other log
        // lines, such as the one written in onPrepared.
        PortStatusInfo.logObject(this.videoPlayer.tag, (Object) ("fyf-------onFirstFrame() call with: player@" + mediaPlayer.hashCode()));
        if (this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onFirstFrame start");
            this.videoPlayer.callback.onFirstFrame(frameTime);
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onFirstFrame end");
        }
    }
}
