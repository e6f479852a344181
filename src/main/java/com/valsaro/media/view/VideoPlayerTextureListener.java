/*
 * Links a VideoPlayer2 to a TextureView's SurfaceTexture. The first texture seen is kept in
 * surfaceTexture and wrapped in a Surface for the MediaPlayer2, and later attachments get that
 * same texture back, so the player keeps drawing to one surface. Size changes may start playback,
 * and destruction only clears surfaceAvailable.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoPlayerTextureListener implements TextureView.SurfaceTextureListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerTextureListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    @TargetApi(16)
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        PortStatusInfo.log(this.videoPlayer.tag, "playStartStat，fyf----------onSurfaceTextureAvailable:width:height--:" + width + "--:" + height + ", mCurrentState = " + this.videoPlayer.currentState + ", mSurfaceTexture = " + this.videoPlayer.surfaceTexture + ", mView@" + this.videoPlayer.videoView.hashCode());
        // The first texture is stored and wrapped in a Surface. When a different texture arrives
        // later, the stored one is put back into the TextureView so the Surface already handed to
        // the player stays in use. Without a current mediaPlayer, the Surface is only stored.
        if (this.videoPlayer.surfaceTexture == null) {
            this.videoPlayer.surfaceTexture = st;
            this.videoPlayer.surface = new Surface(this.videoPlayer.surfaceTexture);
            if (this.videoPlayer.mediaPlayer != null) {
                this.videoPlayer.mediaPlayer.setSurface(this.videoPlayer.surface);
            }
        } else if (st != this.videoPlayer.surfaceTexture) {
            ((TextureView) this.videoPlayer.videoView).setSurfaceTexture(this.videoPlayer.surfaceTexture);
        }
        this.videoPlayer.surfaceAvailable = true;
        if (!this.videoPlayer.prepareCalled) {
            PortStatusInfo.log(this.videoPlayer.tag, "call surfaceCreated->openVideo() 3");
            this.videoPlayer.openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        PortStatusInfo.log(this.videoPlayer.tag, "playStartStat，fyf----------onSurfaceTextureSizeChanged");
        this.videoPlayer.surfaceWidth = width;
        this.videoPlayer.surfaceHeight = height;
        // Start needs target state 4 and a texture exactly the video size, matching
        // VideoPlayerSurfaceCallback.surfaceChanged; a 1280x720 video with a 1280x720 texture
        // starts.
        boolean isValidState = this.videoPlayer.targetState == 4;
        boolean hasValidSize = this.videoPlayer.videoWidth == width && this.videoPlayer.videoHeight == height;
        PortStatusInfo.log(this.videoPlayer.tag, "fyf-----------------VideoPlayer surfaceChanged(), isValidState = " + isValidState + ", hasValidSize = " + hasValidSize + ", mSurfaceWidth = " + this.videoPlayer.surfaceWidth + ", mSurfaceHeight = " + this.videoPlayer.surfaceHeight);
        if (this.videoPlayer.mediaPlayer != null && isValidState && hasValidSize) {
            this.videoPlayer.start();
        }
        if (this.videoPlayer.videoView != null && (this.videoPlayer.videoView instanceof TextureView)) {
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PortStatusInfo.logObject(this.videoPlayer.tag, (Object) "playStartStat, fyf----------onSurfaceTextureDestroyed");
        this.videoPlayer.surfaceAvailable = false;
        // Returning false tells the TextureView not to release the SurfaceTexture, so the copy
        // kept in surfaceTexture can be reattached in onSurfaceTextureAvailable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
