/*
 * Holds one picture as a byte array with its width and height, and copies those three values into
 * a new render-library RGB565 image; setImage keeps the caller's array reference, so later writes
 * to that array show through.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yy.videoplayer.render.YYRenderFrameBuffer;

public class FrameImage {
    public byte[] mData;
    public int mWidth;
    public int mHeight;

    public void setImage(byte[] data, int width, int height) {
        mData = data;
        mWidth = width;
        mHeight = height;
    }

    public static YYRenderFrameBuffer.RGB565ImageWithNoPadding convertRGB565ImageWithNoPadding(
            FrameImage frameImage) {
        YYRenderFrameBuffer.RGB565ImageWithNoPadding rgb565ImageWithNoPadding = new YYRenderFrameBuffer.RGB565ImageWithNoPadding();
        rgb565ImageWithNoPadding.setImage(frameImage.mData, frameImage.mWidth, frameImage.mHeight);
        return rgb565ImageWithNoPadding;
    }
}
