/*
 * Reacts to a MediaPlayer2 finishing preparation for a MidAdVideoView. It copies the video size to
 * the view, reports either the first prepare or the end of a re-prepare, and decides whether to
 * start playback now. The view's preparing flag selects between the two reports and is cleared on
 * the way out, so video info is reported only for the prepare during which the flag was set.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import android.view.SurfaceView;

import com.valsaro.media.core.PlayerType;

import player.MediaPlayer2;

class MidAdPreparedListener implements MediaPlayer2.OnPreparedListener {
    final MidAdVideoView videoView;

    MidAdPreparedListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer2 player) {
        boolean canStart = true;
        this.videoView.videoWidth = player.getVideoWidth();
        this.videoView.videoHeight = player.getVideoHeight();
        PortStatusInfo.print((Object) new StringBuilder().append("fyf-------------onPrepared(), mVideoWidth = ").append(this.videoView.videoWidth).append(", mVideoHeight = ").append(this.videoView.videoHeight).toString());
        if (this.videoView.preparing) {
            this.videoView.currentState = 2;
            if (this.videoView.listener != null) {
                this.videoView.listener.onPrepareCompleted();
            }
            int totalDuration = this.videoView.getDuration();
            if (this.videoView.listener != null) {
                this.videoView.listener.onVideoInfoReady(this.videoView.videoWidth, this.videoView.videoHeight, totalDuration);
            }
        } else if (this.videoView.listener != null) {
            this.videoView.listener.onBufferCompleted();
        }
        // For the system player with a known size, start waits until the surface matches the video
        // size and the target state is 3. A 1280x720 video on a 1280x720 surface starts here; any
        // other surface size does not.
        if (this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0 && this.videoView.playerType == PlayerType.SYSTEM_TYPE) {
            if (this.videoView.surfaceView != null && (this.videoView.surfaceView instanceof SurfaceView) && ((SurfaceView) this.videoView.surfaceView).getHolder() != null) {
                ((SurfaceView) this.videoView.surfaceView).getHolder().setFixedSize(this.videoView.videoWidth, this.videoView.videoHeight);
            }
            if (this.videoView.surfaceWidth != this.videoView.videoWidth || this.videoView.surfaceHeight != this.videoView.videoHeight || this.videoView.targetState != 3) {
                canStart = false;
            }
            if (canStart) {
                this.videoView.start();
            }
        } else if (this.videoView.targetState == 3 && !this.videoView.preparing) {
            this.videoView.start();
        }
        this.videoView.preparing = false;
    }
}
