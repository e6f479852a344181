/*
 * High-level player contract that works on Playable items under a business id, with an optional
 * start position and PlayerView2. Beyond playback controls, it adds listener registration, replay,
 * preload, a PlayerPolicy and observable PlayerStateData. Its speed, volume and repeat-mode
 * setters also take a tag string, while surface binding and the position and state queries match
 * Player2.
 */
package com.heytap.browser.player.common;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

public interface VideoPlayer2 {

    void registerListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void play(String businessId, Playable playable, long startPosition);

    /**
     * Differs from the three-argument overload only by the PlayerView2 argument.
     */
    void play(String businessId, Playable playable, long startPosition, PlayerView2 playerView);

    void play();

    void replay();

    void pause();

    void stop();

    void release();

    void seekTo(final long powerOnTime);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoTextureView(TextureView textureView);

    void setVideoTextureView(TextureView textureView);

    void clearVideoSurface();

    void setVideoSurface(Surface surface);

    String getBusinessId();

    Playable getPlayable();

    PlayerStateData getStateData();

    void setPlaySpeed(String tag, float speed);

    float getPlaySpeed();

    void setVolume(String tag, float volume);

    float getVolume();

    /**
     * Takes a duration and a requestVersion, the same kind of request version that
     * PlayerPolicy.getPlayableRes receives.
     */
    void preload(Playable playable, long duration, final long requestVersion);

    void setPlayerPolicy(PlayerPolicy playerPolicy);

    void setTracker(PlayerTracker tracker);

    int getPlayerState();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    void setRepeatMode(String tag, int repeatMode);

    int getRepeatMode();

    PlayerView2 getPlayerView();

    void setPlayerView(PlayerView2 playerView);
}
