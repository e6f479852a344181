package com.yy.mobile.ui.meidabasicvideoview;

/**
 * Size in pixels that the video view is laid out with.
 */
public class MediaVideoViewSize {
    public int screenWidth;
    public int videoHeight;
}
