/*
 * Immutable width, height and fps ints returned in constructor order, e.g. (1280, 720, 30) gives
 * width 1280, height 720, fps 30.
 */
package com.yy.mobile.plugin.main.model;

public final class VideoSizeFps {
    private final int width;
    private final int height;
    private final int mFps;

    public VideoSizeFps(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.mFps = fps;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFps() { return mFps; }
}
