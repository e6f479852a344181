/*
 * Bundles a video's width, height, rotation and pixel width-to-height ratio, and PlayerLiveData
 * builds a new one for each size update.
 */
package com.heytap.browser.player.common.model;

public class VideoSize {
    public int width;
    public int height;
    public int rotation;
    public float pixelWidthHeightRatio;

    public VideoSize(int width, int height, int rotation, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
