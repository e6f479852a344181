// Stand-in for the encoder type enum of the native media SDK (com.yy.mediaframework), which no
// registry serves: the encoder kinds that the live code converts between.
package com.yy.mediaframework.base;

public enum VideoEncoderType {
    NONE,
    HARD_ENCODER_H264,
    SOFT_ENCODER_X264,
    HARD_ENCODER_H265,
    SOFT_ENCODER_H265
}
