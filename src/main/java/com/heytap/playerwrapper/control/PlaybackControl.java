/*
 * Declares the contract for a video playback controller: prepare a media path with a MIME type,
 * create and hold a player, attach a view, surface or texture, drive play, speed, repeat and seek,
 * and query state, positions and duration. Separate methods register ExoPlayer event, video and
 * text listeners. Nested interfaces let the caller supply players by integer type and receive
 * release completion and player events.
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

/**
 * 视频播放统一控制器抽象
 */
public interface PlaybackControl {
    void prepare(String videoPath, String mime);

    void prepareWithOptions(String videoPath, String mime, boolean resetPosition, boolean resetState);

    void setPlaybackSpeed(float speed);

    /**
     * Player creation is separate from prepare, and hasPlayer reports whether a player is
     * currently held.
     */
    void createPlayer(boolean playWhenReady, Context context, boolean continueLast, String from);

    void bindVideoView(PlayerAttachable playerView);

    PlayerAttachable getVideoView();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    long getCurrentPosition();

    long getContentPosition();

    float getPlaybackSpeed();

    void setRepeatMode(int mode);

    long getBufferedPosition();

    long getDuration();

    boolean getPlayWhenReady();

    boolean hasPlayer();

    void seek(long position);

    void release();

    void setReleaseCallback(ReleaseCallback callback);

    /**
     * This no-argument overload takes no listener; registering an ExoPlayer listener uses
     * addListener(Player.EventListener) further down.
     */
    void addListener();

    void removeListener();

    void stop();

    boolean isIdle();

    boolean isBuffering();

    boolean isEnded();

    void setEventCallback(PlayerEventCallback callback);

    int getPlayerId();

    void addVideoListener(VideoListener videoListener);

    void removeVideoListener(VideoListener videoListener);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void setVideoTextureView(TextureView textureView);

    void clearVideoTextureView(TextureView textureView);

    void setSurface(Surface surface);

    void clearSurface(Surface surface);

    void addListener(Player.EventListener eventListener);

    void removeListener(Player.EventListener eventListener);

    void addTextOutput(TextOutput textOutput);

    void removeTextOutput(TextOutput textOutput);

    /**
     * The type parameter lets each caller fix what getPlayer returns for a given integer type.
     */
    interface PlayerFactory<T> {
        T getPlayer(int type);
    }

    interface ReleaseCallback {
        void onCompleteRelease();
    }

    interface PlayerEventCallback {

        /**
         * Errors carry an int code together with the ExoPlaybackException.
         */
        void onPlayerError(int code, ExoPlaybackException error);

        void onPlaybackEnded();

        void onTimelineUpdated();

        void onBufferingChanged(boolean isLoading);

        void onPlayingChanged(boolean isPlaying);

        void onBufferPercentChanged(int percent);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();

        /**
         * Playback results arrive as a Report from the heytapplayer library rather than as
         * separate fields.
         */
        void onPlaybackResult(Report report);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPositionDiscontinuity();
    }
}
