/*
 * Handles a MediaPlayer2 error for a VideoPlayer2: the player is released, current and target
 * state become 9, the callback hears the error code, and VideoPlayer2.access$14700 runs with
 * TYPE_ERROR and that code before the player reference is dropped.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.sohu.player.DebugLog;
import com.valsaro.media.player.PlayerCloseType;
import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerErrorListener implements MediaPlayer2.ErrorListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerErrorListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public boolean onError(MediaPlayer2 mediaPlayer, int errorCode) {
        DebugLog.d(this.videoPlayer.tag, "onError : " + errorCode);
        PortStatusInfo.print((Object) "playStartStat，fyf-----------------OnErrorListener()调用stopSelf");
        this.videoPlayer.releasePlayer(true);
        this.videoPlayer.currentState = 9;
        this.videoPlayer.targetState = 9;
        if (this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onError start");
            this.videoPlayer.callback.onError(errorCode);
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onError end");
        }
        // Only code 10090 also marks the surface unavailable; other codes leave surfaceAvailable
        // as it was.
        if (errorCode == 10090) {
            PortStatusInfo.logObject(this.videoPlayer.tag, (Object) "fyf-------onError() call with: 10090");
            this.videoPlayer.surfaceAvailable = false;
        }
        VideoPlayer2.access$14700(this.videoPlayer, PlayerCloseType.TYPE_ERROR, errorCode);
        // The reference is cleared last, so access$14700 still runs with mediaPlayer assigned;
        // true is returned for every code.
        this.videoPlayer.mediaPlayer = null;
        return true;
    }
}
