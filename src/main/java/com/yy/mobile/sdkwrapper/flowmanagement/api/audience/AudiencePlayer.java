/*
 * Lazily created singleton that implements AudienceControl by forwarding every call unchanged to
 * the object returned by AudienceVideoManagerImpl.getInstance(), adding no state or checks of its
 * own.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.control.AudienceControl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.AudienceVideoManagerImpl;

/**
 * 观众直播播放控制，委托给AudienceVideoManagerImpl
 */
public class AudiencePlayer implements AudienceControl {

    /**
     * Bound once when the singleton is built, so every caller of AudiencePlayer drives the same
     * underlying player.
     */
    private AudienceControl player = AudienceVideoManagerImpl.getInstance();

    @Override
    public boolean isRunning() {
        return player.isRunning();
    }

    @Override
    public void setMuted(boolean muted) {
        player.setMuted(muted);
    }

    @Override
    public void setPlaybackState(boolean isPlay, boolean enableAutoPlay) {
        player.setPlaybackState(isPlay, enableAutoPlay);
    }

    @Nullable
    @Override
    public Boolean getPendingState() {
        // May be null, as the annotation allows; the value comes straight from the wrapped player.
        return player.getPendingState();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void resume() {
        player.resume();
    }


    /**
     * The JVM initializes this holder class on the first getInstance call, which gives a one-time,
     * thread-safe construction without locking.
     */
    private static class InstanceHolder {
        private static final AudiencePlayer INSTANCE = new AudiencePlayer();
    }

    public static AudiencePlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AudiencePlayer() {
    }

}
