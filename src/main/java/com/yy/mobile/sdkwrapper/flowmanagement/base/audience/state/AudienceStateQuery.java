/*
 * Read-only checks on the current audience-side live state, one per kind of mode.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.state;

import androidx.annotation.Nullable;

public interface AudienceStateQuery {
    /**
     * May return null, so callers must check before unboxing the Boolean.
     */
    @Nullable
    Boolean isFirstMicMobileLiveStreaming();

    boolean isOppositeScoreLianMai();

    boolean isGreedyFaceLianMai();

    boolean isBasketBallLianMai();

    boolean isArenaLive();

    boolean isAnchorPreviewStop();

    boolean isTransLianmai();
}
