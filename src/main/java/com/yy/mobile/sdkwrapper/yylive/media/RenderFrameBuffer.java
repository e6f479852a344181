/*
 * Contract for a frame buffer used in rendering. It exposes the frame bytes, pixel format, plane
 * sizes and offsets, stream linking, and an RGB565 snapshot. A nested factory returns the concrete
 * wrapper.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import java.nio.ByteBuffer;

public interface RenderFrameBuffer {

    /**
     * Format codes that getFrameFormat returns; FORMAT_UNKNOWN is the last value.
     */
    int FORMAT_RGB = 0;
    int FORMAT_NV12 = 1;
    int FORMAT_I420 = 2;
    int FORMAT_RGB565 = 3;
    int FORMAT_UNKNOWN = 4;

    ByteBuffer createByteBufferIfNeed(int width, int pixelWidth, int height, int capacity);

    ByteBuffer getFrame();

    int getFrameFormat();

    int getWidth();


    int getPixWidth();

    int getHeight();

    int getWidthY();

    int getHeightY();

    int getWidthUV();

    int getHeightUV();

    int getOffsetY();

    int getOffsetU();

    int getOffsetV();

    /**
     * Sets the Y, U and V plane sizes and the U and V offsets; there is no Y offset parameter.
     */
    void setYUVBufferInfo(int yW, int yH, int uW, int uH, int vW, int vH, int uO, int vO);

    void release();

    boolean render();

    boolean linkToStream(long streamId, long subStreamId);

    boolean unLinkFromStream(long streamId, long subStreamId);

    boolean getCurrentPictureDataRGB565(FrameImage img);

    class RenderFrameBufferFactory {

        /**
         * Returns a new RenderFrameBufferWrapper on each call, passing enableFPSAdjust to it.
         */
        public static RenderFrameBuffer createRenderFrameBuffer(boolean enableFPSAdjust) {
            return new RenderFrameBufferWrapper(enableFPSAdjust);
        }
    }
}
