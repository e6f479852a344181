package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.yylivekit.model.VideoScale;

/**
 * How a video fills its view: stretched to the view, fitted with black bars, or fitted and then
 * clipped so no bars remain.
 */
public enum VideoScaleMode {
    FILL_PARENT(VideoScale.FillParent),
    ASPECT_FIT(VideoScale.AspectFit),
    CLIP_TO_BOUNDS(VideoScale.ClipToBounds);

    private final VideoScale flowScaleMode;

    VideoScaleMode(VideoScale flowScaleMode) {
        this.flowScaleMode = flowScaleMode;
    }

    /**
     * The player's own scale value for this mode.
     */
    public VideoScale toFlowScaleMode() {
        return flowScaleMode;
    }
}
