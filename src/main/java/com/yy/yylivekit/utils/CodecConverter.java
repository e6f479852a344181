/*
 * Maps between media-framework encoder types and three integer code families: 1 and 2 for
 * transmission; 200, 201, 220 and 221 for push streams; 100 and 101 for stream management. H.264
 * encoders map to 1, 200 or 201, and 100. H.265 encoders map to 2, 220 or 221, and 101. The
 * switches on encoder type throw for any type they don't list.
 */
package com.yy.yylivekit.utils;

import com.yy.mediaframework.base.VideoEncoderType;

public class CodecConverter {

    /**
     * VideoEncoderType（必须是视频转码后的类型）转成传输协议码率类型
     *
     * @param type VideoEncoderType
     * @return 传输协议码率
     */
    public static int getTransCodecFromPreviewCodec(VideoEncoderType type) {
        // A null type throws NullPointerException here, before any case is tried.
        switch (type) {
            case HARD_ENCODER_H264:
            case SOFT_ENCODER_X264:
                return 1;

            case HARD_ENCODER_H265:
            case SOFT_ENCODER_H265:
                return 2;

            default:

                // The message carries the ordinal, not the name, of the unsupported type.
                throw new RuntimeException("Unsupported preview codec value: " + type.ordinal());
        }
    }

    /**
     * 推流码率类型转VideoEncoderType，未知值按HARD_ENCODER_H264处理
     *
     * @param codec 推流码率类型
     * @return VideoEncoderType
     */
    public static VideoEncoderType toPreviewCodec(int codec) {
        switch (codec) {
            // Reverses fromPreviewCodec for 201, 220 and 221; 200 and any unknown number fall to
            // the default, e.g. 999 yields HARD_ENCODER_H264.
            case 201:
                return VideoEncoderType.SOFT_ENCODER_X264;
            case 220:
                return VideoEncoderType.HARD_ENCODER_H265;
            case 221:
                return VideoEncoderType.SOFT_ENCODER_H265;

            default:
                return VideoEncoderType.HARD_ENCODER_H264;
        }
    }

    /**
     * VideoEncoderType 转传输码率类型，不允许接收NONE(音频)的情况，一定是视频的转码的编码类型
     *
     * @param type VideoEncoderType （转码后类型,生成渲染mix流类型）
     * @return 推流码率类型
     */
    public static int fromPreviewCodec(VideoEncoderType type) {
        switch (type) {
            case HARD_ENCODER_H264:
                return 200;

            case SOFT_ENCODER_X264:
                return 201;

            case HARD_ENCODER_H265:
                return 220;

            case SOFT_ENCODER_H265:
                return 221;

            default:
                throw new RuntimeException("Unsupported preview codec value: " + type.ordinal());
        }
    }

    public static boolean isHardwareEncoderType(VideoEncoderType type) {
        switch (type) {
            case HARD_ENCODER_H264:
            case HARD_ENCODER_H265:
                return true;

            case SOFT_ENCODER_X264:
            case SOFT_ENCODER_H265:
                return false;

            default:
                throw new RuntimeException("Unsupported preview codec value: " + type.ordinal());
        }
    }

    public static int fromTransmissionCodec(int codec) {
        switch (codec) {
            // Transmission codes expand to the hardware variants: 1 gives 200 and 2 gives 220.
            case 1:
                return 200;

            case 2:
                return 220;

            default:
                throw new RuntimeException("Unsupported preview codec value: " + codec);
        }
    }

    public static int getTransmissionCodec(int codec) {
        switch (codec) {
            // Only 220 and 221 count as H.265; every other value, unknown ones included, yields 1,
            // e.g. 201 gives 1.
            case 220:
            case 221:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Uses the same groupings as getTransCodecFromPreviewCodec but yields 100 or 101.
     */
    public static int toStreamManagementCodec(VideoEncoderType type) {
        switch (type) {
            case HARD_ENCODER_H264:
            case SOFT_ENCODER_X264:
                return 100;

            case HARD_ENCODER_H265:
            case SOFT_ENCODER_H265:
                return 101;

            default:

                throw new RuntimeException("Unsupported preview codec value: " + type.ordinal());
        }
    }
}
