/*
 * Carries one encoded video frame and its description: codec, frame type, flags, index, pts, size,
 * rotation, bitrate and stream id, plus the extra data and frame byte arrays. Every field is
 * final, but the arrays are stored as passed, so whoever holds them can still change their
 * contents. The nested Mode and Kind holders name int codes, and the Mode notes list codecs.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class VideoEncodedFrameInfoEventArgs {
    public final int appId;

    public final int codec;

    public final int frameType;

    public final int flags;

    public final int frameIndex;

    public final int pts;

    public final int mWidth;

    public final int mHeigth;

    public final int rotation;

    public final int bitRate;

    public final long mStreamId;

    public final byte[] extraData;

    public final byte[] frameData;

    public VideoEncodedFrameInfoEventArgs(int appId, int codec, int frameType, int flags, int frameIndex, int pts, int mWidth, int mHeigth, int rotation, int bitRate, long mStreamId, byte[] extraData, byte[] frameData) {
        this.appId = appId;
        this.codec = codec;
        this.frameType = frameType;
        this.flags = flags;
        this.frameIndex = frameIndex;
        this.pts = pts;
        this.mWidth = mWidth;
        this.mHeigth = mHeigth;
        this.rotation = rotation;
        this.bitRate = bitRate;
        this.mStreamId = mStreamId;
        this.extraData = extraData;
        this.frameData = frameData;
    }

    /**
     * Defines 0, 1, 2, 4 and 5; the value 3 has no name.
     */
    public static class Mode {
        public static final int VALUE_0 = 0;
        //h264
        public static final int VALUE_1 = 1;
        //h265
        public static final int VALUE_2 = 2;
        //h264 hw
        public static final int VALUE_4 = 4;
        //h265 hw
        public static final int VALUE_5 = 5;
    }

    /**
     * Defines 0 to 9 and a separate 255; no other value has a name.
     */
    public static class Kind {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_255 = 255;
    }
}
