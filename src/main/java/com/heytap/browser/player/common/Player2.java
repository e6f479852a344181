/*
 * Low-level playback engine contract that plays a resolved PlayableRes and controls pause, stop,
 * seek and release. It binds output to a SurfaceView, TextureView or raw Surface, and reports
 * volume, speed, repeat mode, duration, positions and state. Events go to a PlayerListener and
 * tracking to a PlayerTracker, each given through a setter.
 */
package com.heytap.browser.player.common;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.heytap.browser.player.common.media.PlayableRes;

public interface Player2 {

    void play();

    void play(PlayableRes data);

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

    void setVolume(float volume);

    float getVolume();

    void setPlaySpeed(float speed);

    float getPlaySpeed();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setPlayerListener(PlayerListener playerListener);

    void setTracker(PlayerTracker tracker);

    int getPlayerState();
}
