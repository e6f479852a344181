/*
 * Handles playback completion for a VideoPlayer2. Unless the player is kept for reuse, it is
 * released and dropped. Then current and target state return to 0, the callback hears onCompleted,
 * and VideoPlayer2.access$14400 runs with TYPE_COMPLETE, with each callback step wrapped in timing
 * log lines.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.valsaro.media.player.PlayerCloseType;
import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerCompletionListener implements MediaPlayer2.CompletionListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerCompletionListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onCompletion(MediaPlayer2 mediaPlayer) {
        PortStatusInfo.log(this.videoPlayer.tag, "onCompletion");
        PortStatusInfo.print((Object) "playStartStat，fyf-----------------OnCompletionListener()调用stopSelf");
        // When reusePlayer is set, the instance stays assigned; VideoPlayerPreparedListener then
        // starts a reused player even at target state 0, which is the value set just below.
        if (!this.videoPlayer.reusePlayer) {
            this.videoPlayer.releasePlayer(true);
            this.videoPlayer.mediaPlayer = null;
        }
        this.videoPlayer.currentState = 0;
        this.videoPlayer.targetState = 0;
        if (this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onCompleted start");
            this.videoPlayer.callback.onCompleted();
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onCompleted end");
        }
        PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener callTotalProgressEnded start");
        VideoPlayer2.access$14400(this.videoPlayer, PlayerCloseType.TYPE_COMPLETE);
        PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener callTotalProgressEnded end");
    }
}
