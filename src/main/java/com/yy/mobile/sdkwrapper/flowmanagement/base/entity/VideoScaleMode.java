package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.yylivekit.model.VideoScale;

/**
 * How a watched video fills its container; each value maps to the player's VideoScale.
 */
public enum VideoScaleMode {
    ASPECT_FIT(VideoScale.AspectFit),
    CLIP_TO_BOUNDS(VideoScale.ClipToBounds);

    private final VideoScale flowScaleMode;

    VideoScaleMode(VideoScale flowScaleMode) {
        this.flowScaleMode = flowScaleMode;
    }

    public VideoScale toFlowScaleMode() {
        return flowScaleMode;
    }
}
