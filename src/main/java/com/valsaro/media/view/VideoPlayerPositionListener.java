/*
 * Turns a MediaPlayer2's position ticks into position and played-time updates on a VideoPlayer2's
 * callback, wrapping each update in timing log steps.
 */
package com.valsaro.media.view;

import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerPositionListener implements MediaPlayer2.OnPositionUpdateListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerPositionListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onUpdatePosition(int curPos) {
        // Ticks are ignored unless the current state is 4, so no position or played time is
        // reported in any other state.
        if (this.videoPlayer.currentState != 4) {
            return;
        }
        if (this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onUpdatePosition start");
            this.videoPlayer.callback.onUpdatePosition(curPos);
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onUpdatePosition end");
        }
        long curPlayedTime = 0;
        if (this.videoPlayer.playStartMillis > 0) {
            // Played time adds playedBeforeMillis to the wall-clock span since playStartMillis;
            // 2000 before and a start 1500 ms ago give 3500. If playStartMillis is not positive,
            // the value sent is 0.
            curPlayedTime = this.videoPlayer.playedBeforeMillis + Math.abs(System.currentTimeMillis() - this.videoPlayer.playStartMillis);
        }
        if (this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onUpdatePlayedTime start");
            this.videoPlayer.callback.onUpdatePlayedTime(curPlayedTime);
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onUpdatePlayedTime end");
        }
    }
}
