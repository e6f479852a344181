/*
 * Keeps the audience-side video mixture and transcode settings and applies them to the SDK
 * Audience obtained from AudienceManager. Both setter overloads go through innerSetNeedMixture.
 * That method skips unchanged values, pushes the pair to the Audience and caches it, then switches
 * RoleManager to the audience role when mixing or to the anchor role otherwise. The low-latency
 * toggles and the has-video query pass straight through to AudienceManager and
 * StreamCompatManager.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.mixture.VideoMixtureController;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.AudienceManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.RoleManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.Audience;

/**
 * 用于管理观众端的视频混画设置，结合trans code
 */
public class AudienceVideoManagerImpl implements VideoMixtureController {

    private static final String TAG = "AudienceVideoManagerImpl";

    /**
     * Stays null until a mixture value has been applied to an Audience; isVideoMixture returns it
     * unchanged, so callers must treat null as not set yet.
     */
    private Boolean videoMixture = null;

    /**
     * Holds the last transcode flag that was applied; the single-argument setter reuses it, and it
     * starts as true.
     */
    private Boolean needTransCode = true;

    private static class AudienceVideoHolder {
        private static final AudienceVideoManagerImpl instance = new AudienceVideoManagerImpl();
    }

    public static AudienceVideoManagerImpl getInstance() {
        return AudienceVideoHolder.instance;
    }

    private AudienceVideoManagerImpl() {
    }

    @Override
    public boolean isChannelHasVideo() {
        int streamCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        boolean hasVideo = streamCount > 0;
        MLog.info(TAG, "isChannelHasVideo called, hasVideo: %b", hasVideo);
        return hasVideo;
    }

    @Override
    public void setVideoNeedMixture(boolean needMixture) {
        MLog.info(TAG, "setAudienceVideoNeedMixture called with: needMixture = ["
                + needMixture
                + "], mIsNeedTransCode: %b",
                needTransCode);
        // Example: right after construction, setVideoNeedMixture(false) calls
        // innerSetNeedMixture(false, true), so the Audience receives setNeedMixture(false, true)
        // and the anchor role is set.
        innerSetNeedMixture(needMixture, needTransCode);
    }

    @Override
    public void setVideoNeedMixture(boolean needMixture, boolean needTransCode) {
        MLog.info(TAG, "setVideoNeedMixture() called with: needMixture = [" + needMixture + "], needTransCode = [" + needTransCode + "]");
        innerSetNeedMixture(needMixture, needTransCode);
    }

    @Nullable
    @Override
    public Boolean isVideoMixture() {
        MLog.info(TAG, "isVideoMixture called: %b", videoMixture);
        return videoMixture;
    }

    @Override
    public void enableVideoLowLatency() {
        MLog.info(TAG, "enableVideoLowLatency called");
        AudienceManager.getInstance().setEnableVideoLowLatency(true);
    }

    @Override
    public void disableVideoLowLatency() {
        MLog.info(TAG, "disableVideoLowLatency called");
        AudienceManager.getInstance().setEnableVideoLowLatency(false);
    }

    private void innerSetNeedMixture(boolean needMixture, boolean needTransCode) {
        Audience audience = AudienceManager.getInstance().getAudience();
        // With no Audience the call is dropped and neither cached field changes, so the same
        // values sent again once an Audience exists are still applied rather than skipped as
        // duplicates.
        if (audience != null) {

            if (StringUtils2.eq(videoMixture, needMixture) && StringUtils2.eq(this.needTransCode, needTransCode)) {
                MLog.info(TAG, "setNeedMixture, same value, do nothing: needMixture = [" + needMixture + "], needTransCode: %b", needTransCode);
                return;
            }

            // This string is only logged; the role actually set is chosen by the branch at the
            // end.
            String clientRole = needMixture ? "Audience" : "Anchor";

            MLog.info(TAG, "setNeedMixture called with: needMixture from: %b to: %b," +
                            " needTransCode: from: %b, to: %b" +
                            ", setClientRole: %s",
                    videoMixture, needMixture,
                    this.needTransCode, needTransCode,
                    clientRole
            );
            audience.setNeedMixture(needMixture, needTransCode);

            //update videoMixture & needTransCode
            //and role
            videoMixture = needMixture;
            this.needTransCode = needTransCode;

            if (needMixture) {
                RoleManager.getInstance().setAudienceRole();
            } else {
                RoleManager.getInstance().setAnchorRole();
            }

        } else {
            MLog.error(TAG, "setNeedMixture called with null mAudience, do nothing");
        }
    }

}
