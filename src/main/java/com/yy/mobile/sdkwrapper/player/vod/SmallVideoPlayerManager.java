/*
 * Keeps at most one current VideoPlayer2 in a singleton and forwards pause, resume and release to
 * it, doing nothing when none is set.
 */
package com.yy.mobile.sdkwrapper.player.vod;

@Deprecated
public enum SmallVideoPlayerManager {
    INSTANCE;

    private VideoPlayer2 mVideoPlayer;

    public VideoPlayer2 currentPlayer() {
        return mVideoPlayer;
    }

    public void currentPlayer(VideoPlayer2 player) {
        // A different player releases the old one first; the same instance is kept as is, and null
        // just releases.
        if (mVideoPlayer != player) {
            releasePlayer();
            this.mVideoPlayer = player;
        }
    }

    public void pause() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlayer();
        }
    }

    public void resume() {
        if (mVideoPlayer != null && mVideoPlayer.isPlayerPause()) {
            mVideoPlayer.resumePlayer();
        }
    }

    public void releasePlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.releasePlayer();
            mVideoPlayer = null;
        }
    }
}
