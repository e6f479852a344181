/*
 * Immutable bundle of per-stream video parameters, including size, codec details and two raw byte
 * arrays, with the nested constant groups Type and Mode.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class VideoParamsEvent {
    public final int frameType;
    public final int codec;
    public final int height;
    public final int keyFrame;
    public final int bitDepth;
    public final int channels;
    public final int mWidth;
    public final int profile;
    public final int level;
    public final int rotation;
    public final long mStreamId;
    /**
     * Both byte arrays are stored by reference, so changes the caller makes after construction
     * show through these final fields.
     */
    public final byte[] sps;
    public final byte[] pps;

    /**
     * Argument order differs from field order: height comes third and width seventh, and width
     * lands in mWidth. Callers must pass each value in exactly this position.
     */
    public VideoParamsEvent(int frameType, int codec, int height, int keyFrame, int bitDepth, int channels, int width, int profile, int level, int rotation, long streamId, byte[] sps, byte[] pps) {
        this.frameType = frameType;
        this.codec = codec;
        this.height = height;
        this.keyFrame = keyFrame;
        this.bitDepth = bitDepth;
        this.channels = channels;
        this.mWidth = width;
        this.profile = profile;
        this.level = level;
        this.rotation = rotation;
        this.mStreamId = streamId;
        this.sps = sps;
        this.pps = pps;
    }

    /**
     * Holds the values 0 to 9 and 255; nothing in this class reads them.
     */
    public static class Type {

        public static final int TYPE_0 = 0x00;

        public static final int TYPE_1 = 0x01;

        public static final int TYPE_2 = 0x02;

        public static final int TYPE_3 = 0x03;

        public static final int TYPE_4 = 0x04;

        public static final int TYPE_5 = 0x05;

        public static final int TYPE_6 = 0x06;

        public static final int TYPE_7 = 0x07;

        public static final int TYPE_8 = 0x08;

        public static final int TYPE_9 = 0x09;

        public static final int TYPE_255 = 0xFF;
    }

    /**
     * Skips 3, defining only 0, 1, 2, 4 and 5.
     */
    public static class Mode {

        public static final int MODE_0 = 0x00;

        public static final int MODE_1 = 0x01;

        public static final int MODE_2 = 0x02;

        public static final int MODE_4 = 0x04;

        public static final int MODE_5 = 0x05;
    }
}
