// Stand-in for the frame buffer of the native video player SDK (com.yy.videoplayer), a renderer
// that no registry serves: it keeps the buffer layout that callers set, and since no decoder feeds
// it, it never has a frame to render or copy.
package com.yy.videoplayer.render;

import java.nio.ByteBuffer;

public class YYRenderFrameBuffer extends YYSoftDecRender {

    /** An RGB565 picture without row padding, filled by GetCurrentPictureDataRGB565. */
    public static class RGB565ImageWithNoPadding {
        public byte[] mData;
        public int mWidth;
        public int mHeight;

        public void setImage(byte[] data, int width, int height) {
            mData = data;
            mWidth = width;
            mHeight = height;
        }
    }

    private final boolean enableRGB565;
    private long linkedSid = -1;
    private long linkedSsid = -1;
    private ByteBuffer frame;
    private int width;
    private int height;
    private int widthY;
    private int heightY;
    private int widthUV;
    private int heightUV;
    private int offsetY;
    private int offsetU;
    private int offsetV;

    public YYRenderFrameBuffer(boolean enableRGB565) {
        this.enableRGB565 = enableRGB565;
    }

    public boolean linkToStream(long sid, long ssid) {
        linkedSid = sid;
        linkedSsid = ssid;
        return true;
    }

    public boolean unLinkFromStream(long sid, long ssid) {
        if (linkedSid != sid || linkedSsid != ssid) {
            return false;
        }
        linkedSid = -1;
        linkedSsid = -1;
        return true;
    }

    /** No decoder delivers frames here, so there is never a new frame. */
    public boolean render() {
        return false;
    }

    public ByteBuffer getFrame() {
        return frame;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixWidth() {
        return width;
    }

    /** 1 for RGB565, 0 for YUV. */
    public int getFrameFormat() {
        return enableRGB565 ? 1 : 0;
    }

    public int getWidthY() {
        return widthY;
    }

    public int getHeightY() {
        return heightY;
    }

    public int getWidthUV() {
        return widthUV;
    }

    public int getHeightUV() {
        return heightUV;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetU() {
        return offsetU;
    }

    public int getOffsetV() {
        return offsetV;
    }

    public ByteBuffer createByteBufferIfNeed(int bufferSize, int width, int height, int pixelBit) {
        if (frame == null || frame.capacity() < bufferSize) {
            frame = ByteBuffer.allocateDirect(bufferSize);
        }
        this.width = width;
        this.height = height;
        return frame;
    }

    public void setYUVBufferInfo(int widthY, int heightY, int widthUV, int heightUV, int offsetY, int offsetU,
                                 int offsetV, int bufferSizeByte) {
        this.widthY = widthY;
        this.heightY = heightY;
        this.widthUV = widthUV;
        this.heightUV = heightUV;
        this.offsetY = offsetY;
        this.offsetU = offsetU;
        this.offsetV = offsetV;
    }

    /** There is no decoded picture to copy, so the image is left as it is. */
    public boolean GetCurrentPictureDataRGB565(RGB565ImageWithNoPadding image) {
        return false;
    }

    public void release() {
        frame = null;
        linkedSid = -1;
        linkedSsid = -1;
    }
}
