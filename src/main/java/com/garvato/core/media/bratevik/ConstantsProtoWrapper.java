package com.garvato.core.media.bratevik;

/**
 * Holder of the media constants that callers pass without depending on the media library.
 */
public class ConstantsProtoWrapper {

    /**
     * The corner of the video that a watermark's offsets count from.
     */
    public enum WaterMarkOriginWrapper {
        LeftTop,
        LeftBottom,
        RightTop,
        RightBottom
    }
}
