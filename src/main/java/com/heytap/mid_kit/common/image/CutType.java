package com.heytap.mid_kit.common.image;

/**
 * Chooses which part of an oversized dimension is kept when cropping.
 */
public enum CutType {
    /** Cut the source image from the top-left. */
    START,
    /** Cut the source image from the center. */
    CENTER,
    /** Cut the source image from the bottom-right. */
    END;
}
