/*
 * Carries a URL with two width-height pairs, width/height and lWidth/lHeight, fixed at
 * construction and read through separate getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 获取 视频尺寸
 */
public final class VideoSizeInfo2 {

    private final String mUrl;

    /**
     * 视频大小
     */
    private final int mWidth;
    private final int mHeight;

    private final int lWidth;
    private final int lHeight;

    /**
     * All four sizes are ints passed in the order width, height, lWidth, lHeight; mixing up a pair
     * still compiles.
     */
    public VideoSizeInfo2(String url, int width, int height, int lWidth, int lHeight) {
        mUrl = url;
        mWidth = width;
        mHeight = height;
        this.lWidth = lWidth;
        this.lHeight = lHeight;
    }


    public int getLWidth() {
        return lWidth;
    }

    public int getLHeight() {
        return lHeight;
    }

    public String getUrl() {
        return mUrl;
    }
    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

}
