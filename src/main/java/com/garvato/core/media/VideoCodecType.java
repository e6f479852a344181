package com.garvato.core.media;

/**
 * Encoder used for mobile live video: hardware H.264/H.265 or software x264/x265. Saved by name
 * (BaseEnv), so the constant names stay.
 */
public enum VideoCodecType {
    HARD_CODEC_H264, HARD_CODEC_H265, SOFT_CODEC_X264, SOFT_CODEC_X265
}
