/*
 * Holds a single lazily created instance whose only job is to forward a mixture on/off flag to
 * AudienceVideoPlayerControl, always passing true as the second argument.
 */
package com.garvato.core.flowmanagement.compatiblecore.audience;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl;

/**
 * @描述 视频混图管理类
 */

public class VideoMixtureManager {

    private static final String TAG = "VideoMixtureManager";

    private static class VideoMixtureManagerHolder {
        private static final VideoMixtureManager instance = new VideoMixtureManager();
    }

    public static VideoMixtureManager getInstance() {
        return VideoMixtureManagerHolder.instance;
    }

    private VideoMixtureManager() {}

    public void setVideoNeedMixture(boolean needMixture) {
        AudienceVideoPlayerControl.getInstance().setVideoNeedMixture(needMixture, true);
    }

}
