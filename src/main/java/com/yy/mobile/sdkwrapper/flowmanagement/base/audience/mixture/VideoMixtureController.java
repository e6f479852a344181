/*
 * Queries and switches how the channel's video is played: whether it has video, whether it is
 * mixed, and whether low latency is on.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.mixture;

import androidx.annotation.Nullable;

public interface VideoMixtureController {
    boolean isChannelHasVideo();
    /**
     * The boxed Boolean may be null, so callers must check it before unboxing.
     */
    @Nullable
    Boolean isVideoMixture();
    void setVideoNeedMixture(boolean needMixture);
    void setVideoNeedMixture(boolean needMixture, boolean destroyImmediately);
    void enableVideoLowLatency();
    void disableVideoLowLatency();
}
