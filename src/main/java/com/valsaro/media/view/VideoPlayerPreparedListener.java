/*
 * Completes preparation of a VideoPlayer2's MediaPlayer2. It ignores callbacks from any instance
 * other than the current mediaPlayer. For the current one, it copies the video size and reports
 * either the first prepare (state 3, onPrepareCompleted, onVideoInfoReady) or a later one
 * (onBufferCompleted). It then decides whether to start, seeks to seekTarget, and resets the
 * traffic sampling fields. firstPrepare selects the kind of report and is cleared when the
 * non-system path starts playback.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;
import common.AppOptionsInfo;

import android.view.SurfaceView;

import com.valsaro.media.core.PlayerType;
import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.MediaPlayer2;

class VideoPlayerPreparedListener implements MediaPlayer2.OnPreparedListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerPreparedListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onPrepared(MediaPlayer2 player) {
        PortStatusInfo.logObject(this.videoPlayer.tag, (Object) ("fyf-------onPrepared() call with: player@" + player.hashCode() + ", mMediaPlayer@" + (this.videoPlayer.mediaPlayer != null ? Integer.valueOf(this.videoPlayer.mediaPlayer.hashCode()) : "null")));
        // A stale player, or a null mediaPlayer after an error or completion, fails this check, so
        // a late onPrepared cannot change the view's state.
        if (!player.equals(this.videoPlayer.mediaPlayer)) {
            PortStatusInfo.d(this.videoPlayer.tag, "fyf-----onPrepared() ignore, 不是当前播放器实例");
            return;
        }
        this.videoPlayer.videoWidth = player.getVideoWidth();
        this.videoPlayer.videoHeight = player.getVideoHeight();
        PortStatusInfo.print((Object) new StringBuilder().append("playStartStat，fyf-------------onPrepared(), mVideoWidth = ").append(this.videoPlayer.videoWidth).append(", mVideoHeight = ").append(this.videoPlayer.videoHeight).append(", mFirstPrepareState = ").append(this.videoPlayer.firstPrepare).toString());
        if (this.videoPlayer.firstPrepare) {
            this.videoPlayer.currentState = 3;
            if (this.videoPlayer.callback != null) {
                PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onPrepareCompleted start");
                this.videoPlayer.callback.onPrepareCompleted();
                PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onPrepareCompleted end");
                PlayerTimeDebugUtils.markOp(PlayerTimeDebugUtils.StreamPlayerOp.PLAY_VIDEO_PREPARED);
            }
            int duration = this.videoPlayer.getDuration();
            if (this.videoPlayer.callback != null) {
                PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onVideoInfoReady start");
                this.videoPlayer.callback.onVideoInfoReady(this.videoPlayer.videoWidth, this.videoPlayer.videoHeight, duration);
                PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onVideoInfoReady end");
            }
        } else if (this.videoPlayer.callback != null) {
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onBufferCompleted start");
            this.videoPlayer.callback.onBufferCompleted();
            PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onBufferCompleted end");
        }
        PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onPrepared start");
        // For the system player with a known size, the SurfaceView holder is fixed to the video
        // size and start waits for a matching surface. If the sizes differ now,
        // VideoPlayerSurfaceCallback.surfaceChanged or
        // VideoPlayerTextureListener.onSurfaceTextureSizeChanged starts playback later under the
        // same test.
        if (this.videoPlayer.videoWidth != 0 && this.videoPlayer.videoHeight != 0 && this.videoPlayer.playerType == PlayerType.SYSTEM_TYPE) {
            PortStatusInfo.print((Object) (this.videoPlayer.tag + "fyf---------------onPrepared mVideoWidth = " + this.videoPlayer.videoWidth + ", mVideoHeight = " + this.videoPlayer.videoHeight));
            if (this.videoPlayer.videoView != null && (this.videoPlayer.videoView instanceof SurfaceView) && ((SurfaceView) this.videoPlayer.videoView).getHolder() != null) {
                ((SurfaceView) this.videoPlayer.videoView).getHolder().setFixedSize(this.videoPlayer.videoWidth, this.videoPlayer.videoHeight);
            }
            // For example, a 1920x1080 video on a 1920x1080 surface with target 4 starts here, but
            // a 1920x1088 surface does not.
            if (this.videoPlayer.surfaceWidth == this.videoPlayer.videoWidth && this.videoPlayer.surfaceHeight == this.videoPlayer.videoHeight && this.videoPlayer.targetState == 4) {
                this.videoPlayer.start();
            }
        } else {
            PortStatusInfo.logObject(this.videoPlayer.tag, (Object) ("fyf-------onPrepared() call with: mTargetState = " + this.videoPlayer.targetState));
            // A reused player also starts at target state 0, which is the value completion leaves
            // behind.
            if (this.videoPlayer.targetState == 4 || (this.videoPlayer.reusePlayer && this.videoPlayer.targetState == 0)) {
                // Clearing firstPrepare makes any later prepare of this VideoPlayer2 report
                // onBufferCompleted instead of prepare completion.
                this.videoPlayer.firstPrepare = false;
                if (!this.videoPlayer.firstPrepare) {
                    this.videoPlayer.start();
                }
            }
        }
        // The seek runs on every accepted prepare, whether or not start was called above.
        this.videoPlayer.seekTo(this.videoPlayer.seekTarget);
        // The source is marked offline only when AppOptionsInfo both has options for it and
        // reports them as enabled.
        this.videoPlayer.offlineSource = AppOptionsInfo.hasOptions(this.videoPlayer.source) && AppOptionsInfo.isOptionEnabled(this.videoPlayer.source);
        // The traffic counters restart at 0 so byte sampling for this stream ignores totals from
        // an earlier one.
        this.videoPlayer.trafficBytes = 0;
        this.videoPlayer.lastSampleBytes = 0;
        this.videoPlayer.lastSampleTime = 0;
        PlayerTimeDebugUtils.logStep(this.videoPlayer.tag + " mOnVideoProgressListener onPrepared end");
    }
}
