/*
 * Passes a MediaPlayer2 video size change on to a VideoPlayer2. The size is stored on the player,
 * handed to its display view when both dimensions are nonzero, and signalled to the progress
 * listener.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.sohu.sohuvideo.sdk.view.IVideoDisPlay;
import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerSizeListener implements MediaPlayer2.OnVideoSizeChangedListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerSizeListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer2 mediaPlayer, int width, int height) {
        PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onVideoSizeChanged start");
        // The sizes are re-read from the player rather than taken from the width and height
        // arguments.
        this.videoPlayer.videoWidth = mediaPlayer.getVideoWidth();
        this.videoPlayer.videoHeight = mediaPlayer.getVideoHeight();
        PortStatusInfo.log(this.videoPlayer.tag, "fyf-----------------VideoPlayer OnVideoSizeChangedListener(), mVideoWidth = " + this.videoPlayer.videoWidth + ", mVideoHeight = " + this.videoPlayer.videoHeight);
        // A 0 in either dimension skips the view update; the view must implement IVideoDisPlay, or
        // the cast throws.
        if (!(this.videoPlayer.videoWidth == 0 || this.videoPlayer.videoHeight == 0)) {
            ((IVideoDisPlay) this.videoPlayer.videoView).onVideoSizeChanged(this.videoPlayer.videoWidth, this.videoPlayer.videoHeight);
        }
        // The progress listener is told even when a dimension is 0.
        if (this.videoPlayer.progressListener != null) {
            this.videoPlayer.progressListener.onVideoSizeChanged();
        }
        PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onVideoSizeChanged end");
    }
}
