package com.valsaro.media.core;

/**
 * How the video is decoded; getValue is the code the listeners are given, as in
 * PlayerConstants.DecoderType2.
 */
public enum DecoderType {
    DECODER_TYPE_UNKNOW(-1),
    DECODER_TYPE_SOFTWARE(0),
    DECODER_TYPE_HARDWARE(1);

    private final int value;

    DecoderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
