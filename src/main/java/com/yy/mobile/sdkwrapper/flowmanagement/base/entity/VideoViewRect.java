package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/**
 * Where the video view sits inside its parent, in pixels, and how the video fills it.
 */
public class VideoViewRect {
    public int left;
    public int top;
    public int width;
    public int height;
    public VideoScaleMode scaleMode;

    @Override
    public String toString() {
        return "VideoViewRect{left=" + left + ", top=" + top + ", width=" + width + ", height=" + height
                + ", scaleMode=" + scaleMode + '}';
    }
}
