/*
 * Singleton facade over the mixture and latency controls of audience video. Each call is forwarded
 * unchanged to the AudienceVideoManagerImpl instance captured when the singleton was built, and
 * the facade adds no logic of its own.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.mixture.VideoMixtureController;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.AudienceVideoManagerImpl;

public class AudienceVideoPlayerControl implements VideoMixtureController {
    private VideoMixtureController player;

    private AudienceVideoPlayerControl() {
        this.player = AudienceVideoManagerImpl.getInstance();
    }

    public static AudienceVideoPlayerControl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean isChannelHasVideo() {
        return player.isChannelHasVideo();
    }

    @Override
    public void setVideoNeedMixture(boolean needMixture) {
        player.setVideoNeedMixture(needMixture);
    }

    @Override
    public void setVideoNeedMixture(boolean needMixture, boolean holdOff) {
        player.setVideoNeedMixture(needMixture, holdOff);
    }

    @Nullable
    @Override
    public Boolean isVideoMixture() {
        // May return null, because the nullable result of the delegate is passed straight through.
        return player.isVideoMixture();
    }

    @Override
    public void enableVideoLowLatency() {
        player.enableVideoLowLatency();
    }

    @Override
    public void disableVideoLowLatency() {
        player.disableVideoLowLatency();
    }

    /**
     * The JVM builds this instance once, when getInstance first touches the holder class.
     */
    private static class InstanceHolder {
        private final static AudienceVideoPlayerControl instance = new AudienceVideoPlayerControl();
    }
}
