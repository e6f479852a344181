/*
 * Defines the playback-controller contract used by the UI: creating a player, preparing a URL,
 * driving play state, seeking, speed and repeat, and exposing ExoPlayer-style listeners and video
 * surfaces. Callers receive playback events through the nested PlaybackCallback and learn that
 * teardown has finished through ReleaseListener. PlayerFactory separates how the underlying player
 * object is built from how it is controlled.
 */
package com.heytap.playerwrapper.control;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.heytapplayer.Report;
import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;

public interface PlayController2 {
    /**
     * The implementation in this document uses only the first flag, as the initial play-when-ready
     * value, and ignores the context, the second flag and the string.
     */
    void initPlayer(boolean hasData, Context context, boolean canSetSecurity, String guid);

    void setPlayerView(PlayerAttachable view);

    PlayerAttachable getPlayerView();

    void setPlayWhenReady(boolean ready);

    int getPlaybackState();

    long getCurrentPosition();

    long getContentPosition();

    void setPlayerSpeed(float speed);

    float getPlayerSpeed();

    void setRepeatMode(int repeatAll);

    long getBufferedPosition();

    long getDuration();

    boolean isBuffering();

    boolean getPlayWhenReady();

    boolean isInited();

    void seek(long position);

    void setReleaseListener(ReleaseListener listener);

    /**
     * This parameterless form registers the controller's own internal listeners. It is separate
     * from the overload that adds a caller's Player.EventListener.
     */
    void addListener();

    void removeListener();

    void stop();

    void release();

    boolean isIdle();

    boolean isEnd();

    /**
     * The implementation in this document does not use the second string as an extension. It
     * passes it to SingleUriMediaSource together with the parsed URI.
     */
    void prepare(String contentUrl, String extension);

    /**
     * The two booleans are forwarded as the reset-position and reset-state flags of the player's
     * three-argument prepare.
     */
    void prepare(String contentUrl, String extension, boolean b, boolean b1);

    void setmPlaybackCallback(PlayController2.PlaybackCallback callback);

    /**
     * Called when the underlying player reports that its release has completed.
     */
    interface ReleaseListener {
        void onCompleteRelease();
    }

    /**
     * These are the events the controller forwards from the player. The state values passed to
     * onPlayerStateChanged are Player.STATE_* constants.
     */
    interface PlaybackCallback {
        void onPlayerStateChanged(boolean play, int state);
        void onPlaybackResult(Report report);
        void onPositionDiscontinuity();
        void onUpdateProgress();
        void onPlayerEnded();
        void onError(int errorCode, ExoPlaybackException e);
        void onLoading(boolean loading);
        void onPlaying(boolean playing);
        void onBufferPercentChanged(int percent);
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
        void onRenderedFirstFrame();
    }

    int getPlayerId();

    void addVideoListener(VideoListener videoListener);

    void removeVideoListener(VideoListener videoListener);

    void setVideoSurfaceView(SurfaceView view);

    void clearVideoSurfaceView(SurfaceView view);

    void setVideoTextureView(TextureView textureView);

    void clearVideoTextureView(TextureView textureView);

    void setSurface(Surface surface);

    void clearSurface(Surface surface);

    void addListener(Player.EventListener eventListener);

    void removeListener(Player.EventListener eventListener);

    void addTextOutput(TextOutput textOutput);

    void removeTextOutput(TextOutput textOutput);

    /**
     * Builds the underlying player. The implementation in this document ignores the integer
     * argument.
     */
    interface PlayerFactory<T> {
        T createPlayer(int type);
    }
}
