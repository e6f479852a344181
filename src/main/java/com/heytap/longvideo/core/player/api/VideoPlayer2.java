/*
 * Contract for a video player: starting, preloading, pausing and releasing playback of a PlayInfo,
 * attaching and detaching the render target through paired set and clear methods, registering
 * listeners, and querying state and positions. Setters for volume, repeat mode and speed take a
 * pageId along with the value, while their getters take none.
 */
package com.heytap.longvideo.core.player.api;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.heytap.browser.player.common.PlayerPolicy;
import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.PlayerTracker;
import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.core.video.AspectRatioFrameLayout;

public interface VideoPlayer2 {
    //play ctl
    void play(String pageId, PlayInfo data, long startPosition, VideoPlayerView playerView);

    void preload(PlayInfo data, long startPosition, long duration);

    void play(String pageId, PlayInfo data, long duration);

    void play();

    void replay();

    void pause();

    void stop();

    void release();

    /**
     * Pairs with VideoPlayerView.setPlayer, through which a view keeps a reference back to its
     * player.
     */
    void setPlayerView(VideoPlayerView playerView);

    void seekTo(long position);

    void setVideoPlayerContainer(AspectRatioFrameLayout aspectRatioFrameLayout);

    void clearVideoPlayerContainer(AspectRatioFrameLayout aspectRatioFrameLayout);

    void setVideoTextureView(TextureView textureView);

    void clearVideoTextureView(TextureView textureView);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    /**
     * Each render-target setter has a clear counterpart; only clearVideoSurface takes no argument.
     */
    void setVideoSurface(Surface surface);

    void clearVideoSurface();

    void registerListener(VideoPlayerListener listener);

    void removeListener(VideoPlayerListener listener);

    //player attr , control by hand

    PlayInfo getPlayData();

    PlayerStateData getStateData();

    VideoPlayerView getPlayerView();

    int getPlayerState();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    void setVolume(String pageId, float volume);

    float getVolume();

    void setRepeatMode(String pageId, int repeatMode);

    int getRepeatMode();

    String getBusinessId();

    float getPlaySpeed();

    void setPlaySpeed(String pageId, float speedScale);

    void setPlayerPolicy(PlayerPolicy playerPolicy);

    void setTracker(PlayerTracker tracker);
}
