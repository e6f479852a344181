package com.heytap.browser.player.common.media;

/**
 * Holder for decoded video dimensions. All fields are public and mutable.
 */
public class VideoSize {

    public VideoSize(int width, int height, int rotation, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    /** The width of the video in pixels. */
    public int width;

    /** The height of the video in pixels. */
    public int height;

    /** The rotation of the video. */
    public int rotation;

    /** The width to height ratio of each pixel. */
    public float pixelWidthHeightRatio;
}
