/*
 * Adapts a YYRenderFrameBuffer to the RenderFrameBuffer interface by forwarding each call
 * unchanged to the buffer it creates. The one exception is the RGB565 snapshot, which goes through
 * the wrapper returned by WrapperProvider together with that buffer. The methods mirror the
 * buffer's lifecycle: link to a stream by sid and ssid, render, read the frame with its plane
 * sizes and offsets, unlink, release. The wrapper adds no checks, so the buffer's own rules on
 * that order apply.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yy.mobile.WrapperProvider;
import com.yy.videoplayer.render.YYRenderFrameBuffer;

import java.nio.ByteBuffer;

public class RenderFrameBufferWrapper implements RenderFrameBuffer {
    /**
     * Created once in the constructor and not reassigned in this class, so every call reaches the
     * same buffer, even after release().
     */
    private YYRenderFrameBuffer mRenderFrameBuffer;

    /**
     * The RGB565 choice is passed to the buffer at construction and cannot be changed later
     * through this wrapper.
     */
    public RenderFrameBufferWrapper(boolean enableRGB565) {
        mRenderFrameBuffer = new YYRenderFrameBuffer(enableRGB565);
    }

    @Override
    public boolean linkToStream(long sid, long ssid) {
        return mRenderFrameBuffer.linkToStream(sid, ssid);
    }

    @Override
    public boolean unLinkFromStream(long sid, long ssid) {
        return mRenderFrameBuffer.unLinkFromStream(sid, ssid);
    }

    @Override
    public boolean render() {
        return mRenderFrameBuffer.render();
    }

    @Override
    public ByteBuffer getFrame() {
        return mRenderFrameBuffer.getFrame();
    }

    @Override
    public int getWidth() {
        return mRenderFrameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return mRenderFrameBuffer.getHeight();
    }

    @Override
    public int getPixWidth() {
        return mRenderFrameBuffer.getPixWidth();
    }

    @Override
    public int getFrameFormat() {
        return mRenderFrameBuffer.getFrameFormat();
    }

    @Override
    public int getWidthY() {
        return mRenderFrameBuffer.getWidthY();
    }

    @Override
    public int getHeightY() {
        return mRenderFrameBuffer.getHeightY();
    }

    @Override
    public int getWidthUV() {
        return mRenderFrameBuffer.getWidthUV();
    }

    @Override
    public int getHeightUV() {
        return mRenderFrameBuffer.getHeightUV();
    }

    @Override
    public int getOffsetY() {
        return mRenderFrameBuffer.getOffsetY();
    }

    @Override
    public int getOffsetU() {
        return mRenderFrameBuffer.getOffsetU();
    }

    @Override
    public int getOffsetV() {
        return mRenderFrameBuffer.getOffsetV();
    }

    @Override
    public ByteBuffer createByteBufferIfNeed(int buffersize, int width, int height, int pixelBit) {
        return mRenderFrameBuffer.createByteBufferIfNeed(buffersize, width, height, pixelBit);
    }

    @Override
    public void setYUVBufferInfo(int widthY, int heightY, int widthU, int heightUV, int offsetY, int offsetU, int offsetV, int bufferSizeByte) {
        mRenderFrameBuffer.setYUVBufferInfo(widthY, heightY, widthU, heightUV, offsetY, offsetU, offsetV, bufferSizeByte);
    }

    @Override
    public void release() {
        mRenderFrameBuffer.release();
    }

    /**
     * Passes the internal buffer, which callers cannot otherwise reach, to the provider's wrapper
     * along with the given FrameImage; the boolean comes straight from that call.
     */
    @Override
    public boolean getCurrentPictureDataRGB565(FrameImage image) {
        return WrapperProvider.INSTANCE.getWrapper().getCurrentPictureDataRGB565(mRenderFrameBuffer, image);
    }
}
