/*
 * Links a VideoPlayer2 to the lifecycle of its SurfaceView surface. Creation marks the surface
 * available and opens the video when the current state is 1 and prepare has not been called, then
 * attaches the view to any current player. Size changes are recorded and may start playback, and
 * destruction marks the surface gone and detaches the player's display.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class VideoPlayerSurfaceCallback implements SurfaceHolder.Callback {
    final VideoPlayer2 videoPlayer;

    VideoPlayerSurfaceCallback(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        boolean hasValidSize = true;
        this.videoPlayer.surfaceWidth = w;
        this.videoPlayer.surfaceHeight = h;
        // Start needs target state 4 and a surface exactly the video size, which is the same test
        // VideoPlayerPreparedListener applies after prepare.
        boolean isValidState = this.videoPlayer.targetState == 4;
        if (!(this.videoPlayer.videoWidth == w && this.videoPlayer.videoHeight == h)) {
            hasValidSize = false;
        }
        PortStatusInfo.log(this.videoPlayer.tag, "playStartStat，fyf-----------------VideoPlayer surfaceChanged(), isValidState = " + isValidState + ", hasValidSize = " + hasValidSize + ", mSurfaceWidth = " + this.videoPlayer.surfaceWidth + ", mSurfaceHeight = " + this.videoPlayer.surfaceHeight);
        if (this.videoPlayer.mediaPlayer != null && isValidState && hasValidSize) {
            this.videoPlayer.start();
        }
        // setSizeFromLayout lets the surface follow the view's layout again, undoing the fixed
        // video size set in onPrepared.
        if (this.videoPlayer.videoView != null && (this.videoPlayer.videoView instanceof SurfaceView) && ((SurfaceView) this.videoPlayer.videoView).getHolder() != null) {
            ((SurfaceView) this.videoPlayer.videoView).getHolder().setSizeFromLayout();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        PortStatusInfo.log(this.videoPlayer.tag, "playStartStat，fyf-----------------VideoPlayer surfaceCreated(), mPrepareCalled = " + this.videoPlayer.prepareCalled + ", mCurrentState = " + this.videoPlayer.currentState + ", this: " + toString());
        PortStatusInfo.log("onActivityResult", "VideoPlayer surfaceCreated " + toString());
        // In any other state, the surface is not marked available here.
        if (this.videoPlayer.currentState == 1) {
            this.videoPlayer.surfaceAvailable = true;
            if (!this.videoPlayer.prepareCalled) {
                PortStatusInfo.log(this.videoPlayer.tag, "call surfaceCreated->openVideo() 4");
                this.videoPlayer.openVideo();
            }
        }
        // the player is dropped after completion or an error
        if (this.videoPlayer.mediaPlayer != null) {
            this.videoPlayer.mediaPlayer.setDisplayView((View) this.videoPlayer.videoView);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PortStatusInfo.log(this.videoPlayer.tag, "playStartStat，fyf-----------------VideoPlayer surfaceDestroyed()");
        // releaseDisplay is skipped when the player was already dropped after completion or an
        // error.
        this.videoPlayer.surfaceAvailable = false;
        if (this.videoPlayer.mediaPlayer != null) {
            this.videoPlayer.mediaPlayer.releaseDisplay();
        }
    }
}
