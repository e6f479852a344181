package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/**
 * Layout computed for one video view: its position and size inside the parent, in pixels, and how
 * the video fills it.
 */
public class VideoLayout {
    public int left;
    public int top;
    public int width;
    public int height;
    public VideoScaleMode scaleMode;

    @Override
    public String toString() {
        return "VideoLayout{left=" + left + ", top=" + top + ", width=" + width + ", height=" + height
                + ", scaleMode=" + scaleMode + '}';
    }
}
